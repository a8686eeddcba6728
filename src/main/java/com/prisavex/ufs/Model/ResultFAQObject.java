/*
 * Gson model of a list reply: status code, msg text and a data array of FAQData. getData returns
 * the parsed list itself, which is null when the data key is absent; there is no setter for it.
 */
package com.prisavex.ufs.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResultFAQObject {
    @SerializedName("data")
    private ArrayList<FAQData> data;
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

    public ArrayList<FAQData> getData() {
        return data;
    }


    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
