/*
 * Gives the PIN screens shared keyboard handling and a way to empty the PIN field without
 * triggering its own watcher. Both subclasses check the PIN length against 4.
 */
package com.melnevex.tunwalai.android.activity.pin

import android.content.Context
import android.text.TextWatcher
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.melnevex.tunwalai.android.fragment.BaseFragment
import com.poovam.pinedittextfield.SquarePinField

open class PinFragment: BaseFragment() {
    companion object {
        const val MAX_PIN_LENGTH = 4
    }

    fun showKeyboard(text: EditText?) {
        text?.requestFocus()
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

    }

    fun hideKeyboard(text: EditText?) {
        (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.hideSoftInputFromWindow(text?.windowToken, 0)
    }

    /**
     * The watcher is detached first so that setText("") does not run afterTextChanged on the
     * emptied text. It is then reattached so later typing is still checked.
     */
    fun clearPin(field: SquarePinField?, listener: TextWatcher) {
        field?.removeTextChangedListener(listener)
        field?.setText("")
        field?.addTextChangedListener(listener)
    }
}
