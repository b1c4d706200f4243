/*
 * A boolean mChecked is the whole state. performClick flips it through toggle and setChecked, and
 * setChecked redraws and tells the listener. onCreateDrawableState then adds state_checked while
 * the flag is set, so state-list drawables and text colours follow it.
 */
package com.melnevex.tunwalai.android.view

import android.content.Context
import android.util.AttributeSet
import android.widget.Checkable

/**
 * A DrawableTextView with a checked state (android:state_checked in its drawables and text
 * colours). A click toggles it; a change is reported to the OnCheckedChangeListener.
 */
open class CheckableDrawableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : DrawableTextView(context, attrs), Checkable {

    interface OnCheckedChangeListener {
        fun onCheckedChanged(isChecked: Boolean)
    }

    private var mChecked = false
    private var onCheckedChangeListener: OnCheckedChangeListener? = null

    init {
        // Clickable from the start, so a tap reaches performClick even when the layout sets no
        // clickable attribute.
        isClickable = true
    }

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        onCheckedChangeListener = listener
    }

    override fun performClick(): Boolean {
        // toggle runs before super.performClick, so an OnClickListener already reads the new
        // state.
        toggle()
        return super.performClick()
    }

    override fun isChecked(): Boolean = mChecked

    override fun setChecked(checked: Boolean) {
        // Assigning the current value returns at once, with no redraw and no listener call.
        if (mChecked == checked) return
        mChecked = checked
        refreshDrawableState()
        onCheckedChangeListener?.onCheckedChanged(checked)
    }

    override fun toggle() {
        isChecked = !mChecked
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is asked for so that state_checked has room when it is merged in.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (isChecked) {
            mergeDrawableStates(drawableState, intArrayOf(android.R.attr.state_checked))
        }
        return drawableState
    }
}
