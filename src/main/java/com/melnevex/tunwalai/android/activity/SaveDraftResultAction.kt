/*
 * Success handler for the draft-store save: hides the loading overlay, then runs the activity's
 * draft save as a non-preview save, passing the stored result on to SaveStoryChapterAction.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.shared.models.novel.BaseMetaDataNovelContent

/**
 * Callback เมื่อ saveDraftManageStore สำเร็จ
 */
internal class SaveDraftResultAction(
    private val activity: EDitChapterNovelActivity
) : (BaseMetaDataNovelContent) -> Unit {
    override fun invoke(result: BaseMetaDataNovelContent) {
        activity.dismissTranslucentLoading()
        activity.doSaveDraft(
            isPreview = false,
            function = SaveStoryChapterAction(result, activity)
        )
    }
}
