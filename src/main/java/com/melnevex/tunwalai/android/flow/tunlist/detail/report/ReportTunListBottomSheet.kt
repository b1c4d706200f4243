/*
 * A bottom sheet where the user picks report reasons and sends them. Every checkbox and text
 * change goes through checkButtonSendEnabled, which keeps Send enabled exactly when the send
 * handler would build a non-empty list. Send collects the checked labels and passes them to the
 * listener set by setOnSubmitReportListener, and Cancel dismisses the sheet.
 */
package com.melnevex.tunwalai.android.flow.tunlist.detail.report

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import com.melnevex.tunwalai.android.databinding.BottomSheetReportTunlistBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.dialog.BaseBottomSheetDialogFragment
import com.melnevex.tunwalai.android.kotlin.DialogFragmentViewBindingDelegate

class ReportTunListBottomSheet : BaseBottomSheetDialogFragment() {

    private val binding by DialogFragmentViewBindingDelegate(BottomSheetReportTunlistBinding::bind)
    /**
     * The listener is held in a plain field, not in the arguments. While it is null, Send builds
     * the reasons and drops them.
     */
    private var mListener: OnSendReportListener? = null

    interface OnSendReportListener {
        fun onSubmitReport(reasons: MutableList<String>)
    }

    companion object {
        fun newInstance(): ReportTunListBottomSheet {
            // The arguments bundle is empty, so nothing is passed in.
            val args = Bundle()
            val fragment = ReportTunListBottomSheet()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getContentLayoutId(): Int {
        return R.layout.bottom_sheet_report_tunlist
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    override fun initialize() {
    }

    override fun bindListener() {
    }

    override fun setupView() {
        with(binding) {
            buttonSend.setOnClickListener {
                // Reasons keep a fixed order: the two checkbox labels first, then Others. With
                // Others checked, text "y" and a label "X", the entry is "X y"; if the text is
                // blank, Others adds nothing. The sheet is not dismissed here.
                val reasons = mutableListOf<String>()
                if (checkboxNudityGraphic.isChecked) {
                    reasons.add(checkboxNudityGraphic.text.toString())
                }
                if (checkboxInappropriateWord.isChecked) {
                    reasons.add(checkboxInappropriateWord.text.toString())
                }
                if (checkboxOthers.isChecked && !editTextOthers.text.isNullOrBlank()) {
                    reasons.add("${checkboxOthers.text} ${editTextOthers.text}")
                }
                mListener?.onSubmitReport(reasons)
            }

            // Sets the first state from the checkboxes before any listener is attached.
            checkButtonSendEnabled()

            checkboxNudityGraphic.setOnCheckedChangeListener { _, _ -> checkButtonSendEnabled() }
            checkboxInappropriateWord.setOnCheckedChangeListener { _, _ -> checkButtonSendEnabled() }
            checkboxOthers.setOnCheckedChangeListener { _, isChecked ->
                editTextOthers.isEnabled = isChecked
                checkButtonSendEnabled()
            }

            editTextOthers.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    checkButtonSendEnabled()
                }
                override fun afterTextChanged(s: Editable?) {}
            })

            buttonCancel.setOnClickListener { dismiss() }
        }
    }

    private fun checkButtonSendEnabled() {
        binding.buttonSend.isEnabled = binding.checkboxNudityGraphic.isChecked ||
            binding.checkboxInappropriateWord.isChecked ||
            (binding.checkboxOthers.isChecked && !binding.editTextOthers.text.isNullOrBlank())
    }

    fun setOnSubmitReportListener(listener: OnSendReportListener) {
        mListener = listener
    }
}
