/*
 * Holds one payment transaction record as mutable properties with empty or zero defaults, and
 * gives it value semantics by hand: equality, hashing and text output all cover the same eleven
 * properties in declaration order.
 */
package com.melnevex.tunwalai.android.model

class PayPlusTransactionModel {
    var invoiceNumber: String = ""
    var productCode: String = ""
    var purchaseCode: String = ""
    var productDescription: String = ""
    var price: Int = 0
    var coinAmount: Int = 0
    var paymentDateTime: String = ""
    var status: Int = 0
    var statusText: String = ""
    var platform: String = ""
    var createDateTime: String = ""

    /**
     * Two instances are equal only when every property matches. The reference check is a shortcut,
     * and any other type, including null, is unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PayPlusTransactionModel) return false

        if (invoiceNumber != other.invoiceNumber) return false
        if (productCode != other.productCode) return false
        if (purchaseCode != other.purchaseCode) return false
        if (productDescription != other.productDescription) return false
        if (price != other.price) return false
        if (coinAmount != other.coinAmount) return false
        if (paymentDateTime != other.paymentDateTime) return false
        if (status != other.status) return false
        if (statusText != other.statusText) return false
        if (platform != other.platform) return false
        if (createDateTime != other.createDateTime) return false

        return true
    }

    /**
     * Folds each property in the same order as equals, multiplying by 31 at each step so field
     * order matters. Int fields are added directly, and overflow simply wraps. Because all
     * properties are var, changing one after the object is used as a hash key leaves it in the
     * wrong bucket.
     */
    override fun hashCode(): Int {
        var result = invoiceNumber.hashCode()
        result = 31 * result + productCode.hashCode()
        result = 31 * result + purchaseCode.hashCode()
        result = 31 * result + productDescription.hashCode()
        result = 31 * result + price
        result = 31 * result + coinAmount
        result = 31 * result + paymentDateTime.hashCode()
        result = 31 * result + status
        result = 31 * result + statusText.hashCode()
        result = 31 * result + platform.hashCode()
        result = 31 * result + createDateTime.hashCode()
        return result
    }

    /**
     * Renders all eleven properties as name=value pairs in declaration order, with strings shown
     * unquoted.
     */
    override fun toString(): String {
        return "PayPlusTransactionModel(invoiceNumber=$invoiceNumber, productCode=$productCode, purchaseCode=$purchaseCode, productDescription=$productDescription, price=$price, coinAmount=$coinAmount, paymentDateTime=$paymentDateTime, status=$status, statusText=$statusText, platform=$platform, createDateTime=$createDateTime)"
    }
}
