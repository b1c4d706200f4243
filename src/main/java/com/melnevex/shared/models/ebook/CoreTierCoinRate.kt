/*
 * Pairs a tier coin rate payload with its API version as an API result.
 */
package com.melnevex.shared.models.ebook

import com.melnevex.shared.models.IApiResult

class CoreTierCoinRate(
    override val apiVersion: String,
    override val data: TierCoinRateInfo
) :
    IApiResult<TierCoinRateInfo>
