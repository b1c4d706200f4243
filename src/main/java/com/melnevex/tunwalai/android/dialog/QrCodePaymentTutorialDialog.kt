/*
 * Shows a QR code payment tutorial dialog that closes from its own button, and can limit how often
 * it appears. Callers must use show(manager, isCheckLimit), because the inherited show variants
 * throw. When the limit is checked, a counter in a private SharedPreferences file is read,
 * compared with three, and raised before the dialog is shown.
 */
package com.melnevex.tunwalai.android.dialog

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.melnevex.tunwalai.android.databinding.DialogFragmentQrCodePaymentTutorialBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.DialogFragmentViewBindingDelegate
import com.melnevex.tunwalai.android.manager.Contextor

class QrCodePaymentTutorialDialog : DialogFragment() {

    private val binding by DialogFragmentViewBindingDelegate(DialogFragmentQrCodePaymentTutorialBinding::bind)

    /**
     * Fetched again on each access from the context held by Contextor. The count therefore
     * outlives this fragment and is shared by every instance.
     */
    private val pref: SharedPreferences
        get() = Contextor.getInstance().context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the dialog is created, because setStyle has no effect once the dialog
        // exists.
        setStyle(STYLE_NORMAL, R.style.TransparentDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_fragment_qr_code_payment_tutorial, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.buttonCloseDialog.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Both inherited show variants throw, so no caller can skip the fixed tag or the limit check.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        throw IllegalStateException("call show(manager: FragmentManager) instead.")
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        throw IllegalStateException("call show(manager: FragmentManager) instead.")
    }

    /**
     * With isCheckLimit true, counts 0, 1 and 2 show the dialog and become 1, 2 and 3. From 3 on,
     * the call returns without showing anything. With false, the dialog always shows and the count
     * is left unchanged.
     */
    fun show(manager: FragmentManager, isCheckLimit: Boolean = false) {
        if (isCheckLimit) {
            if (hasAlreadyShowThreeTimes()) {
                return
            }
            countShowingDialog()
        }
        super.show(manager, "QrCodePaymentTutorialDialog")
    }

    private fun hasAlreadyShowThreeTimes(): Boolean =
        pref.getInt(COUNT_SHOWING_DIALOG, 0) >= 3

    private fun countShowingDialog() {
        val count = pref.getInt(COUNT_SHOWING_DIALOG, 0)
        // apply() writes to disk asynchronously, but the in-memory value changes at once, so a
        // later check in the same process sees the new count.
        pref.edit().putInt(COUNT_SHOWING_DIALOG, count + 1).apply()
    }

    companion object {
        private const val PREF_NAME = "pref_qr_payment_tutorial"
        private const val COUNT_SHOWING_DIALOG = "$PREF_NAME.countShowingDialog"
    }
}
