/*
 * Loads a story's discount tiers for the dialog. It wraps the user id and story id in a request
 * model and returns the use case's flow of results unchanged.
 */
package com.melnevex.tunwalai.android.flow.writer

import androidx.lifecycle.ViewModel
import com.melnevex.shared.models.writer.DiscountTierInfo
import com.melnevex.shared.models.writer.GetDiscountTierRequestModel
import com.melnevex.tunwalai.android.common.Result
import kotlinx.coroutines.flow.Flow

class SetComicDiscountViewModel(private val getDiscountTierUseCase: GetDiscountTierUseCase) : ViewModel() {
    fun getDiscountTier(melnevexId: String, storyId: String): Flow<Result<DiscountTierInfo>> {
        return getDiscountTierUseCase(GetDiscountTierRequestModel(melnevexId, storyId))
    }
}
