/*
 * Sets a new PIN in two rounds. The first 4-character entry is held in password, and the field is
 * then emptied for a confirmation entry. validateAndSetupPassword saves a matching confirmation
 * with Util.saveLockScreen and tells the first Delegate found. A mismatch drops the held PIN and
 * starts over from the first round. The label text follows password through an observable
 * delegate.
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
import com.melnevex.tunwalai.android.databinding.FragmentPinSetupScreenBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import com.melnevex.tunwalai.android.utils.Util
import kotlin.properties.Delegates

class PinSetupScreenFragment: PinFragment() {

    private val binding by FragmentViewBindingDelegate(FragmentPinSetupScreenBinding::bind)

    interface Delegate {
        fun onSetupCompleted()
    }

    /**
     * Null means the first entry is still awaited. On every assignment the observer switches the
     * label between the entry prompt and the confirmation prompt, which needs the binding's view
     * to exist.
     */
    private var password: String? by Delegates.observable(null) { _, _, new ->
        if (new != null) {
            binding.textViewPinPassCodeLabel.text = getString(R.string.confirm_pin_passs_4_charactor)
        } else {
            binding.textViewPinPassCodeLabel.text = getString(R.string.pin_passs_4_charactor)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_pin_setup_screen, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showKeyboard(binding.pinSetupEditText)
        binding.pinSetupEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                binding.textViewPinErrorMessage.gone()
                if (s.length >= MAX_PIN_LENGTH) {
                    // For example, typing 1234 while password is null stores "1234" and clears the
                    // field. Typing 1234 again reaches validateAndSetupPassword with both values
                    // equal.
                    password?.let {
                        validateAndSetupPassword(it, s.toString(), this)
                    } ?: run {
                        password = s.toString()
                        clearPin(binding.pinSetupEditText, this)
                    }
                }
            }
        })
    }

    private fun validateAndSetupPassword(storedPassword: String, enteredPassword: String,
                                         watcher: TextWatcher) {
        if (storedPassword == enteredPassword) {
            Util.saveLockScreen(requireContext(), storedPassword)
            ((activity as? Delegate)
                ?: targetFragment as? Delegate
                ?: parentFragment as? Delegate)?.onSetupCompleted()
        } else {
            // Resetting to null switches the label back to the first prompt and makes the next 4
            // characters a new first entry.
            password = null
            binding.textViewPinErrorMessage.visible()
            clearPin(binding.pinSetupEditText, watcher)
        }

    }
}
