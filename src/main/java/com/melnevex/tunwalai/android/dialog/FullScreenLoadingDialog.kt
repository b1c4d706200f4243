/*
 * Wraps a non-cancelable AlertDialog, styled as a loading screen, whose content comes from an
 * inflated layout with a white day/night background color. show() and dismiss() check isShowing
 * first, so repeated calls do nothing.
 */
package com.melnevex.tunwalai.android.dialog

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import com.melnevex.tunwalai.android.databinding.DialogContentLoadingBinding
import com.melnevex.tunwalai.android.dev.ezy.R

class FullScreenLoadingDialog(private val context: Context) {
    val mDialog: AlertDialog

    val isShowing: Boolean
        get() = mDialog.isShowing

    init {
        // Inflated with no parent because the dialog hosts the view.
        val binding = DialogContentLoadingBinding.inflate(LayoutInflater.from(context), null, false)

        mDialog = AlertDialog.Builder(context, R.style.LoadingDialogStyle)
            .setView(binding.root)
            .setCancelable(false)
            .create()

        binding.root.setBackgroundColor(
            ContextCompat.getColor(context, com.melnevex.shared.models.R.color.colorWhiteDayNight)
        )
    }

    fun show() {
        if (!isShowing) mDialog.show()
    }

    fun dismiss() {
        if (isShowing) mDialog.dismiss()
    }
}
