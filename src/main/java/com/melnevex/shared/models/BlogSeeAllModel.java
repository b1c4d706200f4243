/*
 * Read-only blog list item with id, name, update string, link and a display date text.
 */
package com.melnevex.shared.models;

import android.content.Context;

public class BlogSeeAllModel {
    private String id;
    private String name;
    private String update;
    private String linkUrl;
    private String displayDateText;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUpdate() {
        return update;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    /**
     * A null date text is replaced by a dash and kept, so later calls also return "-". A non-null
     * value, even an empty one, is returned unchanged.
     */
    public String getDisplayDateText(Context ctx) {
        if (displayDateText == null) {
            displayDateText = "-";
        }
        return displayDateText;
    }
}
