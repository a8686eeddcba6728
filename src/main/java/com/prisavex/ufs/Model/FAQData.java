/*
 * Gson model of one FAQ entry, with title and content mapped from JSON keys of the same names; it
 * has no setters, so values come only from parsing.
 */
package com.prisavex.ufs.Model;

import com.google.gson.annotations.SerializedName;

/**
 * One FAQ entry; both texts are HTML.
 */
public class FAQData {
    @SerializedName("title")
    private String title;

    @SerializedName("content")
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
