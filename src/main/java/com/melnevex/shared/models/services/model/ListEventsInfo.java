/*
 * Gson-mapped wrapper for the event list under the JSON key events; null when absent.
 */
package com.melnevex.shared.models.services.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListEventsInfo {
    @SerializedName("events")
    private List<ContentEvent> events;

    public List<ContentEvent> getEvents() {
        return events;
    }
}
