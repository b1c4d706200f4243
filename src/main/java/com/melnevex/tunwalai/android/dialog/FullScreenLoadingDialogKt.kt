/*
 * Factory functions that let a Fragment or a Context declare a loading dialog with `by`, passing
 * an optional setup block to the delegate.
 */
@file:JvmName("FullScreenLoadingDialogKt")

package com.melnevex.tunwalai.android.dialog

import android.content.Context
import androidx.fragment.app.Fragment

fun Fragment.fullScreenLoadingDialog(
    block: FullScreenLoadingDialog.() -> Unit = {}
) = FullScreenLoadingDialogDelegate(block)

fun Context.fullScreenLoadingDialog(block: FullScreenLoadingDialog.() -> Unit = {}) =
    FullScreenLoadingDialogDelegate(block)
