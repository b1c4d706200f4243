/*
 * Holds sub-widget entries; the getter returns the list itself and may return null.
 */
package com.melnevex.shared.models;

import java.util.ArrayList;

public class ListCategorySubWidgetModel {
    private ArrayList<CategorySubWidgetModel> items;

    public ArrayList<CategorySubWidgetModel> getItems() {
        return items;
    }
}
