package com.ixdarex.android.core.response.impl;

import com.google.gson.annotations.SerializedName;
import com.ixdarex.android.core.model.impl.Result;

import java.util.List;

/**
 * A page of search results; "next" is the position of the following page.
 */
public class GifsResponse {

    @SerializedName("results")
    private List<Result> results;

    @SerializedName("next")
    private String next;

    public List<Result> getResults() {
        return results;
    }

    public String getNext() {
        return next;
    }
}
