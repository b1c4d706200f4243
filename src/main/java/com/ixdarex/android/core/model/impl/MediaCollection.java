package com.ixdarex.android.core.model.impl;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The renditions of one GIF, looked up by format name.
 */
public class MediaCollection implements Serializable {

    public static final String GIF_TINY = "GIF_TINY";

    @SerializedName("tinygif")
    private Media gifTiny;

    /**
     * The rendition of the given format, or null when the result has none.
     */
    public Media get(String format) {
        if (GIF_TINY.equals(format)) {
            return gifTiny;
        }
        return null;
    }
}
