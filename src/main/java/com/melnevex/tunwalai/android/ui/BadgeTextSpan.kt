/*
 * Draws a run of text as a bold white label inside a red rounded rectangle, in place of the text's
 * normal rendering. getSize measures the text with a private work paint set to the span's own text
 * size and lazily created bold typeface. draw repeats the same paint setup, so the width it draws
 * matches the width getSize reserved. The badge is the text width plus horizontal padding on each
 * side. Its height is the tight text height plus vertical padding above the text and below the
 * baseline.
 */
package com.melnevex.tunwalai.android.ui

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.ReplacementSpan
import androidx.core.content.res.ResourcesCompat
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.manager.Contextor
import com.melnevex.tunwalai.android.noveltap.utils.toDp

class BadgeTextSpan(private val textSize: Float) : ReplacementSpan() {
    private lateinit var mWorkPaint: TextPaint
    /**
     * Horizontal padding can be replaced through setHorizontalPadding; call it before layout,
     * since both getSize and draw read it.
     */
    private var mPaddingHorizontal = toDp(4).toFloat()
    private var mPaddingVertical = toDp(2).toFloat()
    private var mRoundedCornerRadius = toDp(20).toFloat()
    private lateinit var mSpanned: Spanned

    /**
     * The font is loaded once through the app-wide context on first measure or draw, then reused
     * for every call.
     */
    private val mTypeface: Typeface by lazy {
        Typeface.create(
            ResourcesCompat.getFont(
                Contextor.getInstance().context,
                R.font.dbx_hell
            ), Typeface.BOLD
        )
    }

    init {
        mWorkPaint = TextPaint()
        mSpanned = SpannableString("")
    }

    fun setHorizontalPadding(padding: Float) {
        mPaddingHorizontal = padding
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence, start: Int, end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        // The line keeps the paint's own metrics, but top is raised to ascent so the line reserves
        // no space beyond the ascent.
        if (fm != null) {
            paint.getFontMetricsInt(fm)
            fm.top = fm.ascent
        }

        mWorkPaint.set(paint)
        mWorkPaint.textSize = textSize
        mWorkPaint.typeface = mTypeface
        return measureWidth(mWorkPaint, text, start, end)
    }

    private fun measureWidth(
        paint: Paint,
        text: CharSequence, start: Int, end: Int
    ): Int {
        // Both parts are truncated separately: a text width of 50.7 with padding 4.0 gives 50 + 4
        // * 2 = 58.
        val rawTextWidth = paint.measureText(text, start, end)
        return rawTextWidth.toInt() + mPaddingHorizontal.toInt() * 2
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
        mWorkPaint.set(paint)
        mWorkPaint.textSize = textSize
        mWorkPaint.typeface = mTypeface
        // These tight glyph bounds set the badge height, which can differ from the font's
        // ascent-to-descent height.
        val textRect = Rect()
        mWorkPaint.getTextBounds(text.toString(), start, end, textRect)

        val characterStyles = mSpanned.getSpans(
            start, end,
            CharacterStyle::class.java
        )
        for (cs in characterStyles) {
            cs.updateDrawState(mWorkPaint)
        }

        mWorkPaint.color = Color.RED
        mWorkPaint.style = Paint.Style.FILL
        // The width is recomputed from the same paint settings getSize used, so the background
        // fills exactly the reserved space.
        val totalWidth = measureWidth(mWorkPaint, text!!, start, end).toFloat()
        val left = x
        val textHeight = textRect.height().toFloat()
        val bottomY = y.toFloat()
        // The rectangle runs from the baseline minus text height minus padding down to the
        // baseline plus padding: y = 100, text height 20 and padding 2 give 78 to 102.
        val rect = RectF(
            left,
            bottomY - textHeight - mPaddingVertical,
            left + totalWidth,
            bottomY + mPaddingVertical
        )
        canvas.drawRoundRect(rect, mRoundedCornerRadius, mRoundedCornerRadius, mWorkPaint)

        // The text is drawn after the rectangle so it sits on top, shifted right by the padding
        // and on the original baseline.
        mWorkPaint.color = Color.WHITE
        canvas.drawText(
            text,
            start,
            end,
            x + mPaddingHorizontal,
            bottomY,
            mWorkPaint
        )
    }
}
