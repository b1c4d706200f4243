package com.melnevex.tunwalai.android.flow.setting

import androidx.lifecycle.ViewModel
import com.melnevex.shared.models.setting.DeleteAccountRequestModel
import com.melnevex.tunwalai.android.common.Result
import kotlinx.coroutines.flow.Flow

class SettingViewModel(private val deleteAccountUseCase: DeleteAccountUseCase) : ViewModel() {

    /**
     * Each call builds a new request from melnevexId. The view model stores nothing from it.
     */
    fun deleteAccount(melnevexId: String): Flow<Result<Boolean>> {
        return deleteAccountUseCase.invoke(
            DeleteAccountRequestModel(melnevexId)
        )
    }
}
