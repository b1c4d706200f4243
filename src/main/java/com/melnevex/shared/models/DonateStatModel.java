/*
 * Snapshot of a writer's statistics totals and monthly income. It is built either by copying from
 * a StatisticsModel or empty with every value zero.
 */
package com.melnevex.shared.models;

public class DonateStatModel {
    private long totalComment;
    private long totalCurrentMonthView;
    private long totalLifeTimeView;
    private long totalLike;
    private long totalCoin;
    private long totalKey;
    private long totalStar;
    private long totalStory;
    private long totalView;
    private double monthlyIncome;

    /**
     * Eight of the ten values are copied. totalLike and totalStory are not, so they stay 0.
     * totalView is read from the field directly rather than through a getter.
     */
    public DonateStatModel(StatisticsModel statisticsModel) {
        totalComment = statisticsModel.getTotalComment();
        totalCurrentMonthView = statisticsModel.getTotalCurrentMonthView();
        totalLifeTimeView = statisticsModel.getTotalLifeTimeView();
        totalCoin = statisticsModel.getTotalCoin();
        totalKey = statisticsModel.getTotalKey();
        totalStar = statisticsModel.getTotalStar();
        monthlyIncome = statisticsModel.getMonthlyIncome();
        totalView = statisticsModel.totalView;
    }

    /**
     * Leaves every count and the income at zero.
     */
    public DonateStatModel() {

    }

    public long getTotalComment() {
        return totalComment;
    }

    public long getTotalCurrentMonthView() {
        return totalCurrentMonthView;
    }

    public long getTotalLifeTimeView() {
        return totalLifeTimeView;
    }

    public long getTotalLike() {
        return totalLike;
    }

    public long getTotalCoin() {
        return totalCoin;
    }

    public long getTotalKey() {
        return totalKey;
    }

    public long getTotalStar() {
        return totalStar;
    }

    public long getTotalView() {
        return totalView;
    }

    public double getMonthlyIncome() {
        return monthlyIncome;
    }
}
