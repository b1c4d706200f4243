/*
 * One chart point holding an integer count and a float earning, both settable.
 */
package com.melnevex.shared.models;

public class ChartStatItemModel {

    private int count;
    private float earning;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public float getEarning() {
        return earning;
    }

    public void setEarning(float earning) {
        this.earning = earning;
    }

}
