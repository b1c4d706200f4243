package com.melnevex.tunwalai.android.dialog

import android.content.Context
import androidx.fragment.app.Fragment

/**
 * The receiver is unused; both overloads build the same delegate from block.
 */
fun Fragment.translucentLoadingDialog(block: TranslucentLoadingDialog.() -> Unit = {}) : TranslucentLoadingDelegate {
    return TranslucentLoadingDelegate(block)
}

fun Context.translucentLoadingDialog(block: TranslucentLoadingDialog.() -> Unit = {}) : TranslucentLoadingDelegate {
    return TranslucentLoadingDelegate(block)
}
