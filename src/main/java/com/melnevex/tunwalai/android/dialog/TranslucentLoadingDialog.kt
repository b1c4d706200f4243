/*
 * Wraps a non-cancelable AlertDialog that shows the loading layout on a translucent background.
 * show and dismiss do nothing when the dialog is already in that state. The extension functions
 * let a Fragment or Context declare one with by, through TranslucentLoadingDelegate.
 */
package com.melnevex.tunwalai.android.dialog

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import com.melnevex.tunwalai.android.databinding.DialogContentLoadingBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import androidx.fragment.app.Fragment

class TranslucentLoadingDialog(
    private val context: Context
) {

    private val mDialog: AlertDialog

    /**
     * The dialog is built once here and reused by every show and dismiss.
     */
    init {
        val binding = DialogContentLoadingBinding.inflate(LayoutInflater.from(context), null, false)
        mDialog = AlertDialog.Builder(context, R.style.LoadingDialogStyle)
            .setView(binding.root)
            .setCancelable(false)
            .create()
        binding.root.setBackgroundColor(
            ContextCompat.getColor(
                context,
                com.melnevex.shared.models.R.color.transparent_white_daynight_percent_90
            )
        )
    }

    val isShowing: Boolean get() = mDialog.isShowing

    fun show() {
        // The isShowing check keeps repeated show calls from showing the dialog again while it is
        // already up.
        if (!isShowing) mDialog.show()
    }

    fun dismiss() {
        if (isShowing) mDialog.dismiss()
    }
}

/**
 * The receiver is not used and only limits where the function is offered. The receiver-style block
 * is accepted where the delegate expects a one-argument function.
 */
fun Fragment.translucentLoadingDialog(block: TranslucentLoadingDialog.() -> Unit = {}) : TranslucentLoadingDelegate {
    return TranslucentLoadingDelegate(block)
}

fun Context.translucentLoadingDialog(block: TranslucentLoadingDialog.() -> Unit = {}) : TranslucentLoadingDelegate {
    return TranslucentLoadingDelegate(block)
}
