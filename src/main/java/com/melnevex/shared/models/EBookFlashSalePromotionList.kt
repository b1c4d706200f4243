/*
 * Wraps a list of EBookFlashSalePromotionInfo records as one promotion listing.
 */
package com.melnevex.shared.models

class EBookFlashSalePromotionList(val items: List<EBookFlashSalePromotionInfo>)
