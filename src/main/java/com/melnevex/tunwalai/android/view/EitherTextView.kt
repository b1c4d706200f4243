/*
 * Inflates a layout holding two TextViews and styles each one from its own set of attributes:
 * text, alignment, color, size and style. Both sides fall back to the text_size_14 dimension, the
 * colorTextBlack color, TEXT_ALIGNMENT_TEXT_START and Typeface.NORMAL. Only rightTextView is
 * exposed, so after construction only the right side can be changed from code.
 */
package com.melnevex.tunwalai.android.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.melnevex.tunwalai.android.R.styleable
import com.melnevex.tunwalai.android.dev.ezy.R

@SuppressLint("InflateParams")
class EitherTextView @JvmOverloads constructor(
    context: Context,
    set: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, set, defStyleAttr) {

    /**
     * A pixel size, used as the fallback text size for both sides.
     */
    private val defaultSize = context.resources.getDimensionPixelSize(R.dimen.text_size_14)

    private val leftTextView: TextView
    val rightTextView: TextView

    init {
        // With attachToRoot set to true the layout's views are added to this FrameLayout, and a
        // missing id fails at the !! below.
        val view = LayoutInflater.from(context).inflate(R.layout.widget_either_textview, this, true)
        leftTextView = view.findViewById<TextView>(R.id.widgetLeftTextView)!!
        rightTextView = view.findViewById<TextView>(R.id.widgetRightTextView)!!

        // The TypedArray is recycled by the call chained after this block, once both sides are
        // styled.
        context.obtainStyledAttributes(set, styleable.EitherTextView, 0, 0).apply {

            val leftSize = getDimensionPixelSize(styleable.EitherTextView_leftTextSize, defaultSize).toFloat()
            val rightSize = getDimensionPixelSize(styleable.EitherTextView_rightTextSize, defaultSize).toFloat()

            leftTextView.apply {
                text = getString(styleable.EitherTextView_leftText)
                // The attribute's integer is used directly as a View text-alignment constant.
                textAlignment = getInt(styleable.EitherTextView_leftTextAlign, View.TEXT_ALIGNMENT_TEXT_START)
                setTextColor(
                    getColor(
                        styleable.EitherTextView_leftTextColor,
                        ContextCompat.getColor(context, com.melnevex.shared.models.R.color.colorTextBlack)
                    )
                )
                // COMPLEX_UNIT_PX because getDimensionPixelSize has already converted the value to
                // pixels.
                setTextSize(TypedValue.COMPLEX_UNIT_PX, leftSize)
                // Keeps the view's current typeface and applies the style integer to it, e.g.
                // Typeface.BOLD.
                setTypeface(typeface, getInt(styleable.EitherTextView_leftTextStyle, Typeface.NORMAL))
            }

            rightTextView.apply {
                text = getString(styleable.EitherTextView_rightText)
                textAlignment = getInt(styleable.EitherTextView_rightTextAlign, View.TEXT_ALIGNMENT_TEXT_START)
                setTextColor(
                    getColor(
                        styleable.EitherTextView_rightTextColor,
                        ContextCompat.getColor(context, com.melnevex.shared.models.R.color.colorTextBlack)
                    )
                )
                setTextSize(TypedValue.COMPLEX_UNIT_PX, rightSize)
                setTypeface(typeface, getInt(styleable.EitherTextView_rightTextStyle, Typeface.NORMAL))
            }
        }.recycle()

    }

}
