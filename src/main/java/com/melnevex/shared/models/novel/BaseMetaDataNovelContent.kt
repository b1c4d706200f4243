package com.melnevex.shared.models.novel

import com.melnevex.shared.models.IApiResult

 /**
  * Pairs one MetaDataNovelContentV1 payload with its API version for IApiResult.
  */
 class BaseMetaDataNovelContent(
    private val apiVersion: String,
    private val data: MetaDataNovelContentV1
) : IApiResult<MetaDataNovelContentV1> {

    override fun getApiVersion(): String = apiVersion

    override fun getData(): MetaDataNovelContentV1 = data
}
