/*
 * Maps numeric category ids to localized display names, held in a SparseArray inside a singleton
 * created on first use. init fills the table from string resources. Until init runs, each lookup
 * reports the category as unknown.
 */
package com.melnevex.tunwalai.android.utils;

import android.content.Context;
import android.util.SparseArray;

import com.melnevex.tunwalai.android.dev.ezy.R;

public class CategoryUtil {

    private static CategoryUtil instance;

    /**
     * Keys are category ids. Ids 8 and 13 to 19 are never filled.
     */
    private SparseArray<String> localCategoryList = new SparseArray<>();

    public static CategoryUtil getInstance() {
        if(instance == null)
            instance = new CategoryUtil();
        return instance;
    }

    public boolean isLocalCategoryById(int categoryId) {
        // indexOfKey returns a negative value for an absent key, so only ids added by init count
        // as local.
        return localCategoryList.indexOfKey(categoryId) >= 0;
    }

    public String getStringLocalName(int categoryId) {
        // Returns null for an id init never added.
        return localCategoryList.get(categoryId);
    }

    public boolean isLocalCategoryByName(String name) {
        // Linear scan over every entry with case-sensitive equals. equals is called on the stored
        // names, which come from getString.
        for (int i = 0; i < localCategoryList.size(); i++)
            if (localCategoryList.valueAt(i).equals(name))
                return true;
        return false;
    }

    /**
     * put replaces the value of an existing key, so calling init again, for example with a new
     * locale's Context, refreshes the names without creating duplicates.
     */
    public void init(Context context) {

        localCategoryList.put(0, context.getString(R.string.all));
        localCategoryList.put(1, context.getString(R.string.nav_category_teen_love));

        localCategoryList.put(2, context.getString(R.string.nav_category_romantic));
        localCategoryList.put(3, context.getString(R.string.nav_category_fun_comedy));

        localCategoryList.put(4, context.getString(R.string.nav_category_action));
        localCategoryList.put(5, context.getString(R.string.nav_category_horror));

        localCategoryList.put(6, context.getString(R.string.nav_category_mysterious));
        localCategoryList.put(7, context.getString(R.string.nav_category_erotic));

        localCategoryList.put(9, context.getString(R.string.nav_category_fantasy));
        localCategoryList.put(10, context.getString(R.string.nav_category_y_uri));

        localCategoryList.put(11, context.getString(R.string.nav_category_life_drama));
        localCategoryList.put(12, context.getString(R.string.nav_category_short_story));

        localCategoryList.put(20, context.getString(R.string.nav_category_general));
        localCategoryList.put(21, context.getString(R.string.nav_category_fan_fic));

        localCategoryList.put(22, context.getString(R.string.nav_category_chinese));
    }
}
