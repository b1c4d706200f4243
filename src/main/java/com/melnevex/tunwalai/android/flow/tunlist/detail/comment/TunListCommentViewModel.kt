/*
 * Gives the UI a paged flow of a tunlist's comments and a state flow holding a total count. Each
 * paging source reports that count back through a callback. Comment submission is passed straight
 * through to the repository.
 */
package com.melnevex.tunwalai.android.flow.tunlist.detail.comment

import androidx.lifecycle.ViewModel
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData

import com.melnevex.shared.models.tunlist.CommentDisplayModel
import com.melnevex.tunwalai.android.common.Result

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class TunListCommentViewModel constructor(private val tunListCommentRepository: TunListCommentRepository) :
    ViewModel() {
 
    /**
     * Starts at 0 and is shared by every Pager this view model builds, so it holds whichever value
     * was reported last.
     */
    private val _totalItemFlow = MutableStateFlow(value = 0)
    val totalItemFlow: StateFlow<Int> get() = _totalItemFlow

    fun getTunListComments(tunlistId: String): Flow<PagingData<CommentDisplayModel>> {
        // Pages are numbered from 1, and ten items are loaded per page, including the first load.
        // The lambda is a factory, so each refresh gets a new paging source.
        return Pager(config = PagingConfig(pageSize = 10, initialLoadSize = 10), initialKey = 1) {
            TunListCommentPagingSource(
                tunListCommentRepository, tunlistId
            ){
                _totalItemFlow.emit(it)
            }
        }.flow
    }

    /**
     * Returns the repository's cold flow, so the comment is only sent once the caller collects it.
     */
    suspend fun submitTunListComment(melnevexId: String, tunlistId: String, commentName: String, message: String): Flow<Result<Unit>> {
        return tunListCommentRepository.submitTunListComment(melnevexId, tunlistId, commentName, message)
    }
}
