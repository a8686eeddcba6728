/*
 * Gson model of a history reply nesting three levels: the reply with status and msg, a data list
 * of HistoryObject entries, and inside each entry a voucher list of VoucherObject rows. Gson fills
 * every level straight into its fields by the @SerializedName keys. The getters and setters
 * therefore only matter to code that builds or edits these objects by hand, and renaming a method
 * does not change parsing.
 */
package com.prisavex.ufs.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResultHistoryVoucher {
    @SerializedName("data")
    private ArrayList<HistoryObject> data;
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

    public int getStatus() {
        return status;
    }

    public ArrayList<HistoryObject> getData() {
        return data;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * One dated entry: date stays the raw JSON string, and point, reward_point and total_remaining
     * are ints that default to 0 when their keys are absent.
     */
    public class HistoryObject {

        @SerializedName("date")
        private String date;

        @SerializedName("point")
        private int point;

        @SerializedName("reward_point")
        private int reward_point;

        public int getTotal_remaining() {
            return total_remaining;
        }

        public void setTotal_remaining(int total_remaining) {
            this.total_remaining = total_remaining;
        }

        @SerializedName("total_remaining")
        private int total_remaining;






        public int getReward_point() {
            return reward_point;
        }

        public void setReward_point(int reward_point) {
            this.reward_point = reward_point;
        }

        public String getDate() {
            return date;
        }

        public void setPoint(int point) {
            this.point = point;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public int getPoint() {
            return point;
        }

        /**
         * The field shares its name with the nested class. Java keeps type and field names apart,
         * so ArrayList<VoucherObject> still means the class. The list is null when an entry has no
         * voucher key.
         */
        @SerializedName("voucher")
        private ArrayList<VoucherObject> VoucherObject;
        public ArrayList<VoucherObject> getVoucherObject() {
            return VoucherObject;
        }

        public void setVoucherObject(ArrayList<VoucherObject> voucherObject) {
            VoucherObject = voucherObject;
        }

        /**
         * One voucher row inside an entry. Inside its methods, point means this row's own field
         * and shadows the enclosing entry's point of the same name.
         */
        public class VoucherObject{
            @SerializedName("point")
            private int point;

            @SerializedName("voucher_name")
            private String voucher_name;

            @SerializedName("quantity")
            private int quantity;

            @SerializedName("voucher_link")
            private String voucher_link;

            public int getPoint() {
                return point;
            }

            public int getQuantity() {
                return quantity;
            }

            public String getVoucher_link() {
                return voucher_link;
            }

            public String getVoucher_name() {
                return voucher_name;
            }

            public void setPoint(int point) {
                this.point = point;
            }

            public void setQuantity(int quantity) {
                this.quantity = quantity;
            }

            public void setVoucher_link(String voucher_link) {
                this.voucher_link = voucher_link;
            }

            public void setVoucher_name(String voucher_name) {
                this.voucher_name = voucher_name;
            }
        }
    }
}
