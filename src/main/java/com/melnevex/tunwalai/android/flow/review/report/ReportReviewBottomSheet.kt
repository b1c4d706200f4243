/*
 * Shows a report form with two reasons: an inappropriate-word checkbox, and an others checkbox
 * with free text. It hands the chosen reasons to a listener as strings. checkButtonSendEnabled
 * recomputes the send button's state after every check or text change. The listener is set through
 * setOnSubmitReportListener. Sending does not dismiss the sheet; only cancel does.
 */
package com.melnevex.tunwalai.android.flow.review.report

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import com.melnevex.tunwalai.android.databinding.BottomSheetReportReviewBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.dialog.BaseBottomSheetDialogFragment
import com.melnevex.tunwalai.android.kotlin.DialogFragmentViewBindingDelegate

class ReportReviewBottomSheet : BaseBottomSheetDialogFragment() {

    private val binding: BottomSheetReportReviewBinding by DialogFragmentViewBindingDelegate(BottomSheetReportReviewBinding::bind)
    private var mListener: OnSendReportListener? = null

    override fun bindListener() {
    }

    override fun getContentLayoutId(): Int = R.layout.bottom_sheet_report_review

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    override fun initialize() {
    }

    override fun setupView() {

        binding.buttonSend.setOnClickListener {
            // Each chosen reason is stored as displayed text: either the checkbox label itself, or
            // the others label followed by a space and the typed text.
            val list = ArrayList<String>()

            if (binding.checkboxInappropriateWord.isChecked) {
                list.add(binding.checkboxInappropriateWord.text.toString())
            }

            if (binding.checkboxOthers.isChecked) {
                // If both boxes are checked but the others text is blank, the button is still
                // enabled, and only the inappropriate-word reason is sent.
                if (!(binding.editTextOthers.text.isNullOrBlank())) {
                    list.add("${binding.checkboxOthers.text} ${binding.editTextOthers.text}")
                }
            }

            // With no listener set, a click on send has no visible effect.
            mListener?.onSubmitReport(list)
        }

        // Sets the initial enabled state from the checkboxes' current values before any change
        // listener is attached.
        checkButtonSendEnabled()

        binding.checkboxInappropriateWord.setOnCheckedChangeListener { _, _ ->
            checkButtonSendEnabled()
        }

        // The text field is editable only while others is checked. Text typed earlier stays in the
        // field but is ignored once others is unchecked.
        binding.checkboxOthers.setOnCheckedChangeListener { _, isChecked ->
            binding.editTextOthers.isEnabled = isChecked
            checkButtonSendEnabled()
        }

        binding.editTextOthers.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                checkButtonSendEnabled()
            }
        })

        binding.buttonCancel.setOnClickListener {
            dismiss()
        }

    }

    /**
     * The inappropriate-word box alone enables sending. Others enables it only with non-blank
     * text; for example, others checked with "   " leaves the button disabled.
     */
    private fun checkButtonSendEnabled() {
        binding.buttonSend.isEnabled = when {
            binding.checkboxInappropriateWord.isChecked -> true
            binding.checkboxOthers.isChecked -> binding.editTextOthers.text.isNotBlank()
            else -> false
        }
    }

    companion object {
        /**
         * The arguments bundle is empty, so the sheet needs no input to be created.
         */
        fun newInstance(

        ): ReportReviewBottomSheet {
            val args: Bundle = Bundle()
            val fragment = ReportReviewBottomSheet().apply {
                arguments = args
            }
            return fragment
        }
    }

    fun setOnSubmitReportListener(listener: OnSendReportListener) {
        mListener = listener
    }

    fun interface OnSendReportListener {
        fun onSubmitReport(reports: List<String>)
    }

}
