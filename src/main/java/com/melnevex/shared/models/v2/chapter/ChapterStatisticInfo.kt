/*
 * Mutable per-chapter counters for views, taps and comments, tied to a story id.
 */
package com.melnevex.shared.models.v2.chapter

class ChapterStatisticInfo {
    var id: Int = 0
    var storyId: Long = 0
    var view: Long = 0
    var tap: Long = 0
    var comments: Long = 0
}
