/*
 * Pairs the text built so far with the spannable builders behind it, and either restarts the list
 * or adds to it.
 */
package com.melnevex.tunwalai.android.noveltap.controller

/**
 * The list given here is stored as the same object, so later changes are seen by the caller too.
 */
class StackSpannableText constructor(stackText: String,
                                     listOfSpannable: MutableList<NovelTapSpannableStringBuilder>) {

    var stackText = stackText
        private set

    var listOfSpannable = listOfSpannable
        private set

    /**
     * Replaces the text and leaves only the given builder in the list.
     */
    fun clearBeforeAppendText(textAppended: String, novelTapSpannable: NovelTapSpannableStringBuilder) {
        this.stackText = textAppended
        listOfSpannable.clear()
        listOfSpannable.add(novelTapSpannable)
    }

    fun addSpannableAndSetText(textAppended: String, novelTapSpannable: NovelTapSpannableStringBuilder) {
        this.stackText = textAppended
        listOfSpannable.add(novelTapSpannable)
    }
}
