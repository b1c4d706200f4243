/*
 * Wraps a list of payment channels; with no SerializedName, Gson reads the items key.
 */
package com.melnevex.shared.models

data class PaymentChannelItemModel(
    val items: List<PaymentChannelModel>
)
