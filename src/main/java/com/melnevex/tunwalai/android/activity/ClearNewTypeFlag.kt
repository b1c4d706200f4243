/*
 * Sets isNewType to true on the story's library entry in the offline database when it is currently
 * false, then saves the entry.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.tunwalai.android.offline.ContentComicOfflineManager

internal fun clearNewTypeFlag(storyId: String) {
    val db = ContentComicOfflineManager.instant.db
    val libModelDb = db.libraryDao().loadAllByIds(storyId)
    // A missing row or a flag that is not false leaves the database untouched, so no update is
    // written.
    if (libModelDb != null && libModelDb.isNewType == false) {
        libModelDb.isNewType = true
        db.libraryDao().updateAll(libModelDb)
    }
}
