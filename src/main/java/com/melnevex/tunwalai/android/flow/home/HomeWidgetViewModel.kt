/*
 * Exposes home widget loading to the UI as a Flow of Result values, driven by the user's VIP flag.
 */
package com.melnevex.tunwalai.android.flow.home

import androidx.lifecycle.ViewModel
import com.melnevex.shared.models.home.HomeCategoryWidgetModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.utils.UserStorage
import kotlinx.coroutines.flow.Flow

class HomeWidgetViewModel constructor(
    private val getHomeWidgetUseCase: GetHomeWidgetUseCase
) : ViewModel() {
    fun getHomeWidget(): Flow<Result<HomeCategoryWidgetModel>> {
        // UserStorage.isVip is read when this is called, so a later VIP change needs a new call.
        return getHomeWidgetUseCase.invoke(UserStorage.isVip)
    }
}
