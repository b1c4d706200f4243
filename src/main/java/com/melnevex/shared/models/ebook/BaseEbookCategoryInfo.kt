/*
 * API result with a nullable EbookCategoryList payload, so callers must handle null data.
 */
package com.melnevex.shared.models.ebook

import com.melnevex.shared.models.IApiResult

class BaseEbookCategoryInfo(
    override val apiVersion: String,
    override val data: EbookCategoryList?
) : IApiResult<EbookCategoryList?>
