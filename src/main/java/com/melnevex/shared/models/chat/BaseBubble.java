/*
 * Chat bubble built from a ContentEvent. The constructor copies the event's type, sender, content,
 * typing flag, alignment and meta into its own fields. Setters can later change content, type, ids
 * and the typing flag. Alignment and meta keep the values captured at construction, since nothing
 * here sets them again.
 */
package com.melnevex.shared.models.chat;

import com.melnevex.shared.models.services.model.ContentEvent;
import com.melnevex.shared.models.services.model.ContentInfo;

import java.util.Map;

public class BaseBubble {
    private long id;
    private String type;
    private long senderId;
    private boolean isTyping;
    private ContentInfo content;
    private String alignment;
    private Map<String, String> meta;

    public BaseBubble(ContentEvent contentEvent) {
        id = contentEvent.getSenderId();
        type = contentEvent.getType();
        senderId = contentEvent.getSenderId();
        content = contentEvent.getContent();
        isTyping = contentEvent.isTyping();
        alignment = contentEvent.getAlignment();
        meta = contentEvent.getMeta();
    }

    public long getId() {
        return id;
    }

    public long getSenderId() {
        return senderId;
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

    /**
     * Takes an int and widens it into the long field, so an id beyond the int range cannot be set
     * this way.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setSenderId(int senderId) {
        this.senderId = senderId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isTyping() {
        return isTyping;
    }

    /**
     * Changes only this bubble's flag; the ContentEvent it was built from is not touched.
     */
    public void setTyping(boolean typing) {
        isTyping = typing;
    }

    public String getAligment() {
        return alignment;
    }

    public Map<String, String> getMeta() {
        return meta;
    }
}
