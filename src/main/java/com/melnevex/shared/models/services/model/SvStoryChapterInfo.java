/*
 * Holds one chapter of a story as Gson maps it from JSON, and presents it to code written against
 * IChapterViewInfo, where getInfo hands back this same object. Beyond the plain accessors, three
 * methods carry logic. update refreshes server-side values from another instance and clears the
 * local edit mark. isNew reports a chapter that has a local edit mark but no server update time.
 * getDisplayImageUrl picks a local image path before the remote URL.
 */
package com.melnevex.shared.models.services.model;

import com.google.gson.annotations.SerializedName;
import com.melnevex.lib.chatnovel.services.model.ChapterPriceInfo;
import com.melnevex.shared.models.services.imodel.IChapterViewInfo;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Parameterized on itself so that getInfo returns SvStoryChapterInfo without a cast.
 */
public class SvStoryChapterInfo implements Serializable, IChapterViewInfo<SvStoryChapterInfo> {

    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("descriptionMarkdown")
    private String descriptionMarkdown;

    @SerializedName("storyId")
    private String storyId;
    @SerializedName("imageUrl")
    private String imageUrl;
    @SerializedName("localImagePath")
    private String localImagePath;
    @SerializedName("localModify")
    private String localModify;
    @SerializedName("tempUrl")
    private String tempUrl;

    @SerializedName("orderIndex")
    private int orderIndex;
    @SerializedName("totalEvent")
    private int totalEvent;
    @SerializedName("totalComment")
    private int totalComment;
    @SerializedName("totalView")
    private int totalView;
    @SerializedName("totalLike")
    private int totalLike;
    @SerializedName("totalUnLike")
    private int totalUnLike;
    @SerializedName("totalReview")
    private int totalReview;
    @SerializedName("isDeleted")
    private boolean isDeleted;
    @SerializedName("isHidden")
    private boolean isHidden;
    @SerializedName("isPurchaseCoin")
    private boolean isPurchaseCoin;
    @SerializedName("isPurchaseKey")
    private boolean isPurchaseKey;
    @SerializedName("events")
    private List<ContentEvent> events;
    /**
     * price has no SerializedName, so Gson binds it under the key price; getChapterPrice returns
     * it, and update does not copy it.
     */
    private ChapterPriceInfo price;

    @SerializedName("createdAt")
    private String createdAt;
    @SerializedName("updatedAt")
    private String updatedAt;
    @SerializedName("chapterType")
    private String chapterType;

    private Date localModifyDate;
    private Date onlineModifyDate;
    private Date createDate;

    public List<ContentEvent> getEvents() {
        return events;
    }

    public ChapterPriceInfo getChapterPrice() { return price; }

    /**
     * Overwrites this chapter's server-side values with those of info, which must not be null or
     * the first field read throws. It leaves chapterType, events, price, localImagePath, tempUrl
     * and the Date fields as they were, so a refresh keeps a locally chosen image path.
     */
    public void update(SvStoryChapterInfo info) {
        this.id = info.id;
        this.title = info.title;
        this.descriptionMarkdown = info.descriptionMarkdown;
        this.storyId = info.storyId;
        this.orderIndex = info.orderIndex;
        this.totalEvent = info.totalEvent;
        this.totalComment = info.totalComment;
        this.createdAt = info.createdAt;
        this.updatedAt = info.updatedAt;
        this.totalView = info.totalView;
        this.totalLike = info.totalLike;
        this.totalUnLike = info.totalUnLike;
        this.totalReview = info.totalReview;
        this.isDeleted = info.isDeleted;
        this.isHidden = info.isHidden;
        this.isPurchaseCoin = info.isPurchaseCoin;
        this.isPurchaseKey = info.isPurchaseKey;
        this.imageUrl = info.imageUrl;
        // Clearing the local edit mark makes the refreshed chapter count as synced: afterwards
        // isNew returns false whatever updatedAt info carried, whereas keeping the mark would
        // leave it true whenever info has no updatedAt.
        this.localModify = null;
    }

    public String getChapterType() {
        return chapterType;
    }

    /**
     * tempUrl is kept apart from imageUrl; getDisplayImageUrl never consults it, and update
     * neither copies nor clears it.
     */
    public void setTempUrl(String tempUrl){
        this.tempUrl = tempUrl;
    }

    public String getTempUrl(){
        return tempUrl;
    }

    public void setDescriptionMarkdown(String descriptionMarkdown) {
        this.descriptionMarkdown = descriptionMarkdown;
    }

    public String getDescriptionMarkdown() {
        return descriptionMarkdown;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }

    public String getId() {
        return id;
    }

    @Override
    public String getTitle() {
        return title;
    }

    /**
     * Alias for descriptionMarkdown: getDescription and getDescriptionMarkdown read the same
     * field, and setDescription and setDescriptionMarkdown write it.
     */
    public String getDescription() {
        return descriptionMarkdown;
    }

    public String getStoryId() {
        return storyId;
    }

    public int getOrderIndex() {
        return orderIndex;
    }

    public int getTotalView() {
        return totalView;
    }

    public int getTotalEvent() {
        return totalEvent;
    }

    public boolean isPurchaseKey() {
        return isPurchaseKey;
    }

    public boolean isPurchaseCoin() {
        return isPurchaseCoin;
    }

    @Override
    public boolean isHidden() {
        return isHidden;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setTotalEvent(int totalEvent) {
        this.totalEvent = totalEvent;
    }

    public void setStoryId(String storyId) {
        this.storyId = storyId;
    }

    public void setHidden(boolean hidden) {
        isHidden = hidden;
    }

    public void setOrderIndex(int orderIndex) {
        this.orderIndex = orderIndex;
    }

    public void setPurchaseCoin(boolean purchaseCoin) {
        isPurchaseCoin = purchaseCoin;
    }

    public void setPurchaseKey(boolean purchaseKey) {
        isPurchaseKey = purchaseKey;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalView(int totalView) {
        this.totalView = totalView;
    }

    public void setTotalLike(int totalLike) {
        this.totalLike = totalLike;
    }

    public void setTotalUnLike(int totalUnLike) {
        this.totalUnLike = totalUnLike;
    }

    public void setTotalComment(int totalComment) {
        this.totalComment = totalComment;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setDescription(String description) {
        this.descriptionMarkdown = description;
    }

    /**
     * Example: a chapter built on the device with setLocalModify(time) and never synced has
     * updatedAt null and localModify set, so this is true. Once updatedAt is filled, or update
     * clears localModify, it turns false.
     */
    @Override
    public boolean isNew() {
        return updatedAt == null && localModify != null;
    }

    /**
     * Prefers localImagePath, then imageUrl, and never returns null. With both fields null the
     * result is an empty string.
     */
    public String getDisplayImageUrl() {
        if (localImagePath != null) {
            return localImagePath;
        } else if (imageUrl != null) {
            return imageUrl;
        } else {
            return "";
        }
    }

    @Override
    public String getLocalImagePath() {
        return localImagePath;
    }

    public void setLocalImagePath(String path) {
        this.localImagePath = path;
    }

    public void setLocalModify(String dateTime) {
        this.localModify = dateTime;
    }

    @Override
    public int getTotalComment() {
        return totalComment;
    }

    /**
     * Returns totalView under the interface's name; there is no separate counter behind it, so
     * setTotalView changes both values.
     */
    @Override
    public int getStatJoyCount() {
        return totalView;
    }

    @Override
    public int getTotalLike() {
        return totalLike;
    }

    @Override
    public int getTotalUnLike() {
        return totalUnLike;
    }

    public int getTotalReview() {
        return totalReview;
    }

    @Override
    public String getUpdatedAt() {
        return updatedAt;
    }

    @Override
    public SvStoryChapterInfo getInfo() {
        return this;
    }

}
