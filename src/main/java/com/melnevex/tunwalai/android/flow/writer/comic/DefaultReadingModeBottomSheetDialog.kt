/*
 * Shows a bottom sheet with two radio choices for the comic's default reading mode, horizontal or
 * vertical, and reports the user's pick. The starting mode arrives as a Serializable in the
 * fragment arguments from newInstance and is read lazily, defaulting to Vertical. setupView checks
 * the matching radio first and then attaches the change listener. Each change waits 300 ms, passes
 * the chosen mode to the first OnDefaultReadingModeListener it finds, and then closes the sheet.
 */
package com.melnevex.tunwalai.android.flow.writer.comic

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.melnevex.tunwalai.android.databinding.BottomSheetDefaultReadingModeBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.dialog.BaseBottomSheetDialogFragment
import com.melnevex.tunwalai.android.kotlin.DialogFragmentViewBindingDelegate
import com.melnevex.tunwalai.android.view.ConstraintRadioGroup
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DefaultReadingModeBottomSheetDialog : BaseBottomSheetDialogFragment() {

    companion object {
        private const val KEY_DEFAULT_READING_MODE = "KEY_DEFAULT_READING_MODE"

        /**
         * Puts the mode into the arguments Bundle rather than a field, so the value is kept when
         * the system recreates the fragment.
         */
        fun newInstance(defaultReadingMode: DefaultReadingMode): DefaultReadingModeBottomSheetDialog {
            val args = Bundle()
            args.putSerializable(KEY_DEFAULT_READING_MODE, defaultReadingMode)
            return DefaultReadingModeBottomSheetDialog().apply {
                arguments = args
            }
        }

    }

    val binding: BottomSheetDefaultReadingModeBinding by DialogFragmentViewBindingDelegate(BottomSheetDefaultReadingModeBinding::bind)
    /**
     * Falls back to Vertical when there are no arguments or the stored value is not a
     * DefaultReadingMode.
     */
    val defaultReadingMode: DefaultReadingMode by lazy {
        arguments?.getSerializable(KEY_DEFAULT_READING_MODE) as? DefaultReadingMode
                ?: DefaultReadingMode.Vertical
    }

    override fun getContentLayoutId(): Int = R.layout.bottom_sheet_default_reading_mode

    override fun initialize() {
    }

    override fun setupView() {
        // Any mode other than Horizontal checks the vertical radio, which matches the Vertical
        // fallback above.
        binding.radioGroupDefaultReadingMode.check(when (defaultReadingMode) {
            DefaultReadingMode.Horizontal -> R.id.radio_horizontal_scroll
            else -> R.id.radio_vertical_scroll
        })
        binding.radioGroupDefaultReadingMode.setOnCheckedChangeListener(object : ConstraintRadioGroup.OnCheckedChangeListener {
            override fun onCheckedChange(group: ConstraintRadioGroup, checkedId: Int) {
                // An unknown checked id maps to Vertical as well, so the callback always receives
                // a mode.
                val defaultReadingMode = when (checkedId) {
                    R.id.radio_horizontal_scroll -> DefaultReadingMode.Horizontal
                    R.id.radio_vertical_scroll -> DefaultReadingMode.Vertical
                    else -> DefaultReadingMode.Vertical
                }
                // Because it runs in lifecycleScope, the delayed callback and dismiss are
                // cancelled if the fragment's lifecycle is destroyed within the 300 ms.
                lifecycleScope.launch {
                    delay(300L)
                    // Listener is looked up on the activity, then the target fragment, then the parent fragment
                    val listener = (activity as? OnDefaultReadingModeListener ?: targetFragment as? OnDefaultReadingModeListener) ?: parentFragment as? OnDefaultReadingModeListener
                    // If none of the three implements the interface, nothing is told of the
                    // change, but the sheet is still dismissed.
                    listener?.onDefaultReadingModeChanged(defaultReadingMode)
                    dismiss()
                }
            }
        })
    }

    override fun bindListener() {
    }

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    interface OnDefaultReadingModeListener {
        fun onDefaultReadingModeChanged(defaultReadingMode: DefaultReadingMode)
    }
}
