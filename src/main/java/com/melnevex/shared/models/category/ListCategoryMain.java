/*
 * Plain holder for a list of ranking categories; items stays null until setItems is called, and
 * @Keep stops code shrinking from removing the class.
 */
package com.melnevex.shared.models.category;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class ListCategoryMain {
    private List<RankingCategoryNetwork> items;

    public List<RankingCategoryNetwork> getItems() {
        return items;
    }

    public void setItems(List<RankingCategoryNetwork> items) {
        this.items = items;
    }
}
