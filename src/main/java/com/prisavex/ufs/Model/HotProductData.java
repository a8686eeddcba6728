package com.prisavex.ufs.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One hot product. Serializable, since it travels to FragmentDetail in the "product" argument.
 * type is "image" or "video".
 */
public class HotProductData implements Serializable {
    @SerializedName("name")
    private String name;

    @SerializedName("description")
    private String description;

    @SerializedName("type")
    private String type;

    @SerializedName("image")
    private String image;

    @SerializedName("videoUrl")
    private String videoUrl;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getType() {
        return type;
    }

    public String getImage() {
        return image;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
