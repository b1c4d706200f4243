/*
 * Parses HTML into a Spanned, using the flag-taking overload on Android N and later and the
 * deprecated one-argument call below that.
 */
package com.melnevex.lib.chatnovel.extension

import android.os.Build
import android.text.Spanned

object Html {
    @Suppress("DEPRECATION")
    @JvmStatic
    fun fromHtml(html: String): Spanned {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            android.text.Html.fromHtml(html, android.text.Html.FROM_HTML_MODE_LEGACY)
        } else {
            android.text.Html.fromHtml(html)
        }
    }
}
