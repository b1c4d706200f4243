/*
 * Read-only paywall numbers for a story: chapter count, discount percent and coin costs. Each
 * value is returned as stored, and nothing here derives the after-discount cost from the percent
 * or the before-discount cost, so they agree only as far as the values they were given.
 */
package com.melnevex.shared.models;

public class PaywallInfo {
    private int storyId;
    private int chapterCount;
    private int discountPercent;
    private int coinCost;
    private int coinBeforeDiscount;
    private int coinAfterDiscount;

    public int getStoryId() {
        return storyId;
    }

    public int getChapterCount() {
        return chapterCount;
    }

    public int getCoinCost() {
        return coinCost;
    }

    public int getDiscountPercent() {
        return discountPercent;
    }

    public int getCoinBeforeDiscount() {
        return coinBeforeDiscount;
    }

    public int getCoinAfterDiscount() {
        return coinAfterDiscount;
    }
}
