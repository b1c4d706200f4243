/*
 * API result whose payload is the EBookDetailInfo, with the API version.
 */
package com.melnevex.shared.models.ebook

import com.melnevex.shared.models.IApiResult

class CoreEBookDetail(
        override val apiVersion: String,
        override val data: EBookDetailInfo
) : IApiResult<EBookDetailInfo>
