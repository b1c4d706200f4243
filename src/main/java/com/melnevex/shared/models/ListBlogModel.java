/*
 * Holds blog list items and hands out copies of the list.
 */
package com.melnevex.shared.models;

import java.util.ArrayList;

public class ListBlogModel {

    private ArrayList<BlogSeeAllModel> items;

    public ArrayList<BlogSeeAllModel> getItems() {
        // A null list yields a new empty list. Otherwise a new ArrayList is returned holding the
        // same item objects.
        return items == null ? new ArrayList<>() : new ArrayList<>(items);
    }
}
