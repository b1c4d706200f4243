/*
 * Adapts a plain Kotlin lambda to Android's dialog click listener.
 */
package com.melnevex.tunwalai.android.activity

import android.content.DialogInterface

class Check4GClickListener(
    private val listener: () -> Unit
) : DialogInterface.OnClickListener {
    override fun onClick(
        p0: DialogInterface?,
        p1: Int
    ) {
        // The dialog and button index are ignored, so every button using this listener runs the
        // same action.
        listener()
    }
}
