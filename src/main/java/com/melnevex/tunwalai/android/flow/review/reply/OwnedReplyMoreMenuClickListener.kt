/*
 * Handles a tap in an option sheet for a reply: edit loads the reply into the dialog's input in
 * edit mode, delete asks the dialog to confirm, and every tap then dismisses the sheet.
 */
package com.melnevex.tunwalai.android.flow.review.reply

import com.melnevex.shared.models.review.database.ReplyReviewInfoModel
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListBottomSheetAdapter
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListBottomSheetDialogFragment
import com.melnevex.tunwalai.android.kotlin.visible

internal class OwnedReplyMoreMenuClickListener(
    private val fragment: OptionListBottomSheetDialogFragment,
    private val dialog: ReplyReviewDialog,
    private val data: ReplyReviewInfoModel
) : OptionListBottomSheetAdapter.OnOptionItemClickListener {
    override fun onClick(position: Int, value: String) {
        if (value == fragment.getString(R.string.edit)) {
            // The reply is stored on the dialog before its text is loaded, so the dialog knows
            // which reply is being edited.
            dialog.currentReply = data
            dialog.binding.layoutStatusIsEditting.visible()
            val out = data.message
            dialog.binding.editTextReplyReview.setText(out)
            dialog.binding.editTextReplyReview.requestFocus()
            // Puts the cursor after the last character; for a 12-character message the selection
            // index is 12.
            dialog.binding.editTextReplyReview.setSelection(out.length)
        } else if (value == fragment.getString(R.string.delete)) {
            dialog.showConfirmDeleteReviewDialog(data)
        }
        fragment.dismiss()
    }
}
