/*
 * Gson model of a redeemable voucher. The JSON keys keep their snake_case in the field and getter
 * names, and there are no setters. A missing key leaves a string null and point 0. SpinnerDialog
 * calls getImage().isEmpty(), so vouchers passed there need an image value, even an empty one.
 */
package com.prisavex.ufs.Model;

import com.google.gson.annotations.SerializedName;

/**
 * One voucher that can be redeemed, as listed per category and as returned by its detail call.
 */
public class VoucherObjectData {
    @SerializedName("product_id")
    private String product_id;

    @SerializedName("product_name")
    private String product_name;

    @SerializedName("product_short_desc")
    private String product_short_desc;

    @SerializedName("product_desc")
    private String product_desc;

    @SerializedName("image")
    private String image;

    /**
     * Int parsed from the "point" key; 0 when the key is absent.
     */
    @SerializedName("point")
    private int point;

    @SerializedName("voucher_type")
    private String voucher_type;

    public String getProduct_id() {
        return product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getProduct_short_desc() {
        return product_short_desc;
    }

    public String getProduct_desc() {
        return product_desc;
    }

    public String getImage() {
        return image;
    }

    public int getPoint() {
        return point;
    }

    public String getVoucher_type() {
        return voucher_type;
    }
}
