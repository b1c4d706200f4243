package com.melnevex.tunwalai.android.kotlin

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView

/**
 * Replaces the URL spans in the text with clickable spans that pass the URL to [onClicked]
 * instead of opening it.
 *
 * @param onClicked listener callback.
 */
fun TextView.handleUrlClicks(onClicked: ((String) -> Unit)?) {
    val spannableText = SpannableStringBuilder.valueOf(text)
    // Each URL span is replaced over the same range, so the text keeps its link areas but clicks
    // go to onClicked.
    spannableText.getSpans(0, spannableText.length, URLSpan::class.java).forEach { span ->
        spannableText.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                if (onClicked != null) {
                    val url: String = span.url
                    onClicked(url)
                }
            }
        }, spannableText.getSpanStart(span), spannableText.getSpanEnd(span), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableText.removeSpan(span)
    }

    text = spannableText
    // Without this movement method, the clickable spans never receive taps.
    movementMethod = LinkMovementMethod.getInstance()
}
