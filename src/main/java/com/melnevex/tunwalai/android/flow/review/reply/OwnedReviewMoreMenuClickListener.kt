/*
 * Handles a tap in an option sheet for a review: edit hands off to the dialog's edit flow, and
 * delete sends a delete request through the dialog's view model. The sheet is then dismissed.
 */
package com.melnevex.tunwalai.android.flow.review.reply

import androidx.lifecycle.lifecycleScope
import com.melnevex.shared.models.review.ReviewInfoDisplayedModel
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListBottomSheetAdapter
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListBottomSheetDialogFragment
import com.melnevex.tunwalai.android.utils.UserStorage
import kotlinx.coroutines.launch

internal class OwnedReviewMoreMenuClickListener(
    private val fragment: OptionListBottomSheetDialogFragment,
    private val dialog: ReplyReviewDialog,
    private val data: ReviewInfoDisplayedModel
) : OptionListBottomSheetAdapter.OnOptionItemClickListener {
    override fun onClick(position: Int, value: String) {
        if (value == fragment.getString(R.string.edit)) {
            dialog.doFlowEditReview()
        } else if (value == fragment.getString(R.string.delete)) {
            // With no stored user id the method returns here, so the delete is skipped and the
            // sheet stays open.
            val melnevexId = UserStorage.getMelnevexIdOrNull() ?: return

            // The request runs in the host activity's lifecycle scope, and DeleteReviewResultCollector
            // ignores its result.
            fragment.requireActivity().lifecycleScope.launch {
                dialog.reviewViewModel.deleteReview(melnevexId, data.id.toString())
                    .collect(DeleteReviewResultCollector)
            }
        }
        // The delete coroutine belongs to the activity's scope, not the sheet's, so dismissing
        // here does not cancel the request.
        fragment.dismiss()
    }
}
