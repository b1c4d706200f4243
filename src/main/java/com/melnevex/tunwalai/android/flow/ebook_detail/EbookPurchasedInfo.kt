/*
 * Groups the identifiers, title and price details of one purchased ebook order as immutable
 * values.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail

import com.melnevex.shared.models.ebook.EBookPriceInfo

data class EbookPurchasedInfo(
    val melnevexId: String,
    val ebookOrderId: String,
    val ebookId: String,
    val ebookTitle: String,
    val ebookPriceInfo: EBookPriceInfo,
)
