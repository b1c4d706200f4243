package com.melnevex.tunwalai.android.ui

import android.content.Context
import android.view.WindowManager
import android.widget.PopupWindow

/**
 * Dims what is behind a showing popup. Call after show; a popup that is not showing is left as
 * it is.
 */
fun PopupWindow.dimBehind(amount: Float = 0.5f) {
    if (!isShowing) return
    val container = contentView?.rootView ?: return
    val params = container.layoutParams as? WindowManager.LayoutParams ?: return
    val windowManager = container.context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager ?: return
    params.flags = params.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
    params.dimAmount = amount
    windowManager.updateViewLayout(container, params)
}
