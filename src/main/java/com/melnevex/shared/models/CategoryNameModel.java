/*
 * Read-only pair of an integer id and a category name.
 */
package com.melnevex.shared.models;

public class CategoryNameModel {
    private int id;
    private String name;

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }
}
