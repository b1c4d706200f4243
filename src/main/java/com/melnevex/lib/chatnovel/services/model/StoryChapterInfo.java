/*
 * Gson-mapped, Serializable model of one story chapter, with each JSON key bound to a field
 * through @SerializedName. It exposes its title, timestamps, image paths and counters through
 * IChapterViewInfo, so chapter views can read it without knowing the concrete type. Most fields
 * have no accessor here and are only filled by deserialization.
 */
package com.melnevex.lib.chatnovel.services.model;

import com.google.gson.annotations.SerializedName;
import com.melnevex.shared.models.services.imodel.IChapterViewInfo;
import com.melnevex.shared.models.services.model.ContentEvent;

import java.io.Serializable;
import java.util.List;

public class StoryChapterInfo implements Serializable, IChapterViewInfo<StoryChapterInfo> {

    @SerializedName("id")
    private String id;

    @SerializedName("localId")
    private String localId;

    @SerializedName("storyId")
    private String storyId;

    @SerializedName("title")
    private String title;

    @SerializedName("descriptionMarkdown")
    private String descriptionMarkdown;

    @SerializedName("imageUrl")
    private String imageUrl;

    @SerializedName("totalView")
    private int totalView;

    @SerializedName("totalComment")
    private int totalComment;

    @SerializedName("totalReview")
    private int totalReview;

    @SerializedName("totalLike")
    private int totalLike;

    @SerializedName("totalUnLike")
    private int totalUnLike;
    public int statJoyCount;

    @SerializedName("events")
    private List<ContentEvent> events;

    @SerializedName("createdAt")
    private String createdAt;

    @SerializedName("updatedAt")
    private String updatedAt;

    @SerializedName("localModify")
    private String localModify;

    @SerializedName("localImagePath")
    private String localImagePath;

    @SerializedName("isHidden")
    private boolean isHidden;

    @SerializedName("isDeleted")
    private boolean isDeleted;

    @SerializedName("totalEvent")
    private int totalEvent;

    @SerializedName("tempUrl")
    private String tempUrl;

    @SerializedName("isPurchaseCoin")
    private boolean isPurchaseCoin;

    @SerializedName("isPurchaseKey")
    private boolean isPurchaseKey;

    @SerializedName("orderIndex")
    private int orderIndex;

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public boolean isHidden() {
        return isHidden;
    }

    @Override
    public String getUpdatedAt() {
        return updatedAt;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * A chapter counts as new when it has a local modification but no server update time. For
     * example, updatedAt null with localModify set gives true, and any non-null updatedAt gives
     * false whatever localModify holds.
     */
    @Override
    public boolean isNew() {
        return updatedAt == null && localModify != null;
    }

    @Override
    public String getLocalImagePath() {
        return localImagePath;
    }

    @Override
    public int getTotalComment() {
        return totalComment;
    }

    @Override
    public int getTotalLike() {
        return totalLike;
    }

    @Override
    public int getTotalUnLike() {
        return totalUnLike;
    }

    @Override
    public int getStatJoyCount() {
        return statJoyCount;
    }


    /**
     * Returns this same object rather than a copy, so callers holding the IChapterViewInfo view
     * can reach the full chapter model.
     */
    @Override
    public StoryChapterInfo getInfo() {
        return this;
    }
}
