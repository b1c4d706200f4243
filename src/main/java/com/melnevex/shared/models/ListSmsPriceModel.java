/*
 * Holds SMS price entries; the getter returns an empty list or a shallow copy.
 */
package com.melnevex.shared.models;

import java.util.ArrayList;

public class ListSmsPriceModel {
    private ArrayList<SmsPriceModel> items;

    public ArrayList<SmsPriceModel> getItems() {
        return items == null ? new ArrayList<>() : new ArrayList<>(items);
    }
}
