/*
 * Pairs an API version string with a ListOtpPriceModel payload through IApiResult.
 */
package com.melnevex.shared.models

class CoreOtpPriceModel(
    override val apiVersion: String,
    override val data: ListOtpPriceModel
) : IApiResult<ListOtpPriceModel>
