/*
 * No-argument action that, when run, asks the activity to build publish metadata from the stored
 * update body and publish status. It hands that metadata to the callback tagged as novel content.
 * The metadata is built at run time, not when the action is created.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.shared.models.PublishStatus
import com.melnevex.shared.models.novel.MetaDataNovelContentV1
import com.melnevex.shared.models.novel.ReqUpdateNovelBody
import com.melnevex.tunwalai.android.enums.DisplayContent.ContentType

internal class NovelPublishInfoAction(
    private val callback: (ContentType, MetaDataNovelContentV1) -> Unit,
    private val activity: EditStoryDetailActivity,
    private val info: ReqUpdateNovelBody,
    private val publishStatus: PublishStatus
) : () -> Unit {
    override fun invoke() {
        callback(ContentType.NOVEL, activity.getPublishInfo(info, publishStatus))
    }
}
