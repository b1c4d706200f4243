/*
 * Adapts two lambdas to IRequestListener for a chapter-detail request: a successful
 * BaseMetaDataNovelContent is passed unchanged to the completion lambda, and an ErrorInfo to the
 * error lambda.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.novel.BaseMetaDataNovelContent
import com.melnevex.tunwalai.android.api.IRequestListener

/**
 * Request listener สำหรับ fetch chapter detail.
 */
class ChapterDetailRequestListener(
    private val onCompleteCallback: (BaseMetaDataNovelContent) -> Unit,
    private val onErrorCallback: (ErrorInfo) -> Unit
) : IRequestListener<BaseMetaDataNovelContent> {
    override fun onComplete(result: BaseMetaDataNovelContent) {
        onCompleteCallback(result)
    }

    override fun onError(errorInfo: ErrorInfo) {
        onErrorCallback(errorInfo)
    }
}
