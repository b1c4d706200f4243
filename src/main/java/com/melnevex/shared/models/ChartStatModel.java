/*
 * Wraps the list of chart points; the list is returned and replaced as is, without copying.
 */
package com.melnevex.shared.models;

import java.util.List;

public class ChartStatModel {


    private List<ChartStatItemModel> items;

    public List<ChartStatItemModel> getItems() {
        return items;
    }

    public void setItems(List<ChartStatItemModel> items) {
        this.items = items;
    }
}
