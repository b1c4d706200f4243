/*
 * Read-only promotion entry giving a description, an app id, the app schema to open and an icon
 * URL; the class never assigns these fields.
 */
package com.melnevex.shared.models;

public class WheelPromotionInfo {
    public String getPromotionDesc() {
        return promotionDesc;
    }

    public String getAppId() {
        return appId;
    }

    public String getTargetAppSchema() {
        return targetAppSchema;
    }

    public String getAppIconUrl() {
        return appIconUrl;
    }

    private String promotionDesc;
    private String appId;
    private String targetAppSchema;
    private String appIconUrl;
}
