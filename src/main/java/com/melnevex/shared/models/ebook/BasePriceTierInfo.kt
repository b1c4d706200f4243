/*
 * API result carrying a ListPriceTireInfo payload with the API version.
 */
package com.melnevex.shared.models.ebook

import com.melnevex.shared.models.IApiResult

class BasePriceTierInfo(
    override val apiVersion: String,
    override val data: ListPriceTireInfo
) : IApiResult<ListPriceTireInfo>
