/*
 * Receives the new draft id once the draft is saved, builds a ReqUpdateNovelBody from the stored
 * chapter content, and asks the view model to save it, with OpenPreviewAction to run afterwards.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.shared.models.novel.BaseMetaDataNovelContent
import com.melnevex.shared.models.novel.GodSegmentInfo
import com.melnevex.shared.models.novel.ReqUpdateNovelBody
import com.melnevex.tunwalai.android.enums.DisplayContent

/**
 * Callback เมื่อ save draft สำเร็จ -> สร้าง body และเรียก saveStoryChapterData
 */
internal class SaveStoryChapterAction(
    private val result: BaseMetaDataNovelContent,
    private val activity: EDitChapterNovelActivity
) : (String) -> Unit {
    override fun invoke(id: String) {
        val data = result.data
        val body = ReqUpdateNovelBody().apply {
            // The id comes from the draft save, while chapterId and storyId come from the
            // activity, not from result.data.
            this.id = id
            subject = data.subject
            segments = data.segments as List<GodSegmentInfo>
            // detail is cleared instead of copied; the text reaches the body only through
            // segments.
            detail = null
            chapterId = activity.chapterLocalId.toLong()
            storyId = activity.storyLocalId.toLong()
            // Tags, ordering, coin pricing, status, update date and early-access values are copied
            // unchanged from the stored result.
            tags = data.tags
            sort = data.sort
            isEnableCoin = data.isEnableCoin
            isCoinOnly = data.isCoinOnly
            coinCost = data.coinCost
            status = data.status
            updateDate = data.updateDate
            canSetCoin = data.canSetCoin
            earlyAccessPeriod = data.earlyAccessPeriod
            defaultEarlyAccessPeriod = data.defaultEarlyAccessPeriod
            earlyAccessSecondLeft = data.earlyAccessSecondLeft
            // The content type is always set to NOVEL, whatever the result held.
            displayContent = DisplayContent.ContentType.NOVEL
        }
        activity.viewModel.saveStoryChapterData(
            body,
            activity.chapterLocalId == null,
            OpenPreviewAction(activity, id, body)
        )
    }
}
