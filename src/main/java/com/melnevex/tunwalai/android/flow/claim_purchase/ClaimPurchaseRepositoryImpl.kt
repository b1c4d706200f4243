package com.melnevex.tunwalai.android.flow.claim_purchase

import com.melnevex.tunwalai.android.api.GooglePlayStoreAPI
import com.melnevex.tunwalai.android.api.apiretro.GooglePlayStoreApiService

class ClaimPurchaseRepositoryImpl : ClaimPurchaseRepository {

    /**
     * Lazy, so GooglePlayStoreAPI.apiService is read on first use, not when the repository is
     * constructed.
     */
    private val googlePlayApi: GooglePlayStoreApiService by lazy { GooglePlayStoreAPI.apiService }

}
