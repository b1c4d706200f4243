/*
 * Shows a bottom sheet that asks the user to confirm clearing a scheduled post, with cancel and
 * confirm buttons. The host creates it with newInstance, registers the confirm action with
 * setOnButtonConfirmClick and then shows it. setupView wires both buttons. Confirm runs the
 * registered action and then dismisses, while cancel only dismisses.
 */
package com.melnevex.tunwalai.android.flow.edit_story_detail

import android.app.Dialog
import android.os.Bundle
import android.view.WindowManager

import com.melnevex.tunwalai.android.databinding.BottomSheetClearSchedulePostBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.dialog.BaseBottomSheetDialogFragment
import com.melnevex.tunwalai.android.kotlin.DialogFragmentViewBindingDelegate

class ClearSchedulePostBottomSheetDialogFragment : BaseBottomSheetDialogFragment() {
    companion object {
        fun newInstance(): ClearSchedulePostBottomSheetDialogFragment {
            val args = Bundle()
            val fragment = ClearSchedulePostBottomSheetDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private val binding by DialogFragmentViewBindingDelegate(BottomSheetClearSchedulePostBinding::bind)
    /**
     * This is set only through setOnButtonConfirmClick and is kept only in this field. If nothing
     * was set before the tap, confirm just closes the sheet.
     */
    private var mCallback: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Asks for hardware acceleration on the dialog's window. If the dialog has no window yet,
        // the safe call skips the flag.
        dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)
        return dialog
    }

    override fun getContentLayoutId(): Int = R.layout.bottom_sheet_clear_schedule_post

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    override fun initialize() {
        // Nothing
    }

    override fun bindListener() {
        // Nothing
    }

    override fun setupView() {
        initInstance()
    }

    private fun initInstance() {
        binding.buttonCancel.setOnClickListener {
            dismiss()
        }
        binding.buttonConfirm.setOnClickListener {
            mCallback?.invoke()
            dismiss()
        }
    }

    fun setOnButtonConfirmClick(
        callback: () -> Unit
    ) {
        this.mCallback = callback
    }
}
