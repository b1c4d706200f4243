/*
 * Shows a bottom sheet with a numbered list of image-upload guidelines and an OK button that
 * closes it. Each entry of a string array becomes one paragraph marked by a NumberIndentSpan. The
 * dialog opens fully expanded. newInstance builds the fragment with an empty argument bundle.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.chapter

import android.app.Dialog
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.View

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.melnevex.tunwalai.android.databinding.BottomSheetUploadComicDetailBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.dialog.BaseBottomSheetDialogFragment
import com.melnevex.tunwalai.android.kotlin.DialogFragmentViewBindingDelegate
import com.melnevex.tunwalai.android.ui.NumberIndentSpan

class UploadComicDetailBottomSheet : BaseBottomSheetDialogFragment() {

    val binding: BottomSheetUploadComicDetailBinding by DialogFragmentViewBindingDelegate(
        BottomSheetUploadComicDetailBinding::bind
    )

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val bottomSheetDialog = dialog as BottomSheetDialog
        // The sheet opens fully expanded so the whole list is visible without dragging. The cast
        // throws ClassCastException if the base class returns a dialog that is not a
        // BottomSheetDialog.
        bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun setupView() = binding.run {
        textViewDescription.text = SpannableStringBuilder().apply {
            resources.getStringArray(R.array.text_upload_image_detail).forEachIndexed { index, text ->
                val span = NumberIndentSpan(index + 1)
                val start = this.length
                this.append(text)
                // The span covers only this entry's text and not the newline after it. For entries
                // "A" and "BB", the spans run 0 to 1 and 2 to 4.
                this.setSpan(span, start, this.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                this.append('\n')
            }
        }
        // OK simply closes the sheet and returns no result.
        buttonOk.setOnClickListener {
            dismiss()
        }
    }

    override fun bindListener() {}

    override fun getContentLayoutId(): Int = R.layout.bottom_sheet_upload_comic_detail

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    override fun initialize() {}

    companion object {

        fun newInstance(): UploadComicDetailBottomSheet {
            val args = Bundle()
            val fragment = UploadComicDetailBottomSheet()
            fragment.arguments = args
            return fragment
        }
    }
}
