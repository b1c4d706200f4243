/*
 * Payload of a content event: a type tag, text, an image URL with an aspect ratio, a temporary
 * URL, a local image path, a time in seconds, and optional YouTube or social sub-objects. The copy
 * constructor duplicates it for ContentEvent.copy. getDisplayImageUrl chooses between the local
 * and the remote image.
 */
package com.melnevex.shared.models.services.model;

import com.google.gson.annotations.SerializedName;
import com.melnevex.lib.chatnovel.services.model.ContentYoutube;

import java.io.Serializable;

public class ContentInfo implements Serializable {
    /**
     * Type tag values; getType falls back to "text", which equals TYPE_TEXT, when none is set.
     */
    public static final String TYPE_TEXT = "text";
    public static final String TYPE_BANNER = "banner";
    public static final String TYPE_YOUTUBE = "social/youtube";
    public static final String TYPE_FACEBOOK = "social/facebook";
    public static final String TYPE_TWITTER = "social/twitter";
    public static final String TYPE_INSTAGRAM = "social/instagram";
    public static final String TYPE_CALLED = "called";
    public static final String TYPE_MISS_CALLED = "misscalled";
    public static final String TYPE_GIF = "gif";
    public static final String TYPE_CANCEL_CALLED = "cancelcalled";


    @SerializedName("type")
    private String type;
    @SerializedName("text")
    private String text;
    @SerializedName("imageUrl")
    private String imageUrl;
    /**
     * Wrapper Double, so it is null when the JSON has no ratio.
     */
    @SerializedName("ratio")
    private Double ratio;
    @SerializedName("tempUrl")
    private String tempUrl;
    private String localImagePath;
    /**
     * Defaults to 0 when absent.
     */
    @SerializedName("timeSeconds")
    private long timeSeconds;

    @SerializedName("contentYoutube")
    private ContentYoutube contentYoutube;
    @SerializedName("contentSocial")
    private ContentSocial contentSocial;

    public ContentInfo() {

    }

    /**
     * Reads type through getType, so a null type becomes "text" in the copy. Social and YouTube
     * sub-objects are duplicated with myCopy, or set to null when absent. ratio and tempUrl are
     * not copied and stay null.
     */
    public ContentInfo(ContentInfo contentInfo) {
        this.type = contentInfo.getType();
        this.text = contentInfo.getText();
        this.imageUrl = contentInfo.getImageUrl();
        if (contentInfo.getContentSocial() != null) {
            this.contentSocial = contentInfo.getContentSocial().myCopy();
        } else
            this.contentSocial = null;
        if (contentInfo.contentYoutube != null) {
            this.contentYoutube = contentInfo.getContentYoutube().myCopy();
        } else {
            this.contentYoutube = null;
        }
        this.localImagePath = contentInfo.getLocalImagePath();
        this.timeSeconds = contentInfo.getTimeSeconds();
    }

    public ContentYoutube getContentYoutube() {
        return contentYoutube;
    }

    public ContentSocial getContentSocial() {
        return contentSocial;
    }

    public void setLocalImagePath(String localImagePath) {
        this.localImagePath = localImagePath;
    }

    public String getLocalImagePath() {
        return localImagePath;
    }

    public void setTempUrl(String tempUrl) {
        this.tempUrl = tempUrl;
    }

    public String getTempUrl() {
        return tempUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getText() {
        return text;
    }

    public String getType() {
        // Never returns null: an unset type reads as "text".
        return type != null ? type : "text";
    }

    public Double getRatio() {
        return ratio;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getDisplayImageUrl() {
        // Prefers the local file path, then the remote URL, then an empty string, so it never
        // returns null. For example, with localImagePath "/a.jpg" and an imageUrl also set, it
        // returns "/a.jpg".
        return localImagePath != null ? localImagePath : imageUrl != null ? imageUrl : "";
    }

    public long getTimeSeconds() {
        return timeSeconds;
    }

    public void setTimeSeconds(long timeSeconds) {
        this.timeSeconds = timeSeconds;
    }

    public void setContentSocial(ContentSocial contentSocial) {
        this.contentSocial = contentSocial;
    }

    public void setContentYoutube(ContentYoutube contentYoutube) {
        this.contentYoutube = contentYoutube;
    }

    public void setRatio(Double ratio) {
        this.ratio = ratio;
    }
}
