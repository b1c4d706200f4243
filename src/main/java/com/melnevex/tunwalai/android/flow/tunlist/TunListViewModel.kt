/*
 * Turns the repository's like, unlike, add-to-favorite and remove-from-favorite calls into shared
 * flows tied to the ViewModel's lifetime. Each method converts the repository flow with shareIn in
 * viewModelScope, so the work is cancelled when the ViewModel is cleared. Each call builds a new
 * shared flow, and no state is kept between calls.
 */
package com.melnevex.tunwalai.android.flow.tunlist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melnevex.tunwalai.android.common.Result
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn

class TunListViewModel(
    private val tunlistRepository: TunListRepository
) : ViewModel() {

    /**
     * WhileSubscribed() with no arguments starts the upstream on the first collector and stops it
     * as soon as the last one leaves. shareIn's default replay of 0 means a collector that
     * subscribes late misses results already emitted.
     */
    suspend fun likeTunList(tunlistId: String, userId: String): SharedFlow<Result<Unit>> {
        return tunlistRepository.likeTunList(tunlistId, userId)
            .shareIn(viewModelScope, SharingStarted.WhileSubscribed())
    }

    suspend fun unlikeTunList(tunlistId: String, userId: String): SharedFlow<Result<Unit>> {
        return tunlistRepository.unlikeTunList(tunlistId, userId)
            .shareIn(viewModelScope, SharingStarted.WhileSubscribed())
    }

    suspend fun addTunListToFavorite(tunlistId: String, userId: String): SharedFlow<Result<Unit>> {
        return tunlistRepository.addTunListToFavorite(tunlistId, userId)
            .shareIn(viewModelScope, SharingStarted.WhileSubscribed())
    }

    suspend fun removeTunListFromFavorite(
        tunlistId: String,
        userId: String
    ): SharedFlow<Result<Unit>> {
        return tunlistRepository.removeTunListFromFavorite(tunlistId, userId)
            .shareIn(viewModelScope, SharingStarted.WhileSubscribed())
    }
}
