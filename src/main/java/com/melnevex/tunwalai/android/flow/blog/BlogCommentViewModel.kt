/*
 * Builds Paging flows of comments for a chapter or a story, each with a page size of 10 and
 * starting at page 1. Every paging source created here writes the total count it receives to one
 * shared totalItemFlow.
 */
package com.melnevex.tunwalai.android.flow.blog

import androidx.lifecycle.ViewModel
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.melnevex.shared.models.DefaultCommentTypeModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class BlogCommentViewModel(private val repository: BlogCommentRepository) : ViewModel() {

    /**
     * Starts at 0 and keeps only the latest value, so chapter and story pagers share it and the
     * most recent load wins.
     */
    private val _totalItemFlow = MutableStateFlow(0)
    val totalItemFlow: StateFlow<Int> = _totalItemFlow
    fun getChapterComment(chapterId: String): Flow<PagingData<DefaultCommentTypeModel>> {
        // The factory lambda builds a fresh source whenever Paging needs one, such as after an
        // invalidation.
        return Pager(config = PagingConfig(pageSize = 10, initialLoadSize = 10),
            initialKey = 1,
            pagingSourceFactory = {
                BlogCommentPagingSource(repository, chapterId) {
                    _totalItemFlow.emit(it)
                }
            }).flow
    }

    fun getStoryComment(storyId: String): Flow<PagingData<DefaultCommentTypeModel>> {
        return Pager(config = PagingConfig(pageSize = 10, initialLoadSize = 10),
            initialKey = 1,
            pagingSourceFactory = {
                BlogStoryCommentPagingSource(repository, storyId) {
                    _totalItemFlow.emit(it)
                }
            }).flow
    }
}
