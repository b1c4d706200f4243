/*
 * Shows text with an optional white-tinted icon before it and, when enabled, a second icon after
 * it, all built into one spannable that replaces whatever text is set. The icons and the leading
 * size come from XML attributes read once in init. visibleIsEnd only flips a flag, so it takes
 * effect on the next setText call. Each setText rebuilds the content in order: leading icon span
 * on a placeholder space, then the caller's text under a leading-margin span, then the end icon
 * span on another placeholder space. Both icon spans draw their drawable centred between the
 * line's top and bottom.
 */
package com.melnevex.tunwalai.android.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.text.style.LeadingMarginSpan
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.melnevex.shared.utils.dpi
import com.melnevex.tunwalai.android.R
import java.lang.ref.WeakReference

class StoryLeadingIconTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    /**
     * Leading icon from sltvLeadingDrawable; when null, no leading placeholder is added.
     */
    private var mDrawable: Drawable? = null
    /**
     * Side of the square leading icon in pixels, also used as the first-line margin of the text
     * span.
     */
    private var mDrawableSize: Int = 24.dpi()
    /**
     * Icon appended after the text, added only while mIsEndVisible is true.
     */
    private var mIsEndDrawable: Drawable? = null
    private var mIsEndVisible = false

    init {
        // Styled attributes must be recycled after reading, hence the try/finally.
        val a = context.obtainStyledAttributes(attrs, R.styleable.StoryLeadingIconTextView)
        try {
            // leading icon
            mDrawable = a.getDrawable(R.styleable.StoryLeadingIconTextView_sltvLeadingDrawable)
            // leading icon size, defaults to the icon's own width
            mDrawableSize = a.getDimensionPixelSize(
                R.styleable.StoryLeadingIconTextView_sltvIconSize,
                mDrawable?.intrinsicWidth?.takeIf { it > 0 } ?: 24.dpi()
            )
            // end icon
            mIsEndDrawable = a.getDrawable(R.styleable.StoryLeadingIconTextView_sltvEndDrawable)
        } finally {
            a.recycle()
        }

    }

    /**
     * Only stores the flag; the end icon appears or disappears at the next setText, because the
     * content is built there.
     */
    fun visibleIsEnd(visible: Boolean) {
        mIsEndVisible = visible
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        if (text is Spanned) {
            val spans = text.getSpans(0, text.length, Any::class.java)
            spans.forEach {
                val output = SpannableString.valueOf(text)
                output.removeSpan(it)
            }
        }
        // A fresh builder on every call, so icons from earlier calls never pile up.
        val ssb = SpannableStringBuilder()

        // mutate keeps the bounds and white tint from changing other users of the same drawable
        // resource.
        mDrawable?.mutate()?.apply {
            setBounds(0, 0, mDrawableSize, mDrawableSize)
            setTint(Color.WHITE)
            val span = object : ImageSpan(this, DynamicDrawableSpan.ALIGN_BOTTOM) {
                private var mDrawableRef: WeakReference<Drawable>? = null
                // Returns the span's drawable through a weak reference, fetching it again from the
                // drawable property once the reference has been cleared.
                private fun getCachedDrawable(): Drawable {
                    var d: Drawable? = null
                    if (mDrawableRef != null) {
                        d = mDrawableRef!!.get()
                    }
                    if (d == null) {
                        d = drawable
                        mDrawableRef = WeakReference(d)
                    }
                    return d!!
                }

                override fun draw(
                    canvas: Canvas,
                    text: CharSequence?,
                    start: Int,
                    end: Int,
                    x: Float,
                    top: Int,
                    y: Int,
                    bottom: Int,
                    paint: Paint
                ) {
                    // image to draw
                    val b = getCachedDrawable()
                    // save and restore around the translate keep the shift from leaking into later
                    // drawing on the canvas.
                    canvas.save()

                    // Centres the icon vertically in the line: with top 0, bottom 40 and a
                    // 24-pixel-high icon, transY is 0 + 20 - 12 = 8.
                    val transY = (top + (bottom - top) / 2 - b.bounds.height() / 2)

                    canvas.translate(x, transY.toFloat())
                    b.draw(canvas)
                    canvas.restore()
                }
            }
            val index = ssb.length
            // The single space is a placeholder that the image span draws over in place of the
            // character.
            ssb.append(" ")
            ssb.setSpan(span, index, ssb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        // Indents the first line by mDrawableSize pixels and later lines by 0.
        val span2 = LeadingMarginSpan.Standard(mDrawableSize, 0)
        val index = ssb.length
        // Null text leaves only the icons and any placeholder spaces.
        ssb.append(text ?: "")
        if (mIsEndVisible) {
            // This space falls inside the margin span, ahead of the end icon's own placeholder.
            ssb.append(" ")
        }
        ssb.setSpan(span2, index, ssb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        if (mIsEndVisible) {
            mIsEndDrawable?.mutate()?.apply {
                // The end icon gets fixed bounds of 32.dpi() by 22.dpi(), independent of
                // mDrawableSize, and no tint is applied to it.
                setBounds(0, 0, 32.dpi(), 22.dpi())
                val span = object : ImageSpan(this, DynamicDrawableSpan.ALIGN_BOTTOM) {
                    private var mDrawableRef: WeakReference<Drawable>? = null
                    private fun getCachedDrawable(): Drawable {
                        var d: Drawable? = null
                        if (mDrawableRef != null) {
                            d = mDrawableRef!!.get()
                        }
                        if (d == null) {
                            d = drawable
                            mDrawableRef = WeakReference(d)
                        }
                        return d!!
                    }

                    override fun draw(
                        canvas: Canvas,
                        text: CharSequence?,
                        start: Int,
                        end: Int,
                        x: Float,
                        top: Int,
                        y: Int,
                        bottom: Int,
                        paint: Paint
                    ) {
                        // image to draw
                        val b = getCachedDrawable()
                        canvas.save()

                        // Same centring as the leading icon, based on the end icon's 22.dpi()
                        // height.
                        val transY = (top + (bottom - top) / 2 - b.bounds.height() / 2)

                        canvas.translate(x, transY.toFloat())
                        b.draw(canvas)
                        canvas.restore()
                    }
                }
                val index = ssb.length
                ssb.append(" ")
                ssb.setSpan(span, index, ssb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }
        // Hands the built spannable, not the raw text, to the base TextView.
        super.setText(ssb, type)
    }
}
