/*
 * Names the kinds of discount an e-book price can carry and derives them from its EBookPriceInfo.
 */
package com.melnevex.shared.models.ebook

enum class EBookDiscountType {
    FLASH_SALE,
    FROM_NOVEL;

    companion object {
        @JvmStatic
        fun getDiscountType(
            response: FlashSaleInfoResponse?, ebookPriceInfo: EBookPriceInfo
        ): List<EBookDiscountType> {
            // The result is empty when neither flag is set, and can hold both, with FLASH_SALE
            // first.
            val result = mutableListOf<EBookDiscountType>()
            if (ebookPriceInfo.hasFlashSaleDiscount) {
                result.add(FLASH_SALE)
            }
            if (ebookPriceInfo.hasNovelDiscount) {
                result.add(FROM_NOVEL)
            }
            return result
        }
    }
}
