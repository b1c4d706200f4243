/*
 * Holds writer entries in a list that starts empty and is returned directly, so callers can change
 * it.
 */
package com.melnevex.shared.models;

import java.util.ArrayList;
import java.util.List;

public class ListGodenWriter {

    private List<GoldenWriterInfo> items = new ArrayList<>();

    public List<GoldenWriterInfo> getItems() {
        return items;
    }

}
