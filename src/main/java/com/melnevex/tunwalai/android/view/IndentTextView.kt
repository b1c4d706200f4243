/*
 * Shows text with a first-line indent whose size depends on screen width.
 */
package com.melnevex.tunwalai.android.view

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.LeadingMarginSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class IndentTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    fun setSpanString(txt: String) {
        // Screens wider than 480 px get 50 px and others 38 px, e.g. a 720-px-wide screen gets 50.
        val indentPixel =
            if (context.resources.displayMetrics.widthPixels > 480) 50 else 38
        val spannableString = SpannableString(txt)
        // Only the first line of each paragraph is indented; the following lines start at 0.
        spannableString.setSpan(
            LeadingMarginSpan.Standard(indentPixel, 0), 0, spannableString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        text = spannableString
    }
}
