/*
 * Wraps a centred ProgressBar in a transparent AlertDialog that is built once at construction. The
 * context is held weakly, so show and dismiss act only while it is still an Activity that is
 * neither finishing nor destroyed. Window exceptions are swallowed.
 */
package com.melnevex.tunwalai.android.ui

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import com.melnevex.tunwalai.android.dev.ezy.R
import java.lang.ref.WeakReference

class TransparentProgressDialog(context: Context?) {

    /**
     * If the context is already gone at construction, dialog stays null and every method does
     * nothing.
     */
    private val mContext: WeakReference<Context?> = WeakReference(context)

    private var dialog: AlertDialog? = null

    init {
        mContext.get()?.let { context ->
            val progressBar = FrameLayout(context)
            val pb = ProgressBar(context)

            val layout = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
            ).also {
                pb.background = null
                pb.layoutParams = it
            }

            progressBar.addView(pb)

            dialog = AlertDialog.Builder(context,R.style.TransparentDialogTheme)
                .setView(progressBar)
                .create()

            // Turns off dimming, and NOT_TOUCH_MODAL passes touches outside the dialog to the
            // windows behind it, so the screen stays usable during loading.
            dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
            dialog?.window?.setBackgroundDrawableResource(com.melnevex.shared.models.R.color.colorTransparent)
        }
    }

    fun show() {
        if (mContext.get() != null && mContext.get() is Activity) {
            val isFinishing = (mContext.get() as Activity).isFinishing
            val isDestroyed = (mContext.get() as Activity).isDestroyed
            if (!isFinishing && !isDestroyed) {
                try {
                    dialog?.show()
                } catch (e: Exception) {
                    // silent
                }
            }
        }
    }

    fun dismiss() {
        if (mContext.get() != null && mContext.get() is Activity) {
            val isFinishing = (mContext.get() as Activity).isFinishing
            val isDestroyed = (mContext.get() as Activity).isDestroyed
            // The isShowing check skips a dialog that was never shown or is already closed.
            if (dialog != null && dialog!!.isShowing && !isFinishing && !isDestroyed) {
                try {
                    dialog?.dismiss()
                } catch (e: Exception) {
                    // silent
                }
            }
        }
    }

    fun setOnCancelListener(func: () -> Unit) {
        // This works only if the dialog was built, and it replaces any earlier cancel listener.
        dialog?.setOnCancelListener { func() }
    }
}
