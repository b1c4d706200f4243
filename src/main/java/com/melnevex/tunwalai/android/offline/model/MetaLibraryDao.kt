package com.melnevex.tunwalai.android.offline.model

import com.melnevex.shared.models.offline.MetaLibraryOfflineInfo

interface MetaLibraryDao {
    /**
     * Returns at most one record for the given user id, or null when none is stored.
     */
    fun loadAllByIds(userId: String): MetaLibraryOfflineInfo?

    fun insertOne(vararg metaLibraryOfflineInfo: MetaLibraryOfflineInfo)

    fun getAll(): List<MetaLibraryOfflineInfo>

    fun updateAll(metaLibraryOfflineInfo: MetaLibraryOfflineInfo)

    fun delete(metaLibraryOfflineInfo: MetaLibraryOfflineInfo)

    fun delete(storyId: String)

    fun updateStoryDownloadDateTime(storyId: String, dateTime: String)
}
