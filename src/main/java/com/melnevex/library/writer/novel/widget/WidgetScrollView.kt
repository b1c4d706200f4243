/*
 * A ScrollView that can be told to ignore exactly one request to bring a child rectangle on
 * screen, and then behaves normally again.
 */
package com.melnevex.library.writer.novel.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.ScrollView

class WidgetScrollView : ScrollView {
    var skipFocusAtOnce = false

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun requestChildRectangleOnScreen(child: View, rectangle: Rect?, immediate: Boolean): Boolean {
        // The flag is cleared on first use. Returning false skips the scroll for that single
        // request only.
        return if (skipFocusAtOnce) {
            skipFocusAtOnce = false
            false
        } else {
            super.requestChildRectangleOnScreen(child, rectangle, immediate)
        }
    }
}
