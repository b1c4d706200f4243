package com.melnevex.tunwalai.android.activity

import android.content.DialogInterface

/**
 * Runs the callback for any button; the dialog and which are ignored.
 */
private class Check4GClickListener(private val listener: () -> Unit) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        listener()
    }
}
