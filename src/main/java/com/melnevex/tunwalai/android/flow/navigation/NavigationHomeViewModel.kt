/*
 * Triggers an activation check on request and exposes its result. checkActivation posts into a
 * trigger LiveData, and switchMap turns each trigger into a new run of the use case's flow, with
 * each result wrapped in Event.
 */
package com.melnevex.tunwalai.android.flow.navigation

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import com.melnevex.tunwalai.android.api.UserAPI
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.flow.navigation.domain.CheckActivationUseCase
import com.melnevex.tunwalai.android.utils.Event
import com.melnevex.tunwalai.android.utils.storage.UserInfoStorageImpl
import kotlinx.coroutines.flow.map

class NavigationHomeViewModel(private val checkActivationUseCase: CheckActivationUseCase) : ViewModel() {
    private val checkActivationParams = MutableLiveData<Unit>()

    /**
     * switchMap drops the previous run's LiveData when a new trigger arrives, so observers see
     * results only from the latest check.
     */
    val checkActivationResult: LiveData<Event<Result<Boolean>>> =
        checkActivationParams.switchMap {
            checkActivationUseCase(it).map { Event(it) }.asLiveData()
        }

    class Factory(private val context: Context) :
        ViewModelProvider.Factory {
        /**
         * Ignores modelClass and builds this view model, wiring the use case to
         * UserInfoStorageImpl over the given context and to the shared UserAPI.apiService.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return (NavigationHomeViewModel(
                CheckActivationUseCase(
                    UserInfoStorageImpl(context),
                    UserAPI.apiService
                )
            ) as T)
        }
    }

    fun checkActivation() {
        // postValue works from any thread, but several posts made before the main thread runs can
        // merge into one trigger.
        checkActivationParams.postValue(Unit)
    }
}
