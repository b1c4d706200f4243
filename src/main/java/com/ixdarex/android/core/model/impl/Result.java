/*
 * Gson model of one GIF result and its list of rendition collections.
 */
package com.ixdarex.android.core.model.impl;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One GIF of a search or trending answer.
 */
public class Result implements Serializable {

    @SerializedName("media")
    private ArrayList<MediaCollection> medias;

    public List<MediaCollection> getMedias() {
        // A missing "media" array gives a new empty list on each call, so callers never get null.
        return medias != null ? medias : new ArrayList<MediaCollection>();
    }
}
