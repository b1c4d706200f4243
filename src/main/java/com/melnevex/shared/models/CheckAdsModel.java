/*
 * Read-only result of an ad check: keys added, the previous key count, a limit count, a key-full
 * flag and a campaign string.
 */
package com.melnevex.shared.models;

public class CheckAdsModel {
    private int addedKey;
    private int previousKey;
    private int limitCount;
    private boolean isKeyFull;
    private String keyCampaign;

    public String getKeyCampaign() {
        return keyCampaign;
    }

    public int getAddedKey() {
        return addedKey;
    }

    public int getPreviousKey() {
        return previousKey;
    }

    public int getLimitCount() {
        return limitCount;
    }

    public boolean isKeyFull() {
        return isKeyFull;
    }
}
