/*
 * Mutable view model for one chapter entry: id, title, type, timestamps, price, lock, hidden and
 * purchased flags, categories, engagement counts, local download state and an early-access end
 * time. It is Serializable, and as a DetailUIInfo it returns itself as its info, with TYPE.INFO as
 * the display type. Fields are filled through setters; setEarlyAccessEndDateUtc returns this so
 * calls can be chained.
 */
package com.melnevex.shared.models.services.model;

import com.melnevex.lib.chatnovel.services.model.ChapterPriceInfo;
import com.melnevex.shared.models.dataui.DetailUIInfo;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

public class ChapterReaderDisplay implements Serializable, DetailUIInfo<ChapterReaderDisplay> {
    /**
     * Codes for statusDownloadContent; a new object holds 0, which matches STATUS_IDLE until
     * setStatusDownloadContent is called.
     */
    public static int STATUS_IDLE = 0;
    public static int STATUS_UPDATE = 1;
    public static int STATUS_DOWNLOADED = 2;
    public static int STATUS_DOWNLOADING = 3;

    private String id;
    private String title;
    private String chapterType;
    /**
     * Timestamps are kept as raw strings; nothing here parses them or checks their format.
     */
    private String updatedAt;
    private String downloadAt;
    private String imageUrl;
    private ChapterPriceInfo price;
    /**
     * These Boolean wrappers start as null, so their getters return null until set, and unboxing
     * one in a condition throws NullPointerException.
     */
    private Boolean isLocked;
    private Boolean isHidden;
    private String category1;
    private String category2;
    private String localImagePath;
    private Boolean isCompleteDownload;
    private Boolean haveUpdateContent;
    private int statusDownloadContent;
    private String earlyAccessEndDateUtc;
    /**
     * Counts default to 0 and are stored as long, so large totals do not overflow an int.
     */
    private long totalView;
    private long totalComment;
    private long totalLike;

    /**
     * Unlike the other Boolean flags this one starts as false, so getPurchased returns false
     * before any setter call; setPurchased(null) still stores null.
     */
    private Boolean isPurchased = false;

    /**
     * Defaults to 0 until setIndexOrder is called.
     */
    private int indexOrder;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getDownloadAt() {
        return downloadAt;
    }

    public void setDownloadAt(String downloadAt) {
        this.downloadAt = downloadAt;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getChapterType() {
        return chapterType;
    }

    public void setChapterType(String chapterType) {
        this.chapterType = chapterType;
    }

    /**
     * May return null, because isLocked has no default.
     */
    public Boolean getLocked() {
        return isLocked;
    }

    public void setLocked(Boolean locked) {
        isLocked = locked;
    }

    public ChapterPriceInfo getPrice() {
        return price;
    }

    public void setPrice(ChapterPriceInfo price) {
        this.price = price;
    }


    public long getTotalView() {
        return totalView;
    }


    public void setTotalView(long totalView) {
        this.totalView = totalView;
    }


    public long getTotalComment() {
        return totalComment;
    }


    public void setTotalComment(long totalComment) {
        this.totalComment = totalComment;
    }


    public long getTotalLike() {
        return totalLike;
    }


    public void setTotalLike(long totalLike) {
        this.totalLike = totalLike;
    }

    public Boolean getPurchased() {
        return isPurchased;
    }

    public void setPurchased(Boolean purchased) {
        isPurchased = purchased;
    }

    public Boolean getHidden() {
        return isHidden;
    }

    public void setHidden(Boolean hidden) {
        isHidden = hidden;
    }

    public String getCategory1() {
        return category1;
    }

    public void setCategory1(String category1) {
        this.category1 = category1;
    }

    public String getCategory2() {
        return category2;
    }

    public void setCategory2(String category2) {
        this.category2 = category2;
    }

    public int getIndexOrder() {
        return indexOrder;
    }

    public void setIndexOrder(int indexOrder) {
        this.indexOrder = indexOrder;
    }

    @Override
    public ChapterReaderDisplay getInfo() {
        // Returns this same instance, so changes made through the result change this object.
        return this;
    }

    @NotNull
    @Override
    public TYPE getDisplayType() {
        return TYPE.INFO;
    }

    public void setLocalImagePath(String localImagePath) {
        this.localImagePath = localImagePath;
    }

    public String getLocalImagePath() {
        return localImagePath;
    }

    public void setIsCompleteDownload(Boolean isCompleteDownload) {
        this.isCompleteDownload = isCompleteDownload;
    }

    /**
     * Returns the stored wrapper, which is null until setIsCompleteDownload is called.
     */
    public Boolean isCompleteDownload() {
        return isCompleteDownload;
    }

    public void setHaveUpdateContent(Boolean isUpdate) {
        this.haveUpdateContent = isUpdate;
    }

    public Boolean isHaveUpdateContent() {
        return haveUpdateContent;
    }


    public void setStatusDownloadContent(int statusDownloadContent) {
        this.statusDownloadContent = statusDownloadContent;
    }

    public int getStatusDownloadContent() {
        return statusDownloadContent;
    }

    /**
     * Returns this so the call can be chained; the string is stored as given, without parsing.
     */
    public ChapterReaderDisplay setEarlyAccessEndDateUtc(String earlyAccessEndDateUtc) {
        this.earlyAccessEndDateUtc = earlyAccessEndDateUtc;
        return this;
    }

    public String getEarlyAccessEndDateUtc() {
        return earlyAccessEndDateUtc;
    }
}
