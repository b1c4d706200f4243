/*
 * API result with a non-null WishlistEBookListInfo payload and the API version.
 */
package com.melnevex.shared.models.ebook

import com.melnevex.shared.models.IApiResult

class BaseWishlistEBookList(
    override val apiVersion: String,
    override val data: WishlistEBookListInfo
) : IApiResult<WishlistEBookListInfo>
