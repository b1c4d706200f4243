/*
 * Asks the user for the existing PIN and checks it as they type. Once the field holds at least 4
 * characters, the text is compared with Util.loadLockScreen. A match hides the keyboard and tells
 * the first Delegate found. A mismatch shows the error and empties the field.
 */
package com.melnevex.tunwalai.android.activity.pin

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.shared.models.kotlin.visible
import com.melnevex.tunwalai.android.databinding.FragmentPinScreenBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import com.melnevex.tunwalai.android.utils.Util

class PinScreenFragment : PinFragment() {

    private val binding by FragmentViewBindingDelegate(FragmentPinScreenBinding::bind)

    interface Delegate {
        fun onPasswordCorrected()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_pin_screen, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showKeyboard(binding.pinEditText)
        binding.pinEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Runs after every edit. The error is hidden on each keystroke, so it stays visible
            // only until the next digit is typed.
            override fun afterTextChanged(s: Editable) {
                binding.textViewPinErrorMessage.gone()
                if (s.length >= MAX_PIN_LENGTH) {
                    if (Util.loadLockScreen(requireContext()) == s.toString()) {
                        hideKeyboard(binding.pinEditText)
                        // Looks for a Delegate in the host activity, then the target fragment,
                        // then the parent fragment. If none of them implements it, nothing is told
                        // of the correct PIN.
                        val delegate =
                            (activity as? Delegate)
                                ?: targetFragment as? Delegate
                                ?: parentFragment as? Delegate
                        delegate?.onPasswordCorrected()
                    } else {
                        binding.textViewPinErrorMessage.visible()
                        // Passes this watcher so that clearPin can detach it while emptying the
                        // field.
                        clearPin(binding.pinEditText, this)
                    }
                }
            }
        })
    }
}
