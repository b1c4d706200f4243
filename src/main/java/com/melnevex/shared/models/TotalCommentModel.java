/*
 * Read-only set of int counters for monthly income, current-month and lifetime views, likes,
 * coins, keys and stars. The class never assigns them, so every getter returns zero unless the
 * fields are filled from outside.
 */
package com.melnevex.shared.models;

public class TotalCommentModel {

    private int monthlyIncome;

    private int totalCurrentMonthView;
    private int totalLifeTimeView;
    private int totalLike;
    private int totalCoin;
    private int totalKey;
    private int totalStar;

    public int getTotalCurrentMonthView() {
        return totalCurrentMonthView;
    }

    public int getTotalLifeTimeView() {
        return totalLifeTimeView;
    }

    public int getTotalLike() {
        return totalLike;
    }

    public int getTotalCoin() {
        return totalCoin;
    }

    public int getTotalKey() {
        return totalKey;
    }

    public int getTotalStar() {
        return totalStar;
    }

    public int getMonthlyIncome() {
        return monthlyIncome;
    }
}
