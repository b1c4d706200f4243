/*
 * One event in a chat-style chapter, such as a message, sticker, narrative, writer note or end
 * marker. It carries a sender id, a ContentInfo payload, a typing flag, an alignment and a string
 * meta map, and Gson maps the annotated fields. An event can be built from a BaseBubble, filled
 * from another event with copy, or made as a random dummy. The meta map holds impression URLs: the
 * is… checks only look at an entry, while the get… methods remove it, so each URL is returned
 * once.
 */
package com.melnevex.shared.models.services.model;

import com.google.gson.annotations.SerializedName;
import com.melnevex.shared.models.chat.BaseBubble;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class ContentEvent implements Serializable {
    /**
     * Event type values; setType and the BaseBubble constructor store any string without checking
     * it against these.
     */
    public static final String TYPE_MESSAGE = "message";
    public static final String TYPE_STICKER = "sticker";
    public static final String TYPE_END = "end";
    public static final String TYPE_NARRATIVE = "narrative";
    public static final String TYPE_WRITER_NOTE = "writer_note";
    /**
     * Meta-map keys used by the impression URL helpers below.
     */
    public static final String KEY_THIRDPARTY_IMPRESSION_URL = "thirdPartyImpressionUrl";
    public static final String KEY_IMPRESSION_URL = "impressionUrl";
    @SerializedName("eventId")
    private String eventId;
    @SerializedName("type")
    private String type;
    @SerializedName("senderId")
    private long senderId;
    @SerializedName("content")
    private ContentInfo content;
    @SerializedName("isTyping")
    private boolean isTyping;
    @SerializedName("meta")
    private Map<String, String> meta;
    @SerializedName("alignment")
    private String alignment;
    private String embeddedUrlAds;

    /**
     * Public wrapper flags that start as false; they can be read or written directly as well as
     * through their accessors.
     */
    public Boolean isLastBubble = false;
    public Boolean isLastTopAds = false;

    public ContentEvent() {

    }

    /**
     * Takes type, sender, content, typing flag, meta and alignment from the bubble; eventId and
     * embeddedUrlAds are not set and stay null.
     */
    public ContentEvent(BaseBubble baseBubble) {
        this.type = baseBubble.getType();
        this.senderId = baseBubble.getSenderId();
        this.content = baseBubble.getContent();
        this.isTyping = baseBubble.isTyping();
        this.meta = baseBubble.getMeta();
        this.alignment = baseBubble.getAligment();
    }

    /**
     * A null alignment is treated as "left" and so becomes "right". Any value other than "left",
     * such as "right" or "center", becomes "left".
     */
    public void swapAlignment() {
        if (alignment == null)
            alignment = "left";
        if (alignment.equals("left"))
            alignment = "right";
        else
            alignment = "left";
    }

    /**
     * Content is duplicated through the ContentInfo copy constructor, but meta is assigned by
     * reference, so both events share one map and a get… call that removes a URL on one event also
     * removes it from the other. eventId, embeddedUrlAds and the two flags are not copied.
     */
    public void copy(ContentEvent contentEvent) {
        type = contentEvent.getType();
        senderId = contentEvent.getSenderId();
        if (contentEvent.getContent() != null)
            content = new ContentInfo(contentEvent.getContent());
        else
            content = null;
        isTyping = contentEvent.isTyping();
        alignment = contentEvent.alignment;
        meta = contentEvent.meta;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public long getSenderId() {
        return senderId;
    }

    public void setAlignment(String alignment) {
        this.alignment = alignment;
    }

    public String getType() {
        return type;
    }


    public ContentInfo getContent() {
        return content;
    }

    public void setContent(ContentInfo content) {
        this.content = content;
    }

    public void setSenderId(long senderId) {
        this.senderId = senderId;
    }

    public String getAlignment() {
        return alignment;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isTyping() {
        return isTyping;
    }

    public void setTyping(boolean typing) {
        isTyping = typing;
    }

    /**
     * True only when the entry exists and is non-empty; the entry is not removed.
     */
    public boolean isThirdPartyImpressionUrl(){
        if (meta != null) {
            String url = meta.get(KEY_THIRDPARTY_IMPRESSION_URL);
            return url != null && !url.isEmpty();
        }
        return false;
    }

    /**
     * Removes the entry as it returns it, so a second call returns null. A key mapped to an empty
     * string still returns "" once.
     */
    public String getThirdPartyImpreesionUrl(){
        if (meta!=null && meta.containsKey(KEY_THIRDPARTY_IMPRESSION_URL) ){
            return meta.remove(KEY_THIRDPARTY_IMPRESSION_URL);
        }
        return null;
    }

    /**
     * Same check as isThirdPartyImpressionUrl, but for the impression URL key.
     */
    public boolean isImpressionUrl(){
        if (meta != null) {
            String url = meta.get(KEY_IMPRESSION_URL);
            return url != null && !url.isEmpty();
        }
        return false;
    }

    /**
     * Removes the entry as it returns it, so the URL is returned only once.
     */
    public String getImpressionUrl(){
        if (meta!=null && meta.containsKey(KEY_IMPRESSION_URL) ){
            return meta.remove(KEY_IMPRESSION_URL);
        }
        return null;
    }

    public void putThirdPartyImpressionUrl(String url){
        // Creates the map on first use so the put below always has a map to write to.
        if (meta == null){
            meta = new HashMap<>();
        }
        meta.put(KEY_THIRDPARTY_IMPRESSION_URL, url);
    }

    public void putImpressionUrl(String url){
        if (meta == null){
            meta = new HashMap<>();
        }
        meta.put(KEY_IMPRESSION_URL, url);
    }

    public Map<String, String> getMeta() {
        return meta;
    }

    public ContentEvent setMeta(Map<String, String> meta) {
        this.meta = meta;
        return this;
    }

    /**
     * Deletes the file at the content's local path. The boolean result of delete is ignored, and
     * any exception is only printed, so a failed delete goes unnoticed. The path remains set on
     * the content afterwards.
     */
    public void deleteLocalImage() {
        if (content != null && content.getLocalImagePath() != null) {
            try {
                File file = new File(content.getLocalImagePath());
                file.delete();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public Boolean getLastBubble() {
        return isLastBubble;
    }

    public void setLastBubble(Boolean lastBubble) {
        isLastBubble = lastBubble;
    }

    public Boolean getLastTopAds() {
        return isLastTopAds;
    }

    public void setLastTopAds(Boolean lastTopAds) {
        isLastTopAds = lastTopAds;
    }

    /**
     * Builds a text message with a fixed text, the given sender and a random "left" or "right"
     * alignment; eventId stays null. The seed is the current millisecond, so two calls in the same
     * millisecond get the same alignment.
     */
    public static ContentEvent randomDummy(long senderId) {
        Random random = new Random(System.currentTimeMillis());
        ContentEvent contentEvent = new ContentEvent();
        String[] aligments = {"left", "right"};
        ContentInfo contentInfo = new ContentInfo();
        contentInfo.setText("การละครั้งหนึ่งนานมาแล้ว");
        contentInfo.setType(ContentInfo.TYPE_TEXT);
        contentEvent.alignment = aligments[random.nextInt(aligments.length)];
        contentEvent.type = TYPE_MESSAGE;
        contentEvent.senderId = senderId;
        contentEvent.content = contentInfo;
        return contentEvent;
    }

    public void setEmbeddedUrlAds(String embeddedUrlAds) {
        this.embeddedUrlAds = embeddedUrlAds;
    }

    public String getEmbeddedUrlAds() {
        return embeddedUrlAds;
    }
    
}
