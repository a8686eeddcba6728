/*
 * Gson model of a reply with status, msg and a data array of VoucherObjectData, the list form of
 * ResultProductDetail's single object. getData returns the parsed list itself, which is null when
 * data is missing.
 */
package com.prisavex.ufs.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResultVoucherList {
    @SerializedName("data")
    private ArrayList<VoucherObjectData> data;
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

    public ArrayList<VoucherObjectData> getData() {
        return data;
    }


    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }


}
