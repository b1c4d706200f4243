/*
 * Marks a span of text bold using a plain bold StyleSpan.
 */
package com.melnevex.library.writer.novel.spans

import android.graphics.Typeface
import android.text.style.StyleSpan

@Suppress("SpellCheckingInspection")

class BoldSpan : StyleSpan(Typeface.BOLD)
