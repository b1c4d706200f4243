/*
 * API result whose payload is an EBookPriceInfo, alongside the API version.
 */
package com.melnevex.shared.models.ebook

import com.melnevex.shared.models.IApiResult

class BaseEBookPriceForUser(
        override val apiVersion: String,
        override val data: EBookPriceInfo
) : IApiResult<EBookPriceInfo>
