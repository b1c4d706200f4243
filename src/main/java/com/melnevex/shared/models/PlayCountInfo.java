/*
 * Tracks a title's play count and a remaining counter that drop lowers by one and reset sets back
 * to playCount.
 */
package com.melnevex.shared.models;

public class PlayCountInfo {
    private String title;
    private int playCount;
    private int remain;

    public String getTitle() {
        return title;
    }

    public int getRemain() {
        return remain;
    }

    /**
     * No lower bound is checked, so calls past zero make remain negative.
     */
    public void drop() {
        this.remain--;
    }

    public void reset() {
        this.remain = playCount;
    }
}
