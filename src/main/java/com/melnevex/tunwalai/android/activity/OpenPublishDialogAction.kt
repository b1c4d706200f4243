/*
 * Wraps a publish-option handler so that choosing an option first runs the handler and then
 * dismisses the chapter options sheet.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.tunwalai.android.flow.edit_story_detail.CHAPTER_OPTION
import com.melnevex.tunwalai.android.flow.edit_story_detail.ChapterOptionsBottomSheetDialogFragment

private class OpenPublishDialogAction(
	private val onPublishClick: (CHAPTER_OPTION) -> Unit,
	private val dialog: ChapterOptionsBottomSheetDialogFragment
) : (CHAPTER_OPTION) -> Unit {
	override operator fun invoke(option: CHAPTER_OPTION) {
		onPublishClick(option)
		dialog.dismiss()
	}
}
