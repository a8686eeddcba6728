/*
 * Gson model of a reply with status, msg and one VoucherObjectData as data, while
 * ResultVoucherList holds a list of that type; data stays null when absent.
 */
package com.prisavex.ufs.Model;

import com.google.gson.annotations.SerializedName;

public class ResultProductDetail {
    @SerializedName("data")
    private VoucherObjectData data;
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

    public VoucherObjectData getData() {
        return data;
    }


    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }


}
