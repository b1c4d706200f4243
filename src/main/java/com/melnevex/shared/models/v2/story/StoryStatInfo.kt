/*
 * Holds a story's raw counters and converts them into a StatisticsModel.
 */
package com.melnevex.shared.models.v2.story

import com.melnevex.shared.models.StatisticsModel

class StoryStatInfo {
    var id: Long = 0
    var coin: Long = 0
    var star: Long = 0
    var view: Long = 0
    var tap: Long = 0
    var like: Long = 0
    var chapters: Long = 0
    var comments: Long = 0
    var key: Long = 0

    /**
     * Builds a new StatisticsModel on each call, copying each counter into its matching total.
     * Comments and likes go through setters and the rest through properties; id is not copied.
     */
    fun parseToStatistic(): StatisticsModel {
        return StatisticsModel().also {
            it.totalCoin = this.coin
            it.totalView = this.view
            it.setTotalComment(this.comments)
            it.totalTap = this.tap
            it.setTotalLike(this.like)
            it.totalStar = this.star
            it.totalKey = this.key
            it.totalChapter = this.chapters
        }
    }
}
