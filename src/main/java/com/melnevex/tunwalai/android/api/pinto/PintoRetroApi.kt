/*
 * Retrofit calls that each post a DataModal body to the graphql path under PintoCrossSaleApi's
 * authority. They differ in the decoded result type and in returning an Rx Single or suspending.
 */
package com.melnevex.tunwalai.android.api.pinto

import com.melnevex.shared.models.pintoebooks.DataModal
import com.melnevex.shared.models.pintoebooks.MultiPintoDetail
import com.melnevex.shared.models.pintoebooks.PintoDetail
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

interface PintoRetroApi {
    @POST("graphql")
    fun pathQueryManyPinto(@Body modal: DataModal): Single<MultiPintoDetail>

    @POST("graphql")
    fun pathQuerySingle(@Body modal: DataModal): Single<PintoDetail>

    @POST("graphql")
    suspend fun queryPintoListAsync(@Body modal: DataModal): MultiPintoDetail
}
