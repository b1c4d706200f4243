package com.melnevex.shared.models.v2.library;

import java.util.ArrayList;

public class ListLibraryFavoriteModel {

    private ArrayList<LibraryFavModel> items;

    /**
     * Returns a copy, or null when items is null.
     */
    public ArrayList<LibraryFavModel> getItems() {
        return items == null ? null : new ArrayList<>(items);
    }
}
