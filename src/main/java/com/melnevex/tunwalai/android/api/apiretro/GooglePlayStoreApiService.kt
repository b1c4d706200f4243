package com.melnevex.tunwalai.android.api.apiretro

import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.ClaimPostDataModel
import com.melnevex.shared.models.ClaimPurchaseResponse
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface GooglePlayStoreApiService {

    /**
     * The purchase JSON and its signature from Google Play go in the body, as for an e-book claim.
     */
    @POST("app/TUNWALAI_222/user/{melnevexNumericId}/inapp/claim")
    suspend fun claimPurchase(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Body claimPostDataModel: ClaimPostDataModel
    ): ApiResult<ClaimPurchaseResponse>
}
