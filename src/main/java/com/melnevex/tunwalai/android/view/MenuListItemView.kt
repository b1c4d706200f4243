/*
 * Shows one menu row built from an inflated layout and filled once from XML attributes: a start
 * icon, an optional text resource and a trailing arrow that can be hidden. The attributes are read
 * only in the constructor, so later changes go through binding.
 */
package com.melnevex.tunwalai.android.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.ViewMenulistItemBinding
import com.melnevex.tunwalai.android.kotlin.inflater

class MenuListItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Inflated and attached to this view on first access, which happens in init.
     */
    val binding by lazy { ViewMenulistItemBinding.inflate(context.inflater, this, true) }
    private var mIsShowArrowIcon = true
    private var mDrawable: Drawable? = null
    private var mText = 0

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.MenuListItemView, 0, 0)

        try {
            mDrawable = a.getDrawable(R.styleable.MenuListItemView_MenuItem_Icon)
            mText = a.getResourceId(R.styleable.MenuListItemView_MenuItem_Text, 0)
            mIsShowArrowIcon =
                a.getBoolean(R.styleable.MenuListItemView_MenuItem_IsShowArrowIcon, true)
        } finally {
            a.recycle()
        }

        binding.menuItem.setCompoundDrawablesRelativeWithIntrinsicBounds(mDrawable, null, null, null)
        // A resource id of 0 means the attribute was absent, so the layout's own text stays.
        if (mText != 0) binding.menuItem.setText(mText)
        binding.iconArrow.visibility = if (mIsShowArrowIcon) View.VISIBLE else View.GONE
    }
}
