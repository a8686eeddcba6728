package com.prisavex.ufs.Model;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of a filter strip: a voucher category from init, or a voucher status.
 */
public class FilterObject {
    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    public FilterObject(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
