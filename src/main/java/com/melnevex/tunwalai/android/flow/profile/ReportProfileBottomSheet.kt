/*
 * Shows a bottom sheet where the user writes a profile report. Overrides give the base dialog
 * fragment its theme and content layout, and setupView wires the views: cancel dismisses the
 * sheet, typing turns the send button on or off, and send shows a confirmation toast before
 * closing.
 */
package com.melnevex.tunwalai.android.flow.profile

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.melnevex.tunwalai.android.databinding.BottomSheetReportProfileBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.dialog.BaseBottomSheetDialogFragment
import com.melnevex.tunwalai.android.kotlin.DialogFragmentViewBindingDelegate
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ReportProfileBottomSheet : BaseBottomSheetDialogFragment() {
    companion object {
        fun newInstance(): ReportProfileBottomSheet {
            val args = Bundle()
            val fragment = ReportProfileBottomSheet()
            fragment.arguments = args
            return fragment
        }
    }

    val binding by DialogFragmentViewBindingDelegate(BottomSheetReportProfileBinding::bind)

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    override fun getContentLayoutId(): Int = R.layout.bottom_sheet_report_profile

    override fun initialize() {
    }

    override fun bindListener() {
    }

    override fun setupView() {
        with(binding) {
            buttonCancel.setOnClickListener {
                dismiss()
            }
            editTextReport.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // A null Editable counts as empty, so send is enabled only while at least one
                    // character is present: typing "a" enables it, and deleting back to ""
                    // disables it.
                    binding.buttonSend.isEnabled = s?.run { this.length > 0 } ?: false
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

            })
            buttonSend.setOnClickListener {
                // TODO : Call API
                lifecycleScope.launch {
                    delay(500)
                    Toast.makeText(requireContext(), R.string.text_reported, Toast.LENGTH_SHORT).show()
                    // State may already be saved when the delay ends, so this dismiss variant
                    // avoids the exception a plain dismiss would throw then.
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    fun show(manager: FragmentManager) {
        // A fixed tag lets the FragmentManager find this sheet by name.
        super.show(manager, "ReportProfileBottomSheet")
    }
}
