package com.melnevex.tunwalai.android.api.pinto

/**
 * The Pinto graphql service for the writer screens. It is the same endpoint as the cross-sale
 * one, so the service built by PintoCrossSaleApi (and rebuilt by its initOrReInit) is shared.
 */
object PintoRetroAPI {
    val apiService: PintoRetroApi
        get() = PintoCrossSaleApi.apiService
}
