/*
 * Wraps a list of chart story items; get and set pass the list reference without copying.
 */
package com.melnevex.shared.models;

import java.util.List;

public class ChartStoriesModel {

    private List<ChartStoriesItemModel> items;

    public List<ChartStoriesItemModel> getItems() {
        return items;
    }

    public void setItems(List<ChartStoriesItemModel> items) {
        this.items = items;
    }
}
