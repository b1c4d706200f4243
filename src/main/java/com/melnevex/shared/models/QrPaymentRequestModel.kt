/*
 * Payment request for QR checkout that adds customer name and email and passes the other arguments
 * to PaymentGatewayRequestModel.
 */
package com.melnevex.shared.models

class QrPaymentRequestModel(
    appCode: String,
    val customerName : String,
    val customerEmail: String,
    expiresAt : Long?,
    redirectUrl: String,
    customData : String,
    items : List<PaymentItemRequestModel>,
    model: AppsflyerPaymentRequestModel? = null
) : PaymentGatewayRequestModel(appCode, expiresAt, redirectUrl, customData, items, model)
