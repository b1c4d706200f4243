package com.melnevex.tunwalai.android.offline.ui

import com.melnevex.shared.models.event.ChapterAction
import com.melnevex.shared.models.offline.DbChapterReaderInfo
import com.melnevex.shared.models.offline.DbComicChapterReaderInfo
import com.melnevex.tunwalai.android.offline.ContentComicOfflineManager
import com.melnevex.tunwalai.android.offline.ContentOfflineManager

/**
 * Writes the chapter's current offline state (status, download time, flags) back to the novel
 * chapter table. Runs on the caller's thread, so call it off the main thread.
 */
fun saveChapterInfo(activity: OfflineStoryDetailV2Activity, info: ChapterAction) {
    ContentOfflineManager.instant.db.metaChapterDao()
        .insertOne(DbChapterReaderInfo(activity.storyId, info.chapterInfo))
}

/**
 * The comic counterpart of saveChapterInfo: the chapter's current state replaces its stored row.
 */
fun OfflineComicDetailV2Activity.updateChapterInfo(info: ChapterAction) {
    ContentComicOfflineManager.instant.db.metaChapterDao()
        .insertOne(DbComicChapterReaderInfo(storyId, info.chapterInfo))
}
