/*
 * Voucher record holding price, quantity, point, order_id and voucher_status as ints, and
 * created_at, voucher_expiry, voucher_link, image, voucher_name and voucher_type as strings. It
 * has no @SerializedName marks, so Gson fills each field only from a JSON key spelled exactly like
 * it, such as created_at or voucher_link. Renaming a field silently stops it being filled, leaving
 * it at 0 or null.
 */
package com.prisavex.ufs.Model;

import java.io.Serializable;

/**
 * Serializable with no serialVersionUID, so the runtime derives one from the class layout. Adding
 * or changing fields makes copies serialized before the change unreadable.
 */
public class VoucherData implements Serializable {
    private int price;

    private int quantity;

    private String created_at;

    private String voucher_link;

    private int order_id;

    private int voucher_status;

    public String getVoucher_expiry() {
        return voucher_expiry;
    }

    public String getVoucher_type() {
        return voucher_type;
    }

    public void setVoucher_expiry(String voucher_expiry) {
        this.voucher_expiry = voucher_expiry;
    }

    public void setVoucher_status(int voucher_status) {
        this.voucher_status = voucher_status;
    }

    public void setVoucher_type(String voucher_type) {
        this.voucher_type = voucher_type;
    }

    /**
     * voucher_expiry and created_at are kept as the received strings; nothing here parses or
     * compares them.
     */
    private String voucher_expiry;

    private String voucher_type;


    public int getVoucher_status() {
        return voucher_status;
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    private int point;

    private String image;

    private String voucher_name;

    public int getPrice ()
    {
        return price;
    }

    public int getQuantity ()
    {
        return quantity;
    }

    public String getCreated_at ()
    {
        return created_at;
    }

    public String getVoucher_link ()
    {
        return voucher_link;
    }

    public String getVoucher_name ()
    {
        return voucher_name;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setPrice(int price) {
        this.price = price;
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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
