/*
 * Builds mention text in which the whole string gets a coloured span tagged with an id, a bold
 * span and, if asked for, a click span that reports that id to a listener.
 */
package com.melnevex.tunwalai.android.mention

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View

class MentionSpanStringBuilder(val text: String) : SpannableStringBuilder(text) {
    private val spanFlag = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    private var clickListener: ClickListener? = null

    override fun get(index: Int): Char = super.get(index)

    override val length: Int
        get() = super.length

    interface ClickListener {
        fun onClickText(textId: String?)
    }

    /**
     * Each call adds new span objects over the original text's length, so calling it twice stacks
     * duplicate spans.
     */
    fun initMentionSpanStyle(isClickable: Boolean, textId: String) {
        val foregroundColorSpan = MentionStyleSpan()
        foregroundColorSpan.senderId = textId
        setSpan(foregroundColorSpan, 0, text.length, spanFlag)

        val boldStyle = StyleSpan(Typeface.BOLD)
        setSpan(boldStyle, 0, text.length, spanFlag)

        if (isClickable) {
            val clickableSpan: ClickableSpan = object : ClickableSpan() {
                // Not calling super leaves out ClickableSpan's link colour and underline, so the
                // mention colour stays visible.
                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }

                override fun onClick(widget: View) {
                    // The listener is looked up at click time, so setClickListener may be called
                    // before or after initMentionSpanStyle.
                    clickListener?.onClickText(textId)
                }
            }
            setSpan(clickableSpan, 0, text.length, spanFlag)
        }
    }

    fun setClickListener(listener: ClickListener) {
        clickListener = listener
    }
}
