/*
 * IApiResult envelope carrying an EbookLibraryListInfo; apiVersion defaults to "1", as in
 * ApiResult.
 */
package com.melnevex.shared.models

class BaseEBookLibrary(
    override val apiVersion: String = "1",
    override val data: EbookLibraryListInfo
) : IApiResult<EbookLibraryListInfo>
