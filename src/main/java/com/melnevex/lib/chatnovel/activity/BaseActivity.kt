/*
 * Base activity that gives subclasses a loading dialog, alert dialogs, toasts and keyboard hiding,
 * plus empty initView/initValue hooks that subclasses fill in and call themselves. Loading-dialog
 * requests are wrapped in Messages and passed through a private Handler. Its callback checks the
 * activity lifecycle before touching the single tracked ProgressDialog, so show and dismiss share
 * that one field.
 */
package com.melnevex.lib.chatnovel.activity

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.melnevex.lib.chatnovel.R

open class BaseActivity : AppCompatActivity() {
    /**
     * The one progress dialog this activity tracks; it is replaced on each show and only
     * dismissed, never reset to null.
     */
    private var mProgressDialog: ProgressDialog? = null

    companion object {
        private const val MESSAGE = "message"
        private const val SHOW_LOADING_DIALOG = 0
        private const val DISMISS_LOADING_DIALOG = 1
    }

    /**
     * Find and set up views
     */
    open fun initView() {}

    /**
     * Load initial values into views
     */
    open fun initValue() {}


    /**
     * Internal handler to update ui
     */
    private val mHandler = Handler(Handler.Callback { msg ->
        when (msg.what) {
            // Showing a dialog is skipped once the activity is finishing, dismissing once it is
            // destroyed (its windows are gone by then).
            SHOW_LOADING_DIALOG -> if (!isFinishing) showInternalLoadingDialog(msg)
            DISMISS_LOADING_DIALOG -> if (!isDestroyed) dismissInternalLoadingDialog()
            else -> {
            }
        }
        // Returning false lets the Handler fall through to its own handleMessage, which does
        // nothing by default.
        false
    })

    open fun showLoadingDialog(loadingText: String) {
        val bundle = Bundle()
        bundle.putString(MESSAGE, loadingText)
        val msg = Message()
        msg.data = bundle
        msg.what = SHOW_LOADING_DIALOG
        // dispatchMessage runs the callback at once on the calling thread instead of queueing it,
        // so the dialog exists before this returns and the caller must be on the UI thread.
        mHandler.dispatchMessage(msg)
    }

    open fun dismissLoadingDialog() {
        val msg = Message()
        msg.what = DISMISS_LOADING_DIALOG
        mHandler.dispatchMessage(msg)
    }

    /**
     * A null view, or one with no window token because it is not attached, is ignored.
     */
    fun hiedKeyboard(view: View?) {
        if (view != null && view.windowToken != null) {
            val inputMethodManager =
                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
            view.clearFocus()
            // Toggling focusable off and back on, then enabling touch focus, leaves the view able
            // to take focus again on a later tap.
            view.isFocusable = false
            view.isFocusable = true
            view.isFocusableInTouchMode = true
        }
    }

    fun showToast(message: String) {
        try {
            // Any exception from building or showing the toast is swallowed and never reaches the
            // caller.
            if (applicationContext != null) Toast.makeText(applicationContext, message, Toast.LENGTH_SHORT).show()
        } catch (err: Exception) {
        }
    }

    private fun dismissInternalLoadingDialog() {
        if (mProgressDialog != null && mProgressDialog?.isShowing!!) {
            mProgressDialog?.dismiss()
        }
    }

    private fun showInternalLoadingDialog(msg: Message) {
        // Closing the current dialog first stops a second show from leaving the earlier one on
        // screen after its reference is overwritten.
        dismissInternalLoadingDialog()
        mProgressDialog = ProgressDialog.show(
            this@BaseActivity, "Loading...",
            msg.data.getString(MESSAGE)
        )
    }

    var isEnableAnalytic = false

    fun setEnableAnalytic() {
        isEnableAnalytic = true
    }

    fun showAlertDialog(
        title: String,
        message: String,
        onConfirm: DialogInterface.OnClickListener
    ): AlertDialog? = showAlertDialog(title, message, true, true, onConfirm)


    fun showAlertDialog(
        title: String,
        message: String,
        showPositive: Boolean,
        showNegative: Boolean,
        listener: DialogInterface.OnClickListener? = null
    ): AlertDialog? {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(title)
        builder.setMessage(message)
        if (showPositive)
            builder.setPositiveButton(getString(R.string.ok)) { dialog,
                                                                which -> listener?.onClick(dialog, which)
            }
        if (showNegative)
            builder.setNegativeButton(getString(R.string.cancel)) { dialog, _ ->
                dialog.dismiss()
            }
        // When the activity is destroyed the dialog is built but not shown, and callers get null.
        if (!isDestroyed) {
            return builder.show()
        }
        return null
    }

}
