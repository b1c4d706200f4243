/*
 * Forwards chapter header clicks to the activity and its view model: sorting, creating a chapter,
 * and reordering chapters.
 */
package com.melnevex.tunwalai.android.flow.writer.comic

import android.view.View
import com.melnevex.tunwalai.android.flow.writer.comic.adapter.EditComicDetailChapterHeaderViewHolder

class EditComicDetailChapterHeaderListener(val activity: EditComicDetailActivity) : EditComicDetailChapterHeaderViewHolder.OnCreateChapterClickListener {
    override fun onSortingClick(ordering: ChapterOrdering) {
        activity.editComicDetailViewModel.setOrdering(ordering)
    }

    /**
     * The anchor view and story id are ignored; the activity decides how the chapter is created.
     */
    override fun onCreateChapterClick(anchorView: View, storyId: String) {
        activity.createChapter()
    }

    override fun onGoSortChapterClick() {
        activity.goToEditOrderChapterActivity()
    }
}
