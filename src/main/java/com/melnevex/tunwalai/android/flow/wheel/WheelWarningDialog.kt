/*
 * Shows a one-message warning as a bottom sheet with an OK button that dismisses it. It can only
 * be created through Builder, which checks for a message and then shows the sheet.
 */
package com.melnevex.tunwalai.android.flow.wheel

import android.content.Context
import android.widget.Button
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.melnevex.tunwalai.android.dev.ezy.R

class WheelWarningDialog private constructor(context: Context, message: String) :
    BottomSheetDialog(context, R.style.BottomSheetDialogTheme) {

    init {
        setContentView(R.layout.dialog_wheel_warning)

        val textView = findViewById<TextView>(R.id.textView1)
        val buttonOk = findViewById<Button>(R.id.buttonOk)

        textView?.text = message
        buttonOk?.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Collects the message, then builds and shows the dialog in one show() call.
     */
    class Builder(val context: Context) {

        var message: String? = null

        fun message(message: String) = apply {
            this.message = message
        }

        fun show() {
            // Calling show() without message(...) fails fast instead of showing an empty sheet.
            val message = this.message ?: throw IllegalStateException("message should not be null.")
            WheelWarningDialog(context, message).show()
        }
    }
}
