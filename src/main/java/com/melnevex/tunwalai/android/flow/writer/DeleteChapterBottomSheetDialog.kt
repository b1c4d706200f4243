/*
 * Asks the user to confirm deleting a chapter in a bottom sheet. The caller creates it with
 * newInstance, registers a confirm action with setOnButtonConfirmClicked and shows it. Cancel just
 * dismisses. Confirm runs the registered action and then dismisses.
 */
package com.melnevex.tunwalai.android.flow.writer

import android.app.Dialog
import android.os.Bundle
import android.view.WindowManager

import com.melnevex.tunwalai.android.databinding.BottomSheetDeleteChapterBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.dialog.BaseBottomSheetDialogFragment
import com.melnevex.tunwalai.android.kotlin.DialogFragmentViewBindingDelegate

class DeleteChapterBottomSheetDialog : BaseBottomSheetDialogFragment() {

    companion object {
        fun newInstance(): DeleteChapterBottomSheetDialog {
            return DeleteChapterBottomSheetDialog()
        }
    }

    /**
     * The view binding is bound from the layout given by getContentLayoutId, so the two must name
     * the same layout.
     */
    private val binding: BottomSheetDeleteChapterBinding by DialogFragmentViewBindingDelegate(
        BottomSheetDeleteChapterBinding::bind)

    /**
     * When no callback has been set, confirm only closes the sheet.
     */
    private var mCallback: (() -> Unit)? = null

    override fun getContentLayoutId(): Int {
        return R.layout.bottom_sheet_delete_chapter
    }

    override fun initialize() {

    }

    override fun setupView() {
        binding.buttonCancel.setOnClickListener {
            dismiss()
        }

        binding.buttonConfirm.setOnClickListener {
            // The callback runs before dismiss, so it still sees the sheet attached.
            mCallback?.invoke()
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Adds hardware acceleration to the dialog window that the base class builds.
            window?.addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)
        }
    }

    override fun bindListener() {

    }

    fun setOnButtonConfirmClicked(callback: () -> Unit) {
        mCallback = callback
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }
}
