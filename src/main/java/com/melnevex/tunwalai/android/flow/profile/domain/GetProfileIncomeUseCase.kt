/*
 * Adds a profile's monthly donation income to its ebook sale amount, which is fetched from the
 * writer API on the IO dispatcher.
 */
package com.melnevex.tunwalai.android.flow.profile.domain

import com.melnevex.tunwalai.android.api.apiretro.EbookWriterAPIRetro
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetProfileIncomeUseCase(
  private val service: EbookWriterAPIRetro
) : FlowUseCase<ProfileIncomeParams, ProfileIncomeResult>() {
  override suspend fun execute(model: ProfileIncomeParams): ProfileIncomeResult {
    // Without a numeric id, no request is made and a default-constructed result is returned.
    val melnevexNumericId = model.profile.melnevexNumericId ?: return ProfileIncomeResult()

    val ebookIncome = withContext(Dispatchers.IO) {
      service.getEbookSaleAmount(melnevexNumericId.toInt()).blockingGet().data
    }



    // For example, a donation of 120.0 and an ebook amount of 30.0 give monthlyIncome 150.0 and
    // novelIncome 120.0; a missing donateStat counts as 0.0.
    return ProfileIncomeResult(
      monthlyIncome = (model.profile.donateStat?.monthlyIncome ?: 0.0) + ebookIncome,
      novelIncome = model.profile.donateStat?.monthlyIncome ?: 0.0,
      ebookIncome = ebookIncome
    )
  }

}
