/*
 * Immutable payment request body carrying amount, redirect, contact, item and discount details
 * plus optional AppsFlyer data, with value equality and hashing over all eight fields.
 */
package com.melnevex.tunwalai.android.model

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.AppsflyerPaymentRequestModel
import com.melnevex.shared.models.PaymentItemRequestModel

class PayPlusRequestModel(

        val appCode: String,

        val price: Long?,

        val redirectUrl: String,

        val customData: String?,

        val mobileNumber: String,

        val items: List<PaymentItemRequestModel> = arrayListOf(),

        val discountCodes: List<String> = listOf(),

        @SerializedName("appsFlyer")
        private val appsflyer: AppsflyerPaymentRequestModel? = null

) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PayPlusRequestModel) return false

        if (appCode != other.appCode) return false
        if (price != other.price) return false
        if (redirectUrl != other.redirectUrl) return false
        if (customData != other.customData) return false
        if (mobileNumber != other.mobileNumber) return false
        // items defaults to an empty ArrayList, but List equality is element-wise, so it still
        // equals an empty list of any other kind.
        if (items != other.items) return false
        if (discountCodes != other.discountCodes) return false
        // appsflyer is private and serialized under the key "appsFlyer", yet it still takes part
        // in equality, hashing and toString.
        if (appsflyer != other.appsflyer) return false

        return true
    }

    /**
     * A null price, customData or appsflyer each contributes 0 before the next multiply by 31.
     */
    override fun hashCode(): Int {
        var result = appCode.hashCode()
        result = 31 * result + (price?.hashCode() ?: 0)
        result = 31 * result + redirectUrl.hashCode()
        result = 31 * result + (customData?.hashCode() ?: 0)
        result = 31 * result + mobileNumber.hashCode()
        result = 31 * result + items.hashCode()
        result = 31 * result + discountCodes.hashCode()
        result = 31 * result + (appsflyer?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PayPlusRequestModel(appCode=$appCode, price=$price, redirectUrl=$redirectUrl, customData=$customData, mobileNumber=$mobileNumber, items=$items, discountCodes=$discountCodes, appsflyer=$appsflyer)"
    }


}
