/*
 * A deferred action that deletes the activity's current chapter, converting its local id to Long.
 */
package com.melnevex.tunwalai.android.activity.chatwriter

internal class DeleteCurrentChapterAction(
    private val activity: EditChatActivity
) : () -> Unit {

    override fun invoke() {
        activity.deleteChapter(activity.chapterLocalId.toLong())
    }
}
