/*
 * Read-only blog entry details: description, image and link URLs, id, name, an update string,
 * lifetime view and comment counts, and a flag for whether commenting is allowed. There are no
 * setters or constructor, so unassigned fields keep Java defaults.
 */
package com.melnevex.shared.models;

public class BlogDetailModel {
    private boolean isCanComment;
    private String description;
    private String imageUrl;
    private String id;
    private String name;
    private String update;
    private long totalLifeTimeView;
    private long commentCount;
    private String linkUrl;

    public String getDescription() {
        return description;
    }

    public long getTotalLifeTimeView() {
        return totalLifeTimeView;
    }

    public long getCommentCount() {
        return commentCount;
    }

    public boolean isCanComment() {
        return isCanComment;
    }

    public String getImageUrl() {
        return imageUrl;
    }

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
}
