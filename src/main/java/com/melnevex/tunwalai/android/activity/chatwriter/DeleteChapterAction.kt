/*
 * A deferred action that asks the story writer API to delete one chapter by id for the stored
 * user. The reply is handled by DeleteChapterRequestListener.
 */
package com.melnevex.tunwalai.android.activity.chatwriter

import com.melnevex.tunwalai.android.api.StoryWriterAPI
import com.melnevex.tunwalai.android.utils.UserStorage

internal class DeleteChapterAction(
    private val chapterId: Long,
    private val activity: EditChatActivity
) : () -> Unit {

    override fun invoke() {
        StoryWriterAPI.deleteNovelChapter(
            UserStorage.getMelnevexId() ?: "",
            chapterId,
            DeleteChapterRequestListener(activity)
        )
    }
}
