/*
 * Saves a comic in two stages. First checkUploadIntroductionImage handles the intro images of the
 * draft segments. Only if that succeeds is the model filled from the editor's title, group, tags,
 * segments and content warnings. It is then sent to createComic or editComic, depending on
 * isNewStory.
 */
package com.melnevex.tunwalai.android.flow.writer.comic

import android.text.TextUtils
import com.melnevex.shared.models.writer.ComicEditorModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.kotlin.getHttpErrorMessage

suspend fun uploadIntroAndSaveComic(activity: ComicEditorActivity, model : ComicEditorModel) {
        activity.loading.show()
        val result = activity.checkUploadIntroductionImage(activity, activity.listContentSegmentDraft)
        if (result is Result.Success) {
            model.subject = activity.binding.editTextComicTitle.text.toString()
            model.groupId = activity.mGroupId
            // Tags are joined with commas, so ["action", "drama"] becomes "action,drama". An empty
            // tag list yields an empty string.
            model.tags = TextUtils.join(",", activity.getTagsList())
            model.segments = activity.convertToGodSegment(activity.listContentSegmentDraft)
            model.warningWords =
                if (activity.contentWarningList.keys.isEmpty()) {
                    null
                } else {
                    activity.contentWarningList.keys.toMutableList()
                }
            if (activity.isNewStory()) {
                activity.createComic(model)
            } else {
                activity.editComic(activity.mComicId, model)
            }
        }
        if (result is Result.Error) {
            activity.loading.dismiss()
            val errorMessage = result.throwable.getHttpErrorMessage()
            ErrorBottomSheetDialogFragment.newInstance(message = errorMessage).show(activity.supportFragmentManager)
        }
}
