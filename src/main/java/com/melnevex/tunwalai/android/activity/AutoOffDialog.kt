package com.melnevex.tunwalai.android.activity

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.melnevex.tunwalai.android.dev.ezy.R

/**
 * Tells the reader the balance is too low for auto-purchase and offers to top up. storyId names
 * the story whose auto-purchase is concerned; it is not shown.
 */
object AutoOffDialog {

    interface OnDialogListener {
        fun onOK()
        fun onCancel()
        fun onNoneAction()
    }

    /**
     * OK and Cancel report the button tapped. Closing the dialog any other way (back press,
     * outside touch) reports onNoneAction. Exactly one callback runs per dialog.
     */
    fun showDialog(context: Context, storyId: String?, listener: OnDialogListener) {
        var answered = false
        AlertDialog.Builder(context)
            .setMessage(R.string.text_your_coin_not_enough)
            .setPositiveButton(R.string.text_ok) { dialog, _ ->
                answered = true
                dialog.dismiss()
                listener.onOK()
            }
            .setNegativeButton(R.string.cancel) { dialog, _ ->
                answered = true
                dialog.dismiss()
                listener.onCancel()
            }
            .setOnDismissListener {
                if (!answered) listener.onNoneAction()
            }
            .show()
    }
}
