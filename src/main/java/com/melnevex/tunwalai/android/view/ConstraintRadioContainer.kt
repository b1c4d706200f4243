/*
 * A click can only turn the flag on, and setChecked(false) from code is the only way to turn it
 * off. setChecked copies the flag to every descendant, redraws itself with state_checked, and then
 * reports the change: first to the public listener, then to the group's widget listener.
 * mBroadcasting keeps the reporting from nesting.
 */
package com.melnevex.tunwalai.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * A ConstraintLayout that acts as one radio button of a ConstraintRadioGroup: a click checks it
 * (never unchecks it), its checked state is given to its children (so their state drawables
 * follow), and changes are reported to the group.
 */
open class ConstraintRadioContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), Checkable {

    interface OnCheckedChangeListener {
        fun onCheckedChanged(radioContainer: ConstraintRadioContainer, isChecked: Boolean)
    }

    private var mChecked = false
    /**
     * This is true while listeners run. A listener that changes the state again still updates the
     * flag, children and drawables, but that nested change reports nothing.
     */
    private var mBroadcasting = false
    private var mOnCheckedChangeWidgetListener: OnCheckedChangeListener? = null
    private var mOnCheckedChangeListener: OnCheckedChangeListener? = null

    init {
        isClickable = true
    }

    // A touch anywhere on the choice, its picture included, is the container's own click.
    override fun onInterceptTouchEvent(ev: MotionEvent) = true

    override fun performClick(): Boolean {
        toggle()
        return super.performClick()
    }

    override fun isChecked(): Boolean = mChecked

    override fun toggle() {
        // A checked container stays checked when clicked again, as a radio button does.
        if (!isChecked) {
            isChecked = true
        }
    }

    override fun setChecked(checked: Boolean) {
        if (mChecked == checked) return
        mChecked = checked
        setChildrenChecked(this, checked)
        refreshDrawableState()
        if (mBroadcasting) return
        mBroadcasting = true
        // The public listener hears of the change before the widget listener does.
        mOnCheckedChangeListener?.onCheckedChanged(this, mChecked)
        mOnCheckedChangeWidgetListener?.onCheckedChanged(this, mChecked)
        mBroadcasting = false
    }

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        mOnCheckedChangeListener = listener
    }

    /**
     * Used by ConstraintRadioGroup only.
     */
    fun setOnCheckedChangeWidgetListener(listener: OnCheckedChangeListener?) {
        mOnCheckedChangeWidgetListener = listener
    }

    private fun setChildrenChecked(view: View, checked: Boolean) {
        // The walk reaches descendants at any depth. Checkable views get isChecked; all others get
        // isSelected, so their selector drawables react too. A view that is not a ViewGroup ends
        // the walk.
        if (view is android.view.ViewGroup) {
            for (i in 0 until view.childCount) {
                val child = view.getChildAt(i)
                if (child is Checkable) {
                    child.isChecked = checked
                } else {
                    child.isSelected = checked
                }
                setChildrenChecked(child, checked)
            }
        }
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // The extra slot holds CHECKED_STATE_SET when it is merged.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (isChecked) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET)
        }
        return drawableState
    }

    private companion object {
        val CHECKED_STATE_SET = intArrayOf(android.R.attr.state_checked)
    }
}
