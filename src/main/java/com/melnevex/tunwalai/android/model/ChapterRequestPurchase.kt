package com.melnevex.tunwalai.android.model

/**
 * A chapter purchase the reader still has to settle. isAutoPurchase is true while the purchase
 * came from auto-purchase and has not been handled yet; isEnoughFund tells whether the balance
 * covers it, and message is shown to the reader.
 */
data class ChapterRequestPurchase(
    var isAutoPurchase: Boolean,
    val isEnoughFund: Boolean,
    val message: String
)
