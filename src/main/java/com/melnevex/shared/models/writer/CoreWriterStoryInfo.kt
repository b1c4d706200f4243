/*
 * Pairs an API version string with a paged BaseListModel of WriterStoryInfo, forming one
 * IApiResult response.
 */
package com.melnevex.shared.models.writer

import com.melnevex.shared.models.BaseListModel
import com.melnevex.shared.models.IApiResult

class CoreWriterStoryInfo(
    override val apiVersion: String,
    override val data: BaseListModel<WriterStoryInfo>
) : IApiResult<BaseListModel<WriterStoryInfo>>
