/*
 * Holds ad check entries and hands out copies of the list.
 */
package com.melnevex.shared.models;

import java.util.ArrayList;

public class ListCheckAdsModel {

    private ArrayList<CheckAdsModel> items;

    public ArrayList<CheckAdsModel> getItems() {
        // A null list gives an empty list; otherwise a shallow copy is returned.
        return items == null ? new ArrayList<>() : new ArrayList<>(items);
    }
}
