/*
 * Copies price, promotion, publish and update-date fields from a second wishlist result onto the
 * matching books of the first, pairing a price item's ebookId with a book's id, and returns the
 * first object changed in place.
 */
package com.melnevex.tunwalai.android.fragment

import com.melnevex.shared.models.ebook.BaseWishlistEBookList

private object MergeEbookPrices : (BaseWishlistEBookList, BaseWishlistEBookList) -> BaseWishlistEBookList {
    override fun invoke(datas: BaseWishlistEBookList, prices: BaseWishlistEBookList): BaseWishlistEBookList {
        val eBookWishList = datas.data.items
        val priceEBookList = prices.data.items
        for (book in eBookWishList) {
            val item = priceEBookList.find { item ->
                item.ebookId == book.id
            }
            // Books with no matching price entry keep their own values; e.g. a book with id 7
            // takes salePrice, fullPrice and the rest from the first entry whose ebookId is 7.
            item?.let {
                book.isPromotion = it.isPromotion
                book.promotionStartDateTime = it.promotionStartDateTime
                book.promotionEndDateTime = it.promotionEndDateTime
                book.durationDay = it.durationDay
                book.isPublish = it.isPublish
                book.salePrice = it.salePrice
                book.fullPrice = it.fullPrice
                book.updateDate = it.updateDate
            }
        }
        return datas
    }
}
