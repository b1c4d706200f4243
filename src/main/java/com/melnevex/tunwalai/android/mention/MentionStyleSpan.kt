/*
 * A foreground colour span with a fixed colour that also carries the mentioned sender's id, empty
 * by default.
 */
package com.melnevex.tunwalai.android.mention

import android.graphics.Color
import android.text.style.ForegroundColorSpan

class MentionStyleSpan : ForegroundColorSpan(Color.parseColor("#FF0700")) {
    var senderId: String = ""
}
