package com.prisavex.ufs.Model;

import com.google.gson.annotations.SerializedName;

/**
 * Avatar upload reply. data.avatar is the URL of the newly stored picture.
 */
public class ResultChangeAvatarObject {
    @SerializedName("data")
    private DataObject data;

    @SerializedName("status")
    private int status;

    public DataObject getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }

    public class DataObject {
        @SerializedName("avatar")
        private String avatar;

        public String getAvatar() {
            return avatar;
        }
    }
}
