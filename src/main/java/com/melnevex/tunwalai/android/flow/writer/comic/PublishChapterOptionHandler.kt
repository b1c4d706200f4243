/*
 * Wraps a chapter-option callback so that picking an option first runs the callback and then
 * dismisses the bottom sheet.
 */
package com.melnevex.tunwalai.android.flow.writer.comic

import com.melnevex.tunwalai.android.flow.edit_story_detail.CHAPTER_OPTION
import com.melnevex.tunwalai.android.flow.edit_story_detail.ChapterOptionsBottomSheetDialogFragment

class PublishChapterOptionHandler(
    private val onPublishClick: (CHAPTER_OPTION) -> Unit,
    private val dialog: ChapterOptionsBottomSheetDialogFragment
) : Function1<CHAPTER_OPTION, Unit> {

    override fun invoke(option: CHAPTER_OPTION) {
        onPublishClick.invoke(option)
        dialog.dismiss()
    }
}
