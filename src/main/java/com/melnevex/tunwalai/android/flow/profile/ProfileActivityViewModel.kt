/*
 * Serves catalog profile lookups to the UI: it wraps a member id in a CatalogProfileRequestModel,
 * passes it to the injected use case and returns that use case's Flow of Result unchanged.
 */
package com.melnevex.tunwalai.android.flow.profile

import androidx.lifecycle.ViewModel
import com.melnevex.shared.models.profile.CatalogProfileRequestModel
import com.melnevex.shared.models.profile.CatalogProfileResponseModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.flow.profile.domain.GetCatalogProfileUseCase
import kotlinx.coroutines.flow.Flow

class ProfileActivityViewModel constructor(
    private val getCatalogProfileUseCase: GetCatalogProfileUseCase,
) : ViewModel() {
    fun getCatalogProfile(memberId: String): Flow<Result<CatalogProfileResponseModel>> {
        return getCatalogProfileUseCase(CatalogProfileRequestModel(memberId))
    }
}
