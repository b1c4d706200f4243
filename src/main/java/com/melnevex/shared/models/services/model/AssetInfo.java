/*
 * Gson-mapped image URLs for a sponsored label and for the left, right and action tap areas. Each
 * field comes from the JSON key of the same name and is exposed only through getters, so values
 * come from deserialization.
 */
package com.melnevex.shared.models.services.model;

import com.google.gson.annotations.SerializedName;

public class AssetInfo {
    @SerializedName("sponsoredImageUrl")
    private String sponsoredImageUrl;

    @SerializedName("tapAreaLeftImageUrl")
    private String tapAreaLeftImageUrl;

    @SerializedName("tapAreaRightImageUrl")
    private String tapAreaRightImageUrl;

    @SerializedName("tapAreaActionImageUrl")
    private String tapAreaActionImageUrl;

    public String getSponsoredImageUrl() {
        return sponsoredImageUrl;
    }

    public String getTapAreaLeftImageUrl() {
        return tapAreaLeftImageUrl;
    }

    public String getTapAreaRightImageUrl() {
        return tapAreaRightImageUrl;
    }

    public String getTapAreaActionImageUrl() {
        return tapAreaActionImageUrl;
    }
}
