/*
 * Forwards each paging generation of replies to the dialog's reply adapter.
 */
package com.melnevex.tunwalai.android.flow.review.reply

import androidx.paging.PagingData
import com.melnevex.shared.models.review.database.ReplyReviewInfoModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Submits the reply paging data to [ReplyReviewDialog.replyReviewAdapter]
 * */
class ReplyReviewPagingCollector(private val dialog: ReplyReviewDialog) :
    FlowCollector<PagingData<ReplyReviewInfoModel>> {

    override suspend fun emit(pagingData: PagingData<ReplyReviewInfoModel>) {
        // submitData suspends while this generation is being presented, so emit does not return at
        // once.
        dialog.replyReviewAdapter.submitData(pagingData)
    }
}
