/*
 * Handles comments on blog posts. It plugs blog-specific requests into BaseCommentFragment: it
 * fetches paged comments through CatalogAPI, submits new comments through UserAPI, and opens a
 * blog reply fragment for a parent comment. The submit path keeps its subscription in the
 * inherited compositeDisposable. It also moves network work to the IO scheduler and delivers the
 * result to the listener on the main scheduler.
 */
package com.melnevex.tunwalai.android.fragment

import android.os.Bundle
import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.CoreBaseCommentModel
import com.melnevex.shared.models.DefaultTransactionModel
import com.melnevex.shared.models.ReplyCommentModel
import com.melnevex.tunwalai.android.api.CatalogAPI
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.api.UserAPI
import com.melnevex.tunwalai.android.api.data.SubmitCommentRequestBody
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserver
import io.reactivex.Single

class CommentBlogFragment : BaseCommentFragment() {

    companion object {
        /**
         * A null bundle is allowed and simply leaves the fragment without arguments.
         */
        fun newInstance(bundle: Bundle?): CommentBlogFragment {
            val fragment = CommentBlogFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getType(): CommentType = CommentType.BLOG

    /**
     * Returns the API Single without subscribing to it, so no request is sent until the caller
     * subscribes.
     */
    override fun getFetchCommentRequest(id: String, page: Int, limit: Int): Single<CoreBaseCommentModel>? {
        return CatalogAPI.apiService.getBlogComment(id, page, limit)
    }

    override fun getSendCommentRequest(
        userID: String,
        id: String,
        name: String,
        message: String,
        listener: IRequestListener<ApiResult<DefaultTransactionModel>>
    ) {
        val data = SubmitCommentRequestBody(name, message)
        UserAPI.apiService.submitBlogComment(userID, id, data)
            .doOnSubscribe {
                compositeDisposable.add(it)
            }
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(TunwalaiSingleObserver(completion = listener))
    }

    override fun getReplyCommentFragment(
        replyCommentModelArrayList: ArrayList<ReplyCommentModel>,
        parentCommentID: String
    ): BaseReplyCommentFragment? {
        // Passes on the already-loaded replies along with the parent ID, so the reply screen
        // starts from this list.
        return ReplyCommentBlogFragment.newInstance(replyCommentModelArrayList, parentCommentID)
    }
}
