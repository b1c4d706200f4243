/*
 * Plain holder for one story's last-read, newest-chapter and update timestamps and its status.
 */
package com.melnevex.shared.models.v2.library

class LastReadTimeInfo {
    var latestNewChapterAtUtc: String? = null
    var latestReadAtUtc: String? = null
    var storyId: Int = 0
    var storyUpdateTimeUtc: String? = null
    var storyStatus: Int? = 0
}
