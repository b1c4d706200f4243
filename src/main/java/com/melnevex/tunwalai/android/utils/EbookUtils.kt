/*
 * Picks the price text color for an ebook: a free price gets green, a flash sale gets cherry, and
 * anything else gets the brand color.
 */
package com.melnevex.tunwalai.android.utils

import android.content.Context
import androidx.core.content.ContextCompat
import com.melnevex.shared.models.R

object EbookUtils {
    fun getEbookPriceTextColor(context: Context, price: Double): Int {
        return if (price == 0.0) {
            ContextCompat.getColor(context, R.color.colorTextGreen)
        }
        else {
            ContextCompat.getColor(context, R.color.colorTunwalai700)
        }
    }

    fun getEbookFlashSalePriceTextColor(context: Context, isOnFlashSale: Boolean, price: Double): Int {
        // The free check comes first, so a free ebook on flash sale still shows green.
        return if (price == 0.0) {
            ContextCompat.getColor(context, R.color.colorTextGreen)
        }
        else if (isOnFlashSale) {
            ContextCompat.getColor(context, R.color.colorCherry700)
        }
        else {
            ContextCompat.getColor(context, R.color.colorTunwalai700)
        }
    }
}
