/*
 * Retrofit suspend endpoints that fetch a consent version number and run a boolean consent check
 * for a member's numeric id, both under an app code path segment.
 */
package com.melnevex.tunwalai.android.api

import com.melnevex.shared.models.services.model.BaseResult
import retrofit2.http.GET
import retrofit2.http.Path

interface PDPAServiceApiRetro {

    @GET("{appCode}/consent/currentversion")
    suspend fun getConsentVersion(@Path("appCode") appCode: String): BaseResult<Int>

    @GET("{appCode}/consent/{ookbeenumericId}/check")
    suspend fun consentPrivacyPolicy(
        @Path("appCode") appCode: String,
        @Path("ookbeenumericId") melnevexNumericId: Int
    ): BaseResult<Boolean>

}
