/*
 * Gson model of a reply carrying a status code, a msg text and a data object with a single
 * point_remain integer. Keys missing from the JSON leave status at 0 and msg and data at null, so
 * callers must check getData before reading the count.
 */
package com.prisavex.ufs.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultConFirmMyVoucher {
    @SerializedName("data")
    private DataObjectResult data;
    @SerializedName("msg")
    private String msg;

    public String getMessage() {
        return msg;
    }

    public void setMessage(String message) {
        this.msg = message;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @SerializedName("status")
    private int status;

    public DataObjectResult getData() {
        return data;
    }


    /**
     * Gson needs no setter here; it writes point_remain straight into the field, and the value is
     * 0 when the key is absent.
     */
    public class DataObjectResult {

        @Expose
        @SerializedName("point_remain")
        private int point_remain;

        public int getPoint_remain() {
            return point_remain;
        }

        public void setPoint_remain(int point_remain) {
            this.point_remain = point_remain;
        }
    }


}
