/*
 * Gson-mapped comment record: ids linking it to a story, chapter and commenter, the commenter's
 * name and numeric id, a separate name field, text content, an optional image URL, a reply count
 * and creation and update timestamps kept as raw strings. The class has only getters, so every
 * value comes from deserialization.
 */
package com.melnevex.shared.models.services.model;

import com.google.gson.annotations.SerializedName;

public class CommentInfo {
    @SerializedName("id")
    private String id;
    @SerializedName("storyId")
    private String storyId;
    @SerializedName("chapterId")
    private String chapterId;
    @SerializedName("commenterId")
    private String commenterId;
    @SerializedName("commenterName")
    private String commenterName;
    /**
     * Primitive int, so a JSON object without this key leaves 0 rather than null.
     */
    @SerializedName("melnevexNumericId")
    private int melnevexNumericId;
    @SerializedName("name")
    private String name;
    /**
     * Also a primitive, so a missing key reads as 0 replies.
     */
    @SerializedName("totalReply")
    private int totalReply;
    @SerializedName("content")
    private String content;
    @SerializedName("imageUrl")
    private String imageUrl;
    /**
     * Stored exactly as sent; nothing here parses these timestamps.
     */
    @SerializedName("createdAt")
    private String createdAt;
    @SerializedName("updatedAt")
    private String updatedAt;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getStoryId() {
        return storyId;
    }

    public String getCommenterId() {
        return commenterId;
    }

    public String getCommenterName() {
        return commenterName;
    }

    public int getMelnevexNumericId() {
        return melnevexNumericId;
    }

    public String getName() {
        return name;
    }

    public int getTotalReply() {
        return totalReply;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getChapterId() {
        return chapterId;
    }
}
