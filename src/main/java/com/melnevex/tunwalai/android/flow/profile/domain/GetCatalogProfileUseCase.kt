/*
 * Fetches a catalog profile by passing only the request's memberId to the repository and returning
 * the repository's response unchanged; no other request field is read here.
 */
package com.melnevex.tunwalai.android.flow.profile.domain

import com.melnevex.shared.models.profile.CatalogProfileRequestModel
import com.melnevex.shared.models.profile.CatalogProfileResponseModel
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.flow.profile.CatalogProfileRepository

class GetCatalogProfileUseCase(
  private val repository: CatalogProfileRepository
) : FlowUseCase<CatalogProfileRequestModel, CatalogProfileResponseModel>() {
  override suspend fun execute(model: CatalogProfileRequestModel): CatalogProfileResponseModel {
    return repository.getCatalogProfile(model.memberId)
  }

}
