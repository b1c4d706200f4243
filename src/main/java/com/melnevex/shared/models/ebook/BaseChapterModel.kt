/*
 * API result carrying an API version and a ChapterListInfo payload.
 */
package com.melnevex.shared.models.ebook

import com.melnevex.shared.models.IApiResult

class BaseChapterModel(
    override val apiVersion: String,
    override val data: ChapterListInfo
) : IApiResult<ChapterListInfo>
