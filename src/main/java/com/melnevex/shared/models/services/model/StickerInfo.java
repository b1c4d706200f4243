/*
 * Gson-mapped sticker entry: a numeric id (0 when absent) and its urlName string.
 */
package com.melnevex.shared.models.services.model;

import com.google.gson.annotations.SerializedName;

public class StickerInfo {
    @SerializedName("id")
    private int id;

    @SerializedName("urlName")
    private String urlName;

    public String getUrlName() {
        return urlName;
    }

    public int getId() {
        return id;
    }
}
