/*
 * Draws a clickable span of text as underlined text in a shared black color, and passes each tap
 * to the lambda given to the constructor.
 */
package com.melnevex.tunwalai.android.activity.login.utils

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import androidx.core.content.ContextCompat

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.manager.Contextor

class ClickableSpanImpl(private val onClickListener : () -> Unit) : ClickableSpan() {

    override fun onClick(widget: View) {
        onClickListener.invoke()
    }

    override fun updateDrawState(ds: TextPaint) {
        // The base call first applies the default link color and underline, and the two lines
        // after it override both.
        super.updateDrawState(ds)
        ds.isUnderlineText = true
        ds.color = ContextCompat.getColor(Contextor.getInstance().context,R.color.colorTextBlack)
    }
}
