/*
 * API result whose payload, AllMyEBookInfo, may be null, as may its items.
 */
package com.melnevex.shared.models.ebook

import com.melnevex.shared.models.IApiResult

class BaseMyEBookInfo(
    override val apiVersion: String,
    override val data: AllMyEBookInfo?
) : IApiResult<AllMyEBookInfo?>
