/*
 * Gson model of an initial reply: status, msg and one DataObject. The DataObject groups a phone
 * number, a splashscreen value, four cover_* strings, an isLogged flag, a DataObjectUser and a
 * list of FilterObject categories. Gson fills fields directly by their @SerializedName keys, so
 * getter and setter names play no part in parsing. Any key absent from the JSON leaves its field
 * null or 0.
 */
package com.prisavex.ufs.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResultObjectInit {
    @SerializedName("data")
    private DataObject data;
    @SerializedName("msg")
    private String msg;

    public String getMessage() {
        return msg;
    }

    public void setMessage(String message) {
        this.msg = message;
    }

    @SerializedName("status")
    private int status;

    public void setData(DataObject data) {
        this.data = data;
    }

    public DataObject getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public class DataObject {
        @Expose
        @SerializedName("phoneNumberUFS")
        private String phoneNumberUFS;

        @Expose
        @SerializedName("splashscreen")
        private String splashscreen;

        public String getSplashscreen() {
            return splashscreen;
        }

        public void setSplashscreen(String splashscreen) {
            this.splashscreen = splashscreen;
        }

        /**
         * The four cover strings are stored exactly as received; nothing here checks or converts
         * them.
         */
        @Expose
        @SerializedName("cover_top_common")
        private String cover_top_common;

        @Expose
        @SerializedName("cover_bottom_common")
        private String cover_bottom_common;

        @Expose
        @SerializedName("cover_bottom_profile")
        private String cover_bottom_profile;

        @Expose
        @SerializedName("cover_top_homepage")
        private String cover_top_homepage;

        public String getCover_bottom_common() {
            return cover_bottom_common;
        }

        public String getCover_bottom_profile() {
            return cover_bottom_profile;
        }

        public String getCover_top_common() {
            return cover_top_common;
        }

        public String getCover_top_homepage() {
            return cover_top_homepage;
        }

        public void setCover_bottom_common(String cover_bottom_common) {
            this.cover_bottom_common = cover_bottom_common;
        }

        public void setCover_bottom_profile(String cover_bottom_profile) {
            this.cover_bottom_profile = cover_bottom_profile;
        }

        public void setCover_top_common(String cover_top_common) {
            this.cover_top_common = cover_top_common;
        }

        public void setCover_top_homepage(String cover_top_homepage) {
            this.cover_top_homepage = cover_top_homepage;
        }


        public String getPhoneNumberUFS() {
            return phoneNumberUFS;
        }

        public void setPhoneNumberUFS(String phoneNumberUFS) {
            this.phoneNumberUFS = phoneNumberUFS;
        }

        /**
         * Held as an int and returned unchanged, so callers decide which numbers count as logged
         * in; an absent key reads as 0.
         */
        @Expose
        @SerializedName("isLogged")
        private int isLogged;

        public int getIsLogged() {
            return isLogged;
        }

        public void setIsLogged(int isLogged) {
            this.isLogged = isLogged;
        }

        /**
         * Nested object parsed with DataObjectUser's own mapping; it is null when the reply
         * carries no userInfo.
         */
        @SerializedName("userInfo")
        private DataObjectUser userInfo;

        public DataObjectUser getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(DataObjectUser userInfo) {
            this.userInfo = userInfo;
        }

        /**
         * List of FilterObject entries read from voucherCategory. The getter returns this same
         * list, so edits made to it show up here.
         */
        @SerializedName("voucherCategory")
        private ArrayList<FilterObject> voucherCategory;

        public ArrayList<FilterObject> getVoucherCategory() {
            return voucherCategory;
        }

        public void setVoucherCategory(ArrayList<FilterObject> voucherCategory) {
            this.voucherCategory = voucherCategory;
        }
    }


}
