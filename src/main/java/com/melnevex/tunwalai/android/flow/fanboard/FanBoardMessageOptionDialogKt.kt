/*
 * Runs the given action, then dismisses this dialog.
 */
package com.melnevex.tunwalai.android.flow.fanboard

import android.app.Dialog

fun Dialog.doAfterDismiss(doOnClick: () -> Unit) {
    doOnClick()
    dismiss()
}
