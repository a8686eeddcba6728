/*
 * Gson model of the member profile, with each field mapped from the JSON key named in
 * @SerializedName. Keys missing from a reply leave strings null and the two scores 0. FragmentUser
 * uses setAvatar to keep the stored copy in step after an upload.
 */
package com.prisavex.ufs.Model;

import com.google.gson.annotations.SerializedName;

/**
 * The member's profile, as sent in the login and init replies.
 */
public class DataObjectUser {
    @SerializedName("fullName")
    private String fullName;

    @SerializedName("avatar")
    private String avatar;

    @SerializedName("title")
    private String title;

    /**
     * Whole score as an int; FragmentUser shows it through Utils.getFormatedAmount.
     */
    @SerializedName("ufsScoring")
    private int ufsScoring;

    @SerializedName("scoreOfWeek")
    private int scoreOfWeek;

    public String getFullName() {
        return fullName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getUfsScoring() {
        return ufsScoring;
    }

    public void setUfsScoring(int ufsScoring) {
        this.ufsScoring = ufsScoring;
    }

    public int getScoreOfWeek() {
        return scoreOfWeek;
    }

    public void setScoreOfWeek(int scoreOfWeek) {
        this.scoreOfWeek = scoreOfWeek;
    }
}
