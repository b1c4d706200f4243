/*
 * Holds one ad slot: its format, agency, placement, duration and the URLs for its image,
 * impressions, click target and embedded content, plus string constants for the expected format,
 * agency and position values. It implements DetailUIInfo with itself as the info value and
 * TYPE.ADS as the display type. Only duration, agency, type and embedded URL have setters; the
 * other fields are only read here.
 */
package com.melnevex.shared.models.services.ads;

import com.melnevex.shared.models.dataui.DetailUIInfo;

import org.jetbrains.annotations.NotNull;

public class AdvertiseInfo implements DetailUIInfo<AdvertiseInfo> {

    /**
     * Values to compare against type; setType stores any string without checking it against these.
     */
    public static final String TYPE_NATIVE = "native";
    public static final String TYPE_MREC = "mrec";
    public static final String TYPE_SMART_BANNER = "smartbanner";

    /**
     * Agency values; setAgency stores any string, so comparisons against these only match when
     * callers pass one of them.
     */
    public static final String AGENCY_ADMOB = "admob";
    public static final String AGENCY_INHOUSE = "inhouse";
    public static final String AGENCY_INMOBI = "aerserv";
    public static final String AGENCY_APPODEAL = "appodeal";

    /**
     * Placement values; this class has no setter for position.
     */
    public static final String POSITION_TOP = "top";
    public static final String POSITION_BOTTOM = "bottom";
    private String type;
    private String agency;
    private String position;
    private int duration;
    private String imageUrl;
    private String thirdPartyImpressionUrl;
    private String impressionUrl;
    private String linkUrl;
    private String embeddedUrl;

    public String getType() {
        return type;
    }

    public String getAgency() {
        return agency;
    }

    public String getPosition() {
        return position;
    }

    public int getDuration() {
        return duration;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getThirdPartyImpressionUrl() {
        return thirdPartyImpressionUrl;
    }

    public String getImpressionUrl() {
        return impressionUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getEmbeddedUrl() {
        return embeddedUrl;
    }

    @Override
    public AdvertiseInfo getInfo() {
        // Returns this same instance rather than a copy, so changes made through the result change
        // this object.
        return this;
    }


    @NotNull
    @Override
    public TYPE getDisplayType() {
        return TYPE.ADS;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setAgency(String agency) {
        this.agency = agency;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setEmbeddedUrl(String embeddedUrl) {
        this.embeddedUrl = embeddedUrl;
    }
}
