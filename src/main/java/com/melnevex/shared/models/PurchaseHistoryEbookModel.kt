/*
 * Holds a list of purchased ebook entries, each with a claim date, price and title that default to
 * empty or zero.
 */
package com.melnevex.shared.models

import java.util.ArrayList

class PurchaseHistoryEbookModel {
    inner class PurchaseHistoryItem {

        val claimDate: String = ""
        var price: Double = 0.toDouble()
            private set
        val title: String = ""
    }

    val items: List<PurchaseHistoryItem> = ArrayList()
}
