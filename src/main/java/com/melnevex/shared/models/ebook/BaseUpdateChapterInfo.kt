/*
 * API result whose non-null payload is a single EBookUpdateInfo.
 */
package com.melnevex.shared.models.ebook

import com.melnevex.shared.models.IApiResult

class BaseUpdateChapterInfo(
    override val apiVersion: String,
    override val data: EBookUpdateInfo
) : IApiResult<EBookUpdateInfo>
