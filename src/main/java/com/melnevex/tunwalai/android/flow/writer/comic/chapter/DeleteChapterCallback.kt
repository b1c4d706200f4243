/*
 * A function object that forwards a no-argument callback to the activity's deleteChapter.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.chapter

class DeleteChapterCallback(private val activity: EditComicChapterActivity) : () -> Unit {
    override fun invoke() {
        activity.deleteChapter()
    }
}
