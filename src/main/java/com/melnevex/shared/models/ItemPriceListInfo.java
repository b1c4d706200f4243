/*
 * Wraps a list of price entries; get and set pass the same list reference.
 */
package com.melnevex.shared.models;

import java.util.List;

public class ItemPriceListInfo {

    private List<PriceListInfo> items;

    public List<PriceListInfo> getItems() {
        return items;
    }

    public void setItems(List<PriceListInfo> items) {
        this.items = items;
    }
}
