/*
 * Gson-mapped bundle holding a story, one chapter, and that chapter's event list from the JSON key
 * chapterContent; the getter names differ from the JSON keys.
 */
package com.melnevex.shared.models.services.model;

import com.google.gson.annotations.SerializedName;

public class FullServeStoryInfo {

    @SerializedName("story")
    private StoryInfo story;

    @SerializedName("chapterContent")
    private ListEventsInfo chapterContent;

    @SerializedName("chapter")
    private SvStoryChapterInfo chapter;

    public StoryInfo getStoryInfo() {
        return story;
    }

    public ListEventsInfo getListEvent() {
        return chapterContent;
    }

    public SvStoryChapterInfo getChapter() {
        return chapter;
    }
}
