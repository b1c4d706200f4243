/*
 * Wraps an AlertDialog holding a horizontal spinner and a message label, built once in init with
 * the loading string and cancelling turned off. show is posted to the main looper so callers on
 * any thread can use it, and dismiss first drops any pending posts. setMessage writes straight
 * into the shared TextView, so the text can change before or while the dialog is up.
 */
package com.melnevex.tunwalai.android.ui

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import com.melnevex.tunwalai.android.dev.ezy.R

class CustomProgressDialog(private val context: Context) {
    private var handler: Handler = Handler(Looper.getMainLooper())
    val textView by lazy { TextView(context) }
    /**
     * Starts as null and is then set by init; property initializers and init run in source order,
     * so init must stay below this line or the null would overwrite the built dialog.
     */
    private var dialog: AlertDialog? = null

    fun isShowing(): Boolean {
        return dialog?.isShowing == true
    }

     fun setCancelable(cancelable: Boolean) {
        dialog?.setCancelable(cancelable)
    }

    fun setMessage(message: String): CustomProgressDialog {
        textView.text = message
        return this
    }

    fun show() {
        if (isShowing() == false)
            handler.post {
                dialog?.show()
            }
    }

    fun dismiss() {
        // Clears a show still queued by show(), so a dismiss that arrives first keeps the dialog
        // from opening afterwards.
        handler.removeCallbacksAndMessages(null)
        if (isShowing())
            dialog?.dismiss()
    }

    /**
     * Converts dp to pixels with the context's display density, e.g. 16 dp at density 2.0 gives
     * 32.0.
     */
    fun Number.dp2px(): Float {
        val px = toFloat()
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, px, context.resources?.displayMetrics)
    }

    init {
        val rootView = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            minimumHeight = 84.dp2px().toInt()

        }

        val progressBar = ProgressBar(context).apply {
            layoutParams = LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                gravity = Gravity.CENTER_VERTICAL
                marginStart = 16.dp2px().toInt()
            }
        }

        textView.apply {
            layoutParams = LinearLayout.LayoutParams(0, WRAP_CONTENT, 1f).apply {
                marginStart = 16.dp2px().toInt()
                gravity = Gravity.CENTER_VERTICAL
            }
            setTextColor(ContextCompat.getColor(context, android.R.color.darker_gray))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 20F)
            text = context.getString(R.string.text_loading)

        }
        rootView.addView(progressBar)
        rootView.addView(textView)

        dialog = AlertDialog.Builder(context).setView(rootView).setCancelable(false).create()
    }
}
