/*
 * Guards the chapter price save: a missing user id gives an error Result at once, and otherwise
 * the request goes to the repository unchanged.
 */
package com.melnevex.tunwalai.android.flow.coin

import androidx.lifecycle.ViewModel
import com.melnevex.shared.models.exception.TunwalaiErrorException
import com.melnevex.shared.models.writer.ChapterPriceModel
import com.melnevex.tunwalai.android.common.Result

class SetKeyCoinViewModel(private val setKeyCoinRepository: SetKeyCoinRepository) : ViewModel() {
    /**
     * This is suspending, so the caller owns the coroutine scope and this view model launches
     * nothing.
     */
    suspend fun setKeyCoin(melnevexId: String?, storyId: String, model: ChapterPriceModel) : Result<Unit> {
        if (melnevexId == null) {
            return Result.Error(
                TunwalaiErrorException(
                    "MelnevexNumericId = null"
                )
            )
        }
        return setKeyCoinRepository.execute(melnevexId, storyId, model)
    }
}
