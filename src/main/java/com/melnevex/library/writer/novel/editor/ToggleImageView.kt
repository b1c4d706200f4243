/*
 * Image view that tints itself to show one of three states: disabled, checked or unchecked.
 * mEnabled and mChecked hold all of its state, and each change through isChecked or setEnabled
 * reapplies the tint through updateState. Disabling clears the checked flag, and attempts to check
 * while disabled are ignored, so re-enabling shows the unchecked tint until it is checked again.
 */
package com.melnevex.library.writer.novel.editor

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.melnevex.ebook.R

/**
 * An ImageView which can toggle and disable its colors.
 */
class ToggleImageView(context: Context?, attrs: AttributeSet?) : ImageView(context, attrs) {
    private var mChecked = false
    private var mEnabled = true

    var isChecked: Boolean
        get() = mChecked
        set(checked) {
            // Ignored while disabled, so the disabled tint stays.
            if (!mEnabled) {
                return
            }
            if (mChecked != checked) {
                mChecked = checked
            }
            // Runs even when the value is unchanged, reapplying the tint.
            updateState()
        }

    override fun isEnabled(): Boolean {
        return mEnabled
    }

    override fun setEnabled(enabled: Boolean) {
        mEnabled = enabled
        if (!enabled) {
            mChecked = false
        }
        updateState()
    }

    /**
     * The disabled state takes priority over checked when the tint color is chosen.
     */
    fun updateState() {
        if (mEnabled) {
            if (mChecked) {
                setColorFilter(ContextCompat.getColor(context, R.color.colorToggleImageViewActive))
            } else {
                setColorFilter(ContextCompat.getColor(context, R.color.colorToggleImageViewUnchecked))
            }
        } else {
            setColorFilter(ContextCompat.getColor(context, R.color.colorToggleImageViewDisabled))
        }
    }
}
