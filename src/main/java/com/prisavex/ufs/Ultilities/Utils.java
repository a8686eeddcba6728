package com.prisavex.ufs.Ultilities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.support.v4.app.FragmentManager;

import cc.cloudist.acplibrary.ACProgressFlower;

import com.prisavex.ufs.LoginSignUp.FragmentUser;
import com.prisavex.ufs.LoginSignUp.LoginViewActivity;
import com.prisavex.ufs.R;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * Small helpers the screens share: progress and message dialogs, the point format, the image
 * client, the asset font and the user screen.
 */
public class Utils {
    /**
     * The header value that VoucherViewDetail sends with the voucher pages; images go out with it
     * too.
     */
    private static final String UFS_AUTHORIZATION = "YOUR_UFS_AUTH_TOKEN";
    private static final OkHttpClient HEADER_CLIENT = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            return chain.proceed(chain.request().newBuilder()
                    .header("X-UFS-Authorization", UFS_AUTHORIZATION).build());
        }
    }).build();

    private static Picasso picasso;

    public ACProgressFlower showProgressDialog(Context context) {
        return new ACProgressFlower(context);
    }

    public void dismissProgressDialog(ACProgressFlower dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void alertMsg(Context context, String msg) {
        new AlertDialog.Builder(context, android.R.style.Theme_Material_Dialog_Alert)
                .setTitle(context.getResources().getString(R.string.app_name))
                .setMessage(msg)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public void alertMsgContact(Context context, String msg) {
        alertMsg(context, msg);
    }

    /**
     * Groups thousands with dots, as the app's texts read: 1500 gives "1.500".
     */
    public String getFormatedAmount(int amount) {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setGroupingSeparator('.');
        return new DecimalFormat("#,##0", symbols).format(amount);
    }

    /**
     * The OkHttp client that Picasso loads the server's images through.
     */
    public OkHttpClient getHeaderAuthentication() {
        return HEADER_CLIENT;
    }

    /**
     * The one Picasso that all screens load the server's images with, built on first use over the
     * client above, so its threads and memory cache are shared instead of made anew per load.
     */
    public Picasso getPicasso(Context context) {
        if (picasso == null) {
            picasso = new Picasso.Builder(context.getApplicationContext())
                    .downloader(new OkHttp3Downloader(HEADER_CLIENT))
                    .build();
        }
        return picasso;
    }

    public Typeface assetTypeFont(AssetManager assets, FontTypeAsset font) {
        return Typeface.createFromAsset(assets, font.path);
    }

    /**
     * Opens the user screen over the given manager's tabOtherContent, on its back stack.
     */
    public void moveUserFragment(FragmentManager fragmentManager) {
        fragmentManager.beginTransaction()
                .add(R.id.tabOtherContent, new FragmentUser())
                .addToBackStack("FragmentUser")
                .commit();
    }

    /**
     * Tells the member the session has ended; OK clears the stored user and restarts at login.
     */
    public void showDialogExpired(final Activity activity) {
        new AlertDialog.Builder(activity, android.R.style.Theme_Material_Dialog_Alert)
                .setTitle(activity.getResources().getString(R.string.app_name))
                .setMessage(activity.getResources().getString(R.string.expired_token))
                .setCancelable(false)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        CommonUltils.getInstance().clearCurrentUser(activity);
                        Intent intent = new Intent(activity, LoginViewActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                    }
                })
                .show();
    }
}
