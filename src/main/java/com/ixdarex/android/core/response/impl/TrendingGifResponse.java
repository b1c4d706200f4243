/*
 * Gson model of one trending page: only its list of GIF results.
 */
package com.ixdarex.android.core.response.impl;

import com.google.gson.annotations.SerializedName;
import com.ixdarex.android.core.model.impl.Result;

import java.util.List;

/**
 * A page of trending GIFs.
 */
public class TrendingGifResponse {

    @SerializedName("results")
    private List<Result> results;

    public List<Result> getResults() {
        // Null when the answer has no "results" field.
        return results;
    }
}
