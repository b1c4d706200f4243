/*
 * API result carrying ListChartStatEbook data together with the API version string.
 */
package com.melnevex.shared.models.ebook

import com.melnevex.shared.models.IApiResult

class BaseStatEbookItemModel(
        override val apiVersion: String,
        override val data: ListChartStatEbook
) : IApiResult<ListChartStatEbook>
