/*
 * Serializable bundle of long counters for comments, likes, coins, keys, stars, views, taps,
 * chapters, monthly figures, and all-time versus seven-day story totals. Every field carries
 * Gson's @Expose, so all of them stay included when Gson is set to skip fields without it. Only
 * totalComment and totalLike have setters; the counters declared public can also be written
 * directly.
 */
package com.melnevex.shared.models;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class StatisticsModel implements Serializable {

    /**
     * Counts are held as long, so totals beyond the int limit of 2,147,483,647 fit here.
     */
    @Expose
    private long totalComment;
    @Expose
    private long totalLike;

    @Expose
    public long totalCoin;
    @Expose
    public long totalKey;
    @Expose
    public long totalStar;
    @Expose
    public long totalView;
    @Expose
    public long totalTap;
    @Expose
    public long totalChapter;
    @Expose
    private long totalCurrentMonthView;
    @Expose
    private long totalLifeTimeView;
    @Expose
    private long monthlyIncome;
    @Expose
    private long allTimeStoryCoin, allTimeStoryKey, allTimeStoryView;
    @Expose
    private long sevenDaysStoryCoin, sevenDaysStoryKey, sevenDaysStoryView;

    public long getTotalComment() {
        return totalComment;
    }

    public long getTotalCurrentMonthView() {
        return totalCurrentMonthView;
    }

    public long getTotalLifeTimeView() {
        return totalLifeTimeView;
    }

    public long getTotalCoin() {
        return totalCoin;
    }

    public long getTotalLike() {
        return totalLike;
    }

    public long getTotalKey() {
        return totalKey;
    }

    public long getTotalStar() {
        return totalStar;
    }

    public long getMonthlyIncome() {
        return monthlyIncome;
    }

    public long getAllTimeStoryCoin() {
        return allTimeStoryCoin;
    }

    public long getAllTimeStoryKey() {
        return allTimeStoryKey;
    }

    public long getAllTimeStoryView() {
        return allTimeStoryView;
    }

    public long getSevenDaysStoryCoin() {
        return sevenDaysStoryCoin;
    }

    public long getSevenDaysStoryKey() {
        return sevenDaysStoryKey;
    }

    public long getSevenDayStoryView() {
        return sevenDaysStoryView;
    }

    public long getTotalTap() {
        return totalTap;
    }

    public long getTotalChapter() {
        return totalChapter;
    }

    public void setTotalComment(long totalComment) {
        this.totalComment = totalComment;
    }

    public void setTotalLike(long totalLike) {
        this.totalLike = totalLike;
    }
}
