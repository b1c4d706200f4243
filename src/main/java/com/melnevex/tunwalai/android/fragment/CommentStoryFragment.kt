/*
 * Backs the story comment screen by plugging story-specific data sources into the shared comment
 * base fragment. Comments are loaded as a paging flow from the view model. New comments are sent
 * through an RxJava Single that runs on the IO scheduler, reports on the main thread, and is
 * tracked in compositeDisposable. Replies open a separate fragment per comment id.
 */
package com.melnevex.tunwalai.android.fragment

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.paging.PagingData

import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.DefaultCommentTypeModel
import com.melnevex.shared.models.DefaultTransactionModel
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.api.UserAPI
import com.melnevex.tunwalai.android.api.data.SubmitCommentRequestBody
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserver
import com.melnevex.tunwalai.android.flow.blog.BaseDefCommentFragment
import com.melnevex.tunwalai.android.flow.blog.BlogCommentViewModel
import com.melnevex.tunwalai.android.flow.comment.StoryReplyCommentFragment

import kotlinx.coroutines.flow.Flow

import org.koin.androidx.viewmodel.ext.android.viewModel

class CommentStoryFragment : BaseDefCommentFragment() {

    /**
     * Provided by Koin and created lazily on first access.
     */
    private val mViewModel by viewModel<BlogCommentViewModel>()

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle?): CommentStoryFragment {
            return CommentStoryFragment().apply {
                // The bundle is passed through unchanged, so a null bundle leaves arguments unset.
                arguments = bundle
            }
        }
    }

    init {
        // Set in init, so the flag already holds when the fragment is constructed and before any
        // lifecycle method runs.
        this.isShowFromChapter = true
    }

    override val type: CommentType get() = CommentType.STORY

    override fun getFetchCommentRequest(blogId: String?): Flow<PagingData<DefaultCommentTypeModel>> {
        // A null blog id becomes an empty string through orEmpty, so the view model always
        // receives a non-null id.
        return mViewModel.getStoryComment(blogId.orEmpty())
    }

    override fun getSendCommentRequest(
        userID: String,
        id: String,
        name: String,
        message: String,
        listener: IRequestListener<ApiResult<DefaultTransactionModel>>
    ) {
        // The subscription is added to compositeDisposable as soon as it starts. The request runs
        // on the IO scheduler and the result reaches the listener on the main thread.
        UserAPI.apiService.submitStoryComment(userID, id, SubmitCommentRequestBody(name, message))
            .doOnSubscribe { compositeDisposable.add(it!!) }
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(TunwalaiSingleObserver(null, listener))
    }

    /**
     * A new reply fragment is built for each comment id requested.
     */
    override fun getReplyCommentFragment(commentId: String): Fragment {
        return StoryReplyCommentFragment.newInstance(commentId)
    }
}
