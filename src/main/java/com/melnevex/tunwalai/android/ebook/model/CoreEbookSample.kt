/*
 * Wraps an API result that pairs an apiVersion string with an EbookSampleInfo payload.
 */
package com.melnevex.tunwalai.android.ebook.model

import com.melnevex.shared.models.IApiResult

class CoreEbookSample(
        override val apiVersion: String,
        override val data: EbookSampleInfo
) : IApiResult<EbookSampleInfo>
