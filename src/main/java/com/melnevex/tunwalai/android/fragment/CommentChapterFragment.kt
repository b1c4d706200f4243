/*
 * Handles comments on chapters, built on BaseDefCommentFragment. Fetching goes through a
 * Koin-provided BlogCommentViewModel as a paging Flow. Submitting goes straight to UserAPI as an
 * Rx Single, which is tracked in compositeDisposable, runs on the IO scheduler and reports to the
 * listener on the main scheduler. Replies open in a ChapterReplyCommentFragment keyed only by the
 * comment ID.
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
import com.melnevex.tunwalai.android.flow.comment.ChapterReplyCommentFragment
import kotlinx.coroutines.flow.Flow
import org.koin.androidx.viewmodel.ext.android.viewModel

class CommentChapterFragment : BaseDefCommentFragment() {

    /**
     * The flag is set in the initializer, so it already holds false before any lifecycle callback
     * or base-class code reads it.
     */
    init {
        isShowFromChapter = false
    }

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle?): CommentChapterFragment {
            val fragment = CommentChapterFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The view model is resolved lazily by Koin on first access, so it must not be touched before
     * the fragment is attached.
     */
    private val mViewModel: BlogCommentViewModel by viewModel()

    override val type: CommentType
        get() = CommentType.CHAPTER

    /**
     * A null ID is sent to the view model as an empty string rather than skipping the request.
     */
    override fun getFetchCommentRequest(id: String?): Flow<PagingData<DefaultCommentTypeModel>> =
        mViewModel.getChapterComment(id ?: "")

    override fun getSendCommentRequest(
        userID: String,
        id: String,
        name: String,
        message: String,
        listener: IRequestListener<ApiResult<DefaultTransactionModel>>
    ) {
        val data = SubmitCommentRequestBody(name, message)
        UserAPI.apiService.submitChapterComment(userID, id, data)
            .doOnSubscribe {
                // The subscription is registered as soon as it starts, so the in-flight submit can
                // be disposed along with the fragment's other work.
                compositeDisposable.add(it!!)
            }
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(TunwalaiSingleObserver(null, listener))
    }

    /**
     * Only the comment ID is handed over, unlike the blog variant, so the reply screen has to load
     * its replies itself.
     */
    override fun getReplyCommentFragment(commentId: String): Fragment {
        return ChapterReplyCommentFragment.newInstance(commentId)
    }

}
