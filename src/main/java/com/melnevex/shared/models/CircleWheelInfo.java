/*
 * One wheel slot: its index, image URL, background color string, reward code and description, with
 * no setters.
 */
package com.melnevex.shared.models;

public class CircleWheelInfo {
    private int indexNo;
    private String imageUrl;
    private String bgColor;
    private String rewardCode;
    private String description;

    public int getIndexNo() {
        return indexNo;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getRewardCode() {
        return rewardCode;
    }

    public String getDescription() {
        return description;
    }
}
