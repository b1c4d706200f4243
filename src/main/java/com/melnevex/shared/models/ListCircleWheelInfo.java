/*
 * Wheel setup: the slot list, the target index, quota counts, promotion data and flags, a
 * transaction id and a warning message.
 */
package com.melnevex.shared.models;

import java.util.ArrayList;

public class ListCircleWheelInfo {
    private ArrayList<CircleWheelInfo> items;
    private WheelPromotionInfo promotion;
    private int targetIndex;
    private int quota;
    private boolean isPromotion;
    private boolean promotionAppInstall;
    private int promotionQuota;
    private int transactionId;
    private String warningMessage;

    public boolean isPromotion() {
        return isPromotion;
    }

    public ArrayList<CircleWheelInfo> getItems() {
        // A null list yields an empty list. The copy shares the slot objects, but adding or
        // removing entries leaves items unchanged.
        return items == null ? new ArrayList<>() : new ArrayList<>(items);
    }

    public int getTransactionId() {
        return transactionId;
    }

    public int getQuota() {
        return quota;
    }

    public int getTargetIndex() {
        return targetIndex;
    }

    public void setQuota(int quota) {
        // quota is the only value here with a setter, so callers can change it after it is loaded.
        this.quota = quota;
    }

    public boolean isPromotionAppInstall() {
        return promotionAppInstall;
    }

    public int getPromotionQuota() {
        return promotionQuota;
    }

    public WheelPromotionInfo getPromotion() {
        return promotion;
    }

    public String getWarningMessage() {
        return warningMessage;
    }
}
