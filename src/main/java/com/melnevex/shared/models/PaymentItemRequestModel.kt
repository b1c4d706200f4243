/*
 * Carries one payment line item; only productType and unit are required.
 */
package com.melnevex.shared.models

data class PaymentItemRequestModel(

    val code: String? = null,
    val productCode: String? = null,
    val productType: String,
    val price: Int? = null,
    val unit: Int

)
