package com.melnevex.tunwalai.android.repository

import com.melnevex.tunwalai.android.offline.ContentComicOfflineManager

/**
 * The downloaded comic chapters of the signed-in user (the offline comic database). Calls run on
 * the caller's thread, so callers use a background dispatcher.
 */
class OfflineChapterRepository private constructor() {

    private val dao
        get() = ContentComicOfflineManager.instant.db.metaChapterDao()

    /**
     * Removes every downloaded chapter of the story.
     */
    fun delete(storyId: String) {
        dao.deleteAllByStoryId(storyId)
    }

    companion object {
        private val repository by lazy { OfflineChapterRepository() }

        @JvmStatic
        fun getInstance(): OfflineChapterRepository = repository
    }
}
