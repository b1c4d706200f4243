/*
 * Wraps an API result that pairs an apiVersion string with an EbookContentInfo payload.
 */
package com.melnevex.tunwalai.android.ebook.model

import com.melnevex.shared.models.IApiResult

class CoreEbookContentInfo(
        override val apiVersion: String,
        override val data: EbookContentInfo
) : IApiResult<EbookContentInfo>
