/*
 * Wraps a chapter and a callback into a no-argument function that, when invoked, passes that
 * chapter to the callback.
 */
package com.melnevex.tunwalai.android.activity.chatwriter

import com.melnevex.shared.models.novel.MetaDataNovelContentV1

internal class ChapterDataPublishAction(
    private val callback: (MetaDataNovelContentV1) -> Unit,
    private val chapter: MetaDataNovelContentV1
) : () -> Unit {
    override fun invoke() {
        callback(chapter)
    }
}
