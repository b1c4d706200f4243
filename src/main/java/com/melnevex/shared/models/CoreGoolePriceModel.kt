/*
 * Pairs an API version string with a ListGooglePriceModel payload through IApiResult.
 */
package com.melnevex.shared.models

class CoreGoolePriceModel(
    override val apiVersion: String,
    override val data: ListGooglePriceModel
) : IApiResult<ListGooglePriceModel>
