/*
 * Gson model of a reply with a status code, msg text and a data array of VoucherData. Elements are
 * filled by matching JSON keys to VoucherData's field names, and a missing data key leaves getData
 * null.
 */
package com.prisavex.ufs.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResultMyVoucher {
    @SerializedName("data")
    private ArrayList<VoucherData> data;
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

    public ArrayList<VoucherData> getData() {
        return data;
    }


    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
