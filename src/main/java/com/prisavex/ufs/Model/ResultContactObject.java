package com.prisavex.ufs.Model;

import com.google.gson.annotations.SerializedName;

/**
 * Plain status reply of the contact, forgot-password and token calls.
 */
public class ResultContactObject {
    @SerializedName("msg")
    private String msg;

    @SerializedName("status")
    private int status;

    public String getMessage() {
        return msg;
    }

    public int getStatus() {
        return status;
    }
}
