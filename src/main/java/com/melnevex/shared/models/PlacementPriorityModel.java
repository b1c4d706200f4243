/*
 * Read-only holder for a placement's name, interval count, per-item play counts, ordering array
 * and embedded URL. Nothing in the class assigns the fields, so a fresh instance returns null and
 * zero.
 */
package com.melnevex.shared.models;

import java.util.List;

public class PlacementPriorityModel {
    public String getEmbbededUrl() {
        return embeddedUrl;
    }

    public String getPlacementName() {
        return placementName;
    }

    /**
     * Returns the stored array itself, so changes the caller makes to it show up in this instance.
     */
    public String[] getOrdering() {
        return ordering;
    }

    public List<PlayCountInfo> getItemPlayCount() {
        return items;
    }

    public int getIntervalCount() {
        return intervalCount;
    }

    private String placementName;
    private int intervalCount;
    private List<PlayCountInfo> items;
    private String[] ordering;
    private String embeddedUrl;
}
