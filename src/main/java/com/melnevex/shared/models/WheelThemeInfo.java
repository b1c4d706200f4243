/*
 * Theme settings for a wheel screen: id, adCampaingId, name, fill flag, asset URLs, an external
 * URL and an expiry time kept as a string. Only isSubbmitiew has a setter, and dummy can replace
 * the asset set.
 */
package com.melnevex.shared.models;

public class WheelThemeInfo {
    private int id;
    private int adCampaingId;
    private String themeName;
    private boolean isFilled;
    private AssetsUrlInfo assetsUrl;
    private String externalUrl;
    /**
     * The expiry stays a raw string; nothing here parses or compares it.
     */
    private String expiredDateTime;
    private boolean isSubbmitiew;

    public boolean isSubbmitiew() {
        return isSubbmitiew;
    }

    public void setSubbmitiew(boolean subbmitiew) {
        isSubbmitiew = subbmitiew;
    }

    public int getId() {
        return id;
    }

    public int getAdCampaingId() {
        return adCampaingId;
    }

    public String getThemeName() {
        return themeName;
    }

    public boolean isFilled() {
        return isFilled;
    }

    public AssetsUrlInfo getAssetsUrl() {
        return assetsUrl;
    }

    public String getExternalUrl() {
        return externalUrl;
    }

    public String getExpiredDateTime() {
        return expiredDateTime;
    }

    /**
     * Overwrites assetsUrl with a new AssetsUrlInfo whose seven image slots all get the same fixed
     * image address, then returns it. Later getAssetsUrl calls return this same object, and any
     * assets held before are dropped.
     */
    public AssetsUrlInfo dummy() {
        assetsUrl = new AssetsUrlInfo();
        assetsUrl.setBackButton("https://cdn2.iconfinder.com/data/icons/chat-6/746/speech-balloon-bubble-chat-message-talk-conversation_265-512.png");
        assetsUrl.setBackground("https://cdn2.iconfinder.com/data/icons/chat-6/746/speech-balloon-bubble-chat-message-talk-conversation_265-512.png");
        assetsUrl.setCenterArrow("https://cdn2.iconfinder.com/data/icons/chat-6/746/speech-balloon-bubble-chat-message-talk-conversation_265-512.png");
        assetsUrl.setDisableButton("https://cdn2.iconfinder.com/data/icons/chat-6/746/speech-balloon-bubble-chat-message-talk-conversation_265-512.png");
        assetsUrl.setEnableButton("https://cdn2.iconfinder.com/data/icons/chat-6/746/speech-balloon-bubble-chat-message-talk-conversation_265-512.png");
        assetsUrl.setHeader("https://cdn2.iconfinder.com/data/icons/chat-6/746/speech-balloon-bubble-chat-message-talk-conversation_265-512.png");
        assetsUrl.setWheelBorder("https://cdn2.iconfinder.com/data/icons/chat-6/746/speech-balloon-bubble-chat-message-talk-conversation_265-512.png");
        return assetsUrl;
    }
}
