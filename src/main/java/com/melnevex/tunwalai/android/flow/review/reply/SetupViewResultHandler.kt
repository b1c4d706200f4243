package com.melnevex.tunwalai.android.flow.review.reply

import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.kotlin.gone
import kotlinx.coroutines.flow.FlowCollector

/**
 * After a reply was sent or updated, leaves editing mode: the edited reply is forgotten, the
 * editing banner hidden and the keyboard closed. Loading and Error change nothing.
 */
class SetupViewResultHandler(private val dialog: ReplyReviewDialog) :
    FlowCollector<Result<Boolean>> {
    override suspend fun emit(value: Result<Boolean>) {
        if (value is Result.Success) {
            dialog.currentReply = null
            dialog.binding.layoutStatusIsEditting.gone()
            dialog.hideKeyboard()
        }
    }
}
