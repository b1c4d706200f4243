/*
 * Scrolls the activity's chapter list to a given adapter position.
 */
package com.melnevex.tunwalai.android.flow.writer.comic

class ChapterScrollFunction(private val activity: EditComicDetailActivity) : (Int) -> Unit {
    override fun invoke(position: Int) {
        // scrollToPosition jumps straight there, with no animation.
        activity.binding.recyclerView.scrollToPosition(position)
    }
}
