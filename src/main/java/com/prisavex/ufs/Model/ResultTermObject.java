/*
 * Gson model of the terms reply: a status code and a nested data object whose content holds the
 * HTML.
 */
package com.prisavex.ufs.Model;

import com.google.gson.annotations.SerializedName;

/**
 * Terms reply. The HTML sits in data.content.
 */
public class ResultTermObject {
    @SerializedName("data")
    private DataObject data;

    @SerializedName("status")
    private int status;

    public DataObject getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Holds only the content text; getData returns null when the reply has no data key.
     */
    public class DataObject {
        @SerializedName("content")
        private String content;

        public String getContent() {
            return content;
        }
    }
}
