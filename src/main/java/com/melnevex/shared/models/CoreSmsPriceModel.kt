/*
 * Pairs an API version string with a ListSmsPriceModel payload through IApiResult.
 */
package com.melnevex.shared.models

class CoreSmsPriceModel(
    override val apiVersion: String,
    override val data: ListSmsPriceModel
) : IApiResult<ListSmsPriceModel>
