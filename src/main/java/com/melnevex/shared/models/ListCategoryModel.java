/*
 * Holds category entries and hands out copies of the list.
 */
package com.melnevex.shared.models;

import java.util.ArrayList;

public class ListCategoryModel {

    private ArrayList<CategoryModel> items;

    public ArrayList<CategoryModel> getItems() {
        // A null list gives an empty list; changes to the returned list don't reach items.
        return items == null ? new ArrayList<>() : new ArrayList<>(items);
    }
}
