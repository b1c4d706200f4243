package com.melnevex.lib.chatnovel.fragments

import android.content.DialogInterface
import android.os.Bundle
import androidx.annotation.StyleRes
import androidx.fragment.app.DialogFragment

/**
 * Base of the chat editor's dialogs: subclasses set up their views in initView and initValue,
 * and may give a dialog theme (getStyle) and window animation (getAnimation); 0 keeps the default.
 */
open class BaseFragment : DialogFragment() {

    private var onDismissListener: DialogInterface.OnDismissListener? = null

    /**
     * Find and set up views
     */
    open fun initView() {}

    /**
     * Load initial values into views
     */
    open fun initValue() {}

    @StyleRes
    open fun getStyle(): Int = 0

    @StyleRes
    open fun getAnimation(): Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val style = getStyle()
        if (style != 0) {
            setStyle(STYLE_NORMAL, style)
        }
    }

    override fun onStart() {
        super.onStart()
        val animation = getAnimation()
        if (animation != 0) {
            dialog?.window?.setWindowAnimations(animation)
        }
    }

    /**
     * Called after the dialog is dismissed, however that happens.
     */
    fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        onDismissListener = listener
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.onDismiss(dialog)
    }
}
