/*
 * Holds a final list, created empty in the constructor. getList returns that same list, so callers
 * fill or change it in place.
 */
package com.melnevex.shared.models;

import java.util.ArrayList;
import java.util.List;

public class ListGooglePriceModel {

    private final List<GooglePriceModel> items;

    public ListGooglePriceModel() {
        items = new ArrayList<>();
    }

    public List<GooglePriceModel> getList() {
        return items;
    }
}
