package com.melnevex.tunwalai.android.activity

import com.melnevex.tunwalai.android.offline.ContentOfflineManager

/**
 * Sets a library entry's isNewType flag to true only when the entry exists and the flag is
 * currently false.
 */
internal fun markStoryAsNotNew(storyId: String) {
    val db = ContentOfflineManager.instant.db
    val info = db.libraryDao().loadAllByIds(storyId)
    // A missing entry or a null flag leaves the database untouched.
    if (info != null && info.isNewType == false) {
        db.libraryDao().updateAll(info.apply { isNewType = true })
    }
}
