/*
 * Wraps an API result that pairs an apiVersion string with a single ImageEbookInfo payload.
 */
package com.melnevex.tunwalai.android.ebook.model

import com.melnevex.shared.models.IApiResult

class CoreSingleImageEbookInfo(
    override val apiVersion: String,
    override val data: ImageEbookInfo
) : IApiResult<ImageEbookInfo>
