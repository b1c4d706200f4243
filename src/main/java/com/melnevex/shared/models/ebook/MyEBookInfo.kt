/*
 * API result whose data payload is the ebook update info.
 */
package com.melnevex.shared.models.ebook

import com.melnevex.shared.models.IApiResult

class MyEBookInfo(
    override val apiVersion: String,
    override val data: EBookUpdateInfo
) : IApiResult<EBookUpdateInfo>
