// Stand-in for MPAndroidChart v2 (not served): a y axis with evenly spaced value labels.
package com.github.mikephil.charting.components;

public class YAxis extends ComponentBase {

    private int labelCount = 6;

    public int getLabelCount() {
        return labelCount;
    }

    /** The labels are always evenly spaced from the lowest to the highest value; force is accepted as given. */
    public void setLabelCount(int count, boolean force) {
        this.labelCount = Math.max(2, count);
    }
}
