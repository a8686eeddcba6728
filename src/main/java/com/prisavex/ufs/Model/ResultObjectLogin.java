/*
 * Gson model of a login reply: status, msg and a DataObject holding an access token string, a
 * DataObjectUser and an isFirstTime flag. Absent keys leave the token and user null and status at
 * 0.
 */
package com.prisavex.ufs.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultObjectLogin {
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
        @SerializedName("accessToken")
        private String accessToken;

        @SerializedName("userInfo")
        private DataObjectUser userInfo;

        public DataObjectUser getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(DataObjectUser userInfo) {
            this.userInfo = userInfo;
        }

        /**
         * A primitive boolean, so a reply without isFirstTime reads as false. Gson maps the field
         * itself, so the isFirstTime and setFirstTime method names do not affect the key.
         */
        @Expose
        @SerializedName("isFirstTime")
        private boolean isFirstTime;

        public boolean isFirstTime() {
            return isFirstTime;
        }

        public void setFirstTime(boolean firstTime) {
            isFirstTime = firstTime;
        }

        public String getAccessToken() {
            return accessToken;
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }




    }
}
