/*
 * Lets callers set the sheet's listener either as an object or as a lambda; the lambda form wraps
 * it in a Listener whose confirm callback runs it.
 */
package com.melnevex.tunwalai.android.fragment

import com.melnevex.tunwalai.android.flow.library.ConfirmDeleteBottomSheetDialogFragment

/**
 * Function forms of ConfirmDeleteBottomSheetDialogFragment.listener used by the shelf screens.
 */
fun ConfirmDeleteBottomSheetDialogFragment.setListener(listener: ConfirmDeleteBottomSheetDialogFragment.Listener?) {
    this.listener = listener
}

fun ConfirmDeleteBottomSheetDialogFragment.setListener(onConfirmDelete: () -> Unit) {
    this.listener = object : ConfirmDeleteBottomSheetDialogFragment.Listener {
        override fun confrimDelete() {
            onConfirmDelete()
        }
    }
}
