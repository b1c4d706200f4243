/*
 * Wraps wishlist ebook entries in a read-only list, compared by reference.
 */
package com.melnevex.shared.models.ebook

class WishlistEBookListInfo(

  val items: List<EBookWishlistDetailInfo>
)
