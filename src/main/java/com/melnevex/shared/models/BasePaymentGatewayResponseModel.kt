/*
 * Pairs an API version string with a payment gateway response payload as an IApiResult.
 */
package com.melnevex.shared.models

class BasePaymentGatewayResponseModel(override val apiVersion: String, override val data: PaymentGatewayResponseModel) :
    IApiResult<PaymentGatewayResponseModel>
