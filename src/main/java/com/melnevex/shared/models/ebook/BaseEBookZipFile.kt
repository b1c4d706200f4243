package com.melnevex.shared.models.ebook

import com.melnevex.shared.models.IApiResult

/**
 * The payload is a single String rather than a structured object.
 */
class BaseEBookZipFile(
    override val apiVersion: String,
    override val data: String
) : IApiResult<String> {
    /**
     * The signed url of the e-book's zip file, which is the payload.
     */
    val url: String?
        get() = data
}
