package com.melnevex.tunwalai.android.repository

import com.melnevex.shared.models.offline.MetaLibraryComicOfflineInfo
import com.melnevex.tunwalai.android.offline.ContentComicOfflineManager

/**
 * The downloaded comic stories of the signed-in user (the offline comic database). Calls run on
 * the caller's thread, so callers use a background dispatcher.
 */
class MetaLibraryComicOfflineRepository private constructor() {

    private val dao
        get() = ContentComicOfflineManager.instant.db.libraryDao()

    fun loadAll(): List<MetaLibraryComicOfflineInfo>? = dao.getAll()

    fun delete(storyId: String) {
        dao.delete(storyId)
    }

    companion object {
        private val repository by lazy { MetaLibraryComicOfflineRepository() }

        @JvmStatic
        fun getInstance(): MetaLibraryComicOfflineRepository = repository
    }
}
