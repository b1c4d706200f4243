/*
 * Puts plain text on the system clipboard and calls back once the clipboard reports a primary clip
 * whose first item matches that text.
 */
package com.melnevex.tunwalai.android.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

object ClipboardUtils {

    fun copyToClipboard(context: Context, textToCopy: String, callback: () -> Unit) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Registered before setPrimaryClip so the resulting change is not missed; it removes
        // itself after the first match and stays registered if no match ever arrives.
        clipboard.addPrimaryClipChangedListener(object : ClipboardManager.OnPrimaryClipChangedListener{
            override fun onPrimaryClipChanged() {
                if(clipboard.primaryClip?.getItemAt(0)?.text?.toString() == textToCopy){
                    callback()
                    clipboard.removePrimaryClipChangedListener(this)
                }
            }
        })
        clipboard.setPrimaryClip(ClipData.newPlainText(textToCopy, textToCopy))
    }

}
