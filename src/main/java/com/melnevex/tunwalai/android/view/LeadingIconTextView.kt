package com.melnevex.tunwalai.android.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Layout
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.text.style.LeadingMarginSpan
import android.util.AttributeSet
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.melnevex.shared.utils.dpi
import com.melnevex.tunwalai.android.R

@SuppressLint("DrawAllocation")
class LeadingIconTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    private var icon: Drawable? = null
    private var iconSize: Int = 0
    private var iconPadding: Int = 0

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.LeadingIconTextView)

        try {
            setIcon(a.getDrawable(R.styleable.LeadingIconTextView_icon))
            setIconSize(
                a.getDimensionPixelSize(
                    R.styleable.LeadingIconTextView_iconSize,
                    16.dpi()
                )
            )

            setIconPadding(a.getDimensionPixelSize(R.styleable.LeadingIconTextView_iconPadding, 0))
        } finally {
            a.recycle()
        }
        // Text from XML was set by the superclass constructor, before the icon size and padding
        // were read, so it is set again to take the leading margin they give.
        setText(text)
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        // Remove existing spans
        if (text is Spanned) {
            text.getSpans(0, text.length, Any::class.java)
                .forEach { SpannableString.valueOf(text).removeSpan(it) }
        }

        val content = SpannableStringBuilder()
        // Only the first line is indented, by start padding plus icon padding plus icon size. For
        // example, 8 + 4 + 16 gives a 28 px indent, which leaves room for the icon.
        val leadingSpan = LeadingMarginSpan.Standard(paddingStart + iconPadding + iconSize, 0)
        val start = content.length
        content.append(text)
        // A margin this view gave the text before is dropped, so setting its own text again does
        // not add a second one.
        content.getSpans(start, content.length, LeadingMarginSpan.Standard::class.java).forEach { content.removeSpan(it) }
        content.setSpan(leadingSpan, start, content.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        super.setText(content, type)
    }

    fun setIcon(@DrawableRes resId: Int) {
        try {
            icon = ContextCompat.getDrawable(context, resId)
            // This sets the bounds on the new drawable. A drawable whose bounds were never set
            // draws nothing.
            setIconSize(iconSize)
            invalidate()
        } catch (e: Exception) {
            // A resource id that cannot be resolved leaves no icon instead of throwing.
            icon = null
        }
    }

    fun setIcon(icon: Drawable?) {
        this.icon = icon
        icon?.setBounds(0, 0, iconSize, iconSize)
        invalidate()
    }

    fun setIconSize(iconSize: Int) {
        this.iconSize = iconSize
        icon?.setBounds(0, 0, iconSize, iconSize)
        invalidate()
    }

    fun setIconPadding(padding: Int) {
        iconPadding = padding
        invalidate()
    }

    val previewLayout: Layout
        @SuppressLint("DrawAllocation")
        get() {
            val content = SpannableStringBuilder()
            val leadingSpan = LeadingMarginSpan.Standard(paddingStart + iconPadding + iconSize, 0)
            val start = content.length
            content.append(text)
            content.setSpan(leadingSpan, start, content.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

            paint.color = textColors.defaultColor
            return if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                StaticLayout.Builder.obtain(content, 0, text.length, paint, measuredWidth).build()
            } else {
                @Suppress("DEPRECATION")
                StaticLayout(content, paint, measuredWidth, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false)
            }
        }

    override fun onDraw(canvas: Canvas) {
        if (isInEditMode) {
            // In the layout preview, the text is drawn from previewLayout rather than by the
            // superclass. The icon is still drawn below.
            previewLayout.draw(canvas)
        } else {
            super.onDraw(canvas)
        }

        if (text.isNullOrEmpty() || layout == null) {
            return
        }

        // The icon is centred on the first line. For example, with top 0, bottom 20 and size 16,
        // iconTop is 0 + 10 - 8 = 2. Layout coordinates start below the top padding, so the icon
        // is moved down by it as the text is.
        val firstLineTop = layout.getLineTop(0)
        val bottom = layout.getLineBottom(0)
        // Center the icon vertically on the first line
        val iconTop = firstLineTop + (bottom - firstLineTop) / 2 - iconSize / 2

        // The translation is undone after drawing, so it does not affect later drawing on this
        // canvas.
        canvas.save()
        canvas.translate(paddingStart.toFloat(), (totalPaddingTop + iconTop).toFloat())
        icon?.draw(canvas)
        canvas.restore()
    }
}
