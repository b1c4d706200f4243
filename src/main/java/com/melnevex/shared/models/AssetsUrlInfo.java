/*
 * Collects the URLs of eight UI image assets and lists the non-empty ones, noting in a map which
 * field each came from. It can later swap a listed URL for a replacement value in that same field.
 * getAllUr must run before setUrl, because setUrl finds the field only through the map that
 * getAllUr fills. The map is never cleared, so entries from earlier calls stay.
 */
package com.melnevex.shared.models;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AssetsUrlInfo {
    /**
     * These keys are stored as map values to record which field a URL was read from, and setUrl
     * switches on them.
     */
    private static final String FIELD_BACKGROUND = "background";
    private static final String FIELD_HEADER = "header";
    private static final String FIELD_ENABLEBUTTON = "enableButton";
    private static final String FIELD_DISABLEBUTTON = "disableButton";
    private static final String FIELD_BACKBUTTON = "backButton";
    private static final String FIELD_WHEEL_BORDER = "wheelBorder";
    private static final String FIELD_CENTER_ARROW = "centerArrow";
    private static final String FIELD_WHEEL_SPLASH = "wheelSplash";

    private String background;
    private String header;
    private String enableButton;
    private String disableButton;
    private String backButton;
    private String wheelBorder;
    private String centerArrow;
    private String wheelSplash;


    /**
     * Keyed by URL, so two fields holding the same URL share one entry; the field checked later in
     * getAllUr overwrites the earlier one.
     */
    private Map<String, String> mapField = new HashMap<>();

    public String getWheelSplash() {
        return wheelSplash;
    }

    /**
     * Fields are checked in a fixed order: background, header, enableButton, disableButton,
     * backButton, wheelBorder, centerArrow, wheelSplash. Null or empty ones are skipped. For
     * example, with only header and backButton set, the result is a two-item list in that order. A
     * URL held by two fields appears twice in the list, but maps to only the later field.
     */
    public List<String> getAllUr() {
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(background)) {
            list.add(background);
            mapField.put(background, FIELD_BACKGROUND);
        }
        if (!TextUtils.isEmpty(header)) {
            list.add(header);
            mapField.put(header, FIELD_HEADER);
        }
        if (!TextUtils.isEmpty(enableButton)) {
            list.add(enableButton);
            mapField.put(enableButton, FIELD_ENABLEBUTTON);
        }
        if (!TextUtils.isEmpty(disableButton)) {
            list.add(disableButton);
            mapField.put(disableButton, FIELD_DISABLEBUTTON);
        }
        if (!TextUtils.isEmpty(backButton)) {
            list.add(backButton);
            mapField.put(backButton, FIELD_BACKBUTTON);
        }
        if (!TextUtils.isEmpty(wheelBorder)) {
            list.add(wheelBorder);
            mapField.put(wheelBorder, FIELD_WHEEL_BORDER);
        }
        if (!TextUtils.isEmpty(centerArrow)) {
            list.add(centerArrow);
            mapField.put(centerArrow, FIELD_CENTER_ARROW);
        }
        if (!TextUtils.isEmpty(wheelSplash)) {
            list.add(wheelSplash);
            mapField.put(wheelSplash, FIELD_WHEEL_SPLASH);
        }
        return list;
    }


    /**
     * Stores referenceUlr in the field that held onlineUrl. The old map entry is kept, and a later
     * getAllUr adds one for the new value.
     */
    public void setUrl(String onlineUrl, String referenceUlr) {
        String fieldName = mapField.get(onlineUrl);
        // onlineUrl must have come from an earlier getAllUr on this object; otherwise the lookup
        // yields null, and switching on a null String throws NullPointerException.
        switch (fieldName) {
            case FIELD_BACKGROUND:
                setBackground(referenceUlr);
                break;
            case FIELD_HEADER:
                setHeader(referenceUlr);
                break;
            case FIELD_ENABLEBUTTON:
                setEnableButton(referenceUlr);
                break;
            case FIELD_BACKBUTTON:
                setBackButton(referenceUlr);
                break;
            case FIELD_DISABLEBUTTON:
                setDisableButton(referenceUlr);
                break;
            case FIELD_WHEEL_BORDER:
                setWheelBorder(referenceUlr);
                break;
            case FIELD_CENTER_ARROW:
                setCenterArrow(referenceUlr);
                break;
            case FIELD_WHEEL_SPLASH:
                setWheelSplash(referenceUlr);
                break;
        }
    }

    public void setWheelSplash(String wheelSplash) {
        this.wheelSplash = wheelSplash;
    }

    public String getBackground() {
        return background;
    }

    public String getHeader() {
        return header;
    }

    public String getEnableButton() {
        return enableButton;
    }

    public String getDisableButton() {
        return disableButton;
    }


    public String getBackButton() {
        return backButton;
    }

    public String getWheelBorder() {
        return wheelBorder;
    }

    public String getCenterArrow() {
        return centerArrow;
    }


    public void setBackground(String background) {
        this.background = background;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setEnableButton(String enableButton) {
        this.enableButton = enableButton;
    }

    public void setDisableButton(String disableButton) {
        this.disableButton = disableButton;
    }

    public void setBackButton(String backButton) {
        this.backButton = backButton;
    }

    public void setWheelBorder(String wheelBorder) {
        this.wheelBorder = wheelBorder;
    }

    public void setCenterArrow(String centerArrow) {
        this.centerArrow = centerArrow;
    }
}
