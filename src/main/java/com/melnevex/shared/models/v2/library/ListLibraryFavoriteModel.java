package com.melnevex.shared.models.v2.library;

import java.util.ArrayList;

public class ListLibraryFavoriteModel {

    private ArrayList<LibraryFavModel> items;

    /**
     * Returns a copy. It throws NullPointerException when items is null.
     */
    public ArrayList<LibraryFavModel> getItems() {
        return new ArrayList<>(items);
    }
}
