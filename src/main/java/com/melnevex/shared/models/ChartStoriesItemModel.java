/*
 * Plain holder of a story's id, subject, image path and update date, with one getter and setter
 * per field. No values are checked, so unset strings stay null and the id stays 0.
 */
package com.melnevex.shared.models;

/**
 * One story of the writer report's story picker.
 */
public class ChartStoriesItemModel {

    private int storyId;
    private String storySubject;
    private String imagePath;
    /**
     * Kept as the text it was given; nothing here parses it.
     */
    private String updateDate;

    public int getStoryId() {
        return storyId;
    }

    public void setStoryId(int storyId) {
        this.storyId = storyId;
    }

    public String getStorySubject() {
        return storySubject;
    }

    public void setStorySubject(String storySubject) {
        this.storySubject = storySubject;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }
}
