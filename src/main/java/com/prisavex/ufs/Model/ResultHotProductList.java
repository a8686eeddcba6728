/*
 * Gson model of a list reply: status code, msg text and a data array of HotProductData items.
 * getData hands back the parsed list itself and yields null when the data key is missing.
 */
package com.prisavex.ufs.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResultHotProductList {
    @SerializedName("data")
    private ArrayList<HotProductData> data;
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

    public ArrayList<HotProductData> getData() {
        return data;
    }


    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
