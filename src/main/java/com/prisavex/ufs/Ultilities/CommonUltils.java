/*
 * Process-wide singleton over one private SharedPreferences file named "UFS". Each call opens the
 * file through the Context it is given, so every Context of the app sees the same values. The
 * account and the category list are stored as Gson JSON and parsed afresh on every read, so
 * changing a returned object has no effect until it is passed back to a setter. Writes use
 * apply(), which updates memory at once and writes to disk in the background. The class also
 * derives cover sizes from the screen width.
 */
package com.prisavex.ufs.Ultilities;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prisavex.ufs.Model.FilterObject;
import com.prisavex.ufs.Model.ResultObjectLogin;

import java.util.ArrayList;
import java.util.List;

/**
 * Everything the app keeps between starts: the signed-in account, the cover and splash URLs, the
 * support phone and the voucher categories, in SharedPreferences, objects as Gson JSON. Every
 * string getter answers "" when nothing is stored.
 */
public class CommonUltils {
    /**
     * Renaming the file or any key below makes values saved under the old names unreachable.
     */
    private static final String PREFS = "UFS";
    private static final String ACCOUNT = "account";
    private static final String COVER_BOTTOM_COMMON = "cover_bottom_common";
    private static final String COVER_BOTTOM_PROFILE = "cover_bottom_profile";
    private static final String COVER_TOP_COMMON = "cover_top_common";
    private static final String COVER_TOP_HOMEPAGE = "cover_top_homepage";
    private static final String PHONE_NUMBER_UFS = "phoneNumberUFS";
    private static final String SPLASH_SCREEN = "splashscreen";
    private static final String FILTER = "voucherCategory";

    private static CommonUltils instance;
    private final Gson gson = new Gson();

    /**
     * Synchronized, so two threads calling at once cannot each create an instance.
     */
    public static synchronized CommonUltils getInstance() {
        if (instance == null) {
            instance = new CommonUltils();
        }
        return instance;
    }

    private SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private String getString(Context context, String key) {
        // The "" default means a missing key never comes back as null.
        return prefs(context).getString(key, "");
    }

    /**
     * Null when no account is stored.
     */
    public ResultObjectLogin getAccountUser(Context context) {
        String json = getString(context, ACCOUNT);
        // For example, after clearCurrentUser the key is gone, the read gives "", and this returns
        // null. Stored text that is not valid JSON makes Gson throw JsonSyntaxException.
        return json.isEmpty() ? null : gson.fromJson(json, ResultObjectLogin.class);
    }

    public void setAccountUser(ResultObjectLogin account, Context context) {
        // Replaces the whole stored account with the JSON of the given object.
        prefs(context).edit().putString(ACCOUNT, gson.toJson(account)).apply();
    }

    public void clearCurrentUser(Context context) {
        // Removes only the account; the covers, phone number, splash URL and categories stay.
        prefs(context).edit().remove(ACCOUNT).apply();
    }

    public void syncCoverImage(Context context, String coverBottomCommon, String coverBottomProfile,
                               String coverTopCommon, String coverTopHomepage, String phoneNumberUFS) {
        // One editor writes all five values together. Passing null for any of them removes that
        // key, and its getter then returns "".
        prefs(context).edit()
                .putString(COVER_BOTTOM_COMMON, coverBottomCommon)
                .putString(COVER_BOTTOM_PROFILE, coverBottomProfile)
                .putString(COVER_TOP_COMMON, coverTopCommon)
                .putString(COVER_TOP_HOMEPAGE, coverTopHomepage)
                .putString(PHONE_NUMBER_UFS, phoneNumberUFS)
                .apply();
    }

    public String getCoverCommonBottomImg(Context context) {
        return getString(context, COVER_BOTTOM_COMMON);
    }

    public String getCoverProfileBottomImg(Context context) {
        return getString(context, COVER_BOTTOM_PROFILE);
    }

    public String getCoverCommonTopImg(Context context) {
        return getString(context, COVER_TOP_COMMON);
    }

    public String getCoverHomeTopImg(Context context) {
        return getString(context, COVER_TOP_HOMEPAGE);
    }

    public String getPhoneNumberUFS(Context context) {
        return getString(context, PHONE_NUMBER_UFS);
    }

    public void setSplashScreen(Context context, String url) {
        prefs(context).edit().putString(SPLASH_SCREEN, url).apply();
    }

    public String getSplashScreen(Context context) {
        return getString(context, SPLASH_SCREEN);
    }

    public void saveFilterData(ArrayList<FilterObject> filters, Context context) {
        prefs(context).edit().putString(FILTER, gson.toJson(filters)).apply();
    }

    /**
     * Null when no categories are stored.
     */
    public List<FilterObject> getFilter(Context context) {
        // With no stored categories the read gives "", and Gson's fromJson returns null for empty
        // input.
        return gson.fromJson(getString(context, FILTER), new TypeToken<ArrayList<FilterObject>>() {
        }.getType());
    }

    /**
     * Current display width in pixels, so it changes with orientation.
     */
    public int getWidthScreenImage(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * The top covers are 5:2 (width to height).
     */
    public int getHeightTopImage(Context context) {
        // Multiplying before dividing keeps more precision in integer math. For 1083 px this gives
        // 2166 / 5 = 433, whereas dividing first would give 216 × 2 = 432.
        return getWidthScreenImage(context) * 2 / 5;
    }

    /**
     * The bottom covers are 3:1.
     */
    public int getHeightBottomImage(Context context) {
        // Integer division drops the remainder, so both 1080 and 1081 px give 360.
        return getWidthScreenImage(context) / 3;
    }
}
