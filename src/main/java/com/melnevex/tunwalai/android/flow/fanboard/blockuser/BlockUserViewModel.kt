/*
 * Drives the blocked-users screen: each public call posts its arguments into a private
 * MutableLiveData, and switchMap turns each new value into a fresh use-case flow exposed as
 * LiveData. Listing, blocking and unblocking each have their own trigger and result stream, so
 * they run independently of one another.
 */
package com.melnevex.tunwalai.android.flow.fanboard.blockuser

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import com.melnevex.tunwalai.android.api.apiretro.FanBoardUserService
import com.melnevex.tunwalai.android.flow.fanboard.data.UpdateUserStatusBody
import com.melnevex.tunwalai.android.flow.fanboard.domain.BlockUserUseCase
import com.melnevex.tunwalai.android.flow.fanboard.domain.UnblockUserUseCase
import com.melnevex.tunwalai.android.utils.Event
import kotlinx.coroutines.flow.map

class BlockUserViewModel(
    private val getBlockUserListUseCase: GetBlockUserListUseCase,
    private val unblockUserUseCase: UnblockUserUseCase,
    private val blockUserUseCase: BlockUserUseCase
) : ViewModel() {

    private val blockUserListParams = MutableLiveData<PaginationParams>()
    /**
     * switchMap drops the previous source when new params arrive, so only the latest page request
     * feeds this result, and nothing is fetched until it is observed.
     */
    val blockUserListResult =
            blockUserListParams.switchMap { getBlockUserListUseCase(it).asLiveData() }

    private val unblockUserParams = MutableLiveData<UpdateUserStatusBody>()
    val unblockResult = unblockUserParams.switchMap {
        // Block and unblock outcomes are wrapped in Event, but the list result is passed through
        // unwrapped.
        unblockUserUseCase(it).map { result -> Event(result) }.asLiveData()
    }

    private val blockUserParams = MutableLiveData<UpdateUserStatusBody>()
    val blockResult = blockUserParams.switchMap {
        blockUserUseCase(it).map { result -> Event(result) }.asLiveData()
    }

    init {
        // Requests the first page, with start 0 and length 10, as soon as the model is created.
        getBlockUser(0)
    }

    fun getBlockUser(start: Int, length: Int = 10) {
        // If postValue is called twice before the main thread runs, only the last params are
        // dispatched.
        blockUserListParams.postValue(PaginationParams(start, length))
    }

    fun unblockUser(melnevexId: String, userId: Long) {
        unblockUserParams.postValue(UpdateUserStatusBody(melnevexId, userId))
    }

    fun blockUser(melnevexId: String, userId: Long) {
        blockUserParams.postValue(UpdateUserStatusBody(melnevexId, userId))
    }


    @Suppress("UNCHECKED_CAST")
    class Factory() : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // One service instance is shared by all three use cases.
            val fanBoardUserService = com.melnevex.tunwalai.android.api.FanBoardUserService()

            return BlockUserViewModel(
                getBlockUserListUseCase = GetBlockUserListUseCase(fanBoardUserService),
                unblockUserUseCase = UnblockUserUseCase(fanBoardUserService),
                blockUserUseCase = BlockUserUseCase(fanBoardUserService)
            ) as T
        }

    }
}
