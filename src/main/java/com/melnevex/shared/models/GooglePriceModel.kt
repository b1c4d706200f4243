/*
 * Adds a read-only, nullable product name to the inherited SmsPriceModel fields.
 */
package com.melnevex.shared.models

class GooglePriceModel: SmsPriceModel() {
    val productName: String? = null
}
