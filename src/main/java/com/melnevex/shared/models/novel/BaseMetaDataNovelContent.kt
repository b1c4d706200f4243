/*
 * Wraps a MetaDataNovelContentV1 payload with its API version as an IApiResult.
 */
package com.melnevex.shared.models.novel

import com.melnevex.shared.models.IApiResult

 class BaseMetaDataNovelContent(
    override val apiVersion: String,
    override val data: MetaDataNovelContentV1
) : IApiResult<MetaDataNovelContentV1>
