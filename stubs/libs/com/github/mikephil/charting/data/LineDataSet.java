// Stand-in for MPAndroidChart v2 (not served): one line of entries and how it is drawn.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet {

    private final List<Entry> yVals;
    private final String label;
    private int color = Color.rgb(140, 234, 255);
    /**
     * Defaults to 1 dp here, while the library's default line width is 2.5 dp.
     */
    private float lineWidth = 1f;
    private float circleSize = 3f;
    private boolean drawValues = true;
    private boolean drawCubic;

    public LineDataSet(List<Entry> yVals, String label) {
        this.yVals = yVals == null ? new ArrayList<>() : yVals;
        this.label = label;
    }

    public List<Entry> getYVals() {
        return yVals;
    }

    public String getLabel() {
        return label;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    /** Width in dp. */
    public float getLineWidth() {
        return lineWidth;
    }

    /**
     * Any value is stored here, negative included; the library clamps the width to 0.2 to 10 dp.
     */
    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    /** Radius of the point circles in dp. */
    public float getCircleSize() {
        return circleSize;
    }

    public void setCircleSize(float circleSize) {
        this.circleSize = circleSize;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public void setDrawValues(boolean enabled) {
        this.drawValues = enabled;
    }

    public boolean isDrawCubicEnabled() {
        return drawCubic;
    }

    public void setDrawCubic(boolean enabled) {
        this.drawCubic = enabled;
    }
}
