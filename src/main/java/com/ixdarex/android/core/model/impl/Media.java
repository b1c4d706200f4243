package com.ixdarex.android.core.model.impl;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One rendition of a GIF: its url and its size in pixels ("dims": [width, height]).
 */
public class Media implements Serializable {

    @SerializedName("url")
    private String url;

    @SerializedName("dims")
    private int[] dims;

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return dims != null && dims.length > 0 ? dims[0] : 0;
    }

    public int getHeight() {
        return dims != null && dims.length > 1 ? dims[1] : 0;
    }
}
