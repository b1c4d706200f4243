/*
 * Pairs an API version with a PaymentPriceModel list payload through IApiResult, where the payload
 * itself may be null.
 */
package com.melnevex.shared.models

class CorePaymentPriceModel(
    override val apiVersion: String,
    override val data: BaseListModel<PaymentPriceModel>?
) : IApiResult<BaseListModel<PaymentPriceModel>?>
