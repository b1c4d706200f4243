/*
 * Holds an activity, a content result, a chapter id and a suspended coroutine continuation waiting
 * for an app Result; it declares nothing beyond these.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.shared.models.novel.BaseMetaDataNovelContent
import com.melnevex.tunwalai.android.common.Result
import kotlinx.coroutines.CancellableContinuation

internal class PublishChapterCompleteCallback(
    private val activity: EditStoryDetailActivity,
    private val result: BaseMetaDataNovelContent,
    private val chapterId: Long,
    private val continuation: CancellableContinuation<Result<Unit>>
) {

}
