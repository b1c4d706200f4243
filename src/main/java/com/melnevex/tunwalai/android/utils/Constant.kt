/*
 * Shared string constants: an intent extra key and a web URL.
 */
package com.melnevex.tunwalai.android.utils

object Constant {
    const val EXTRA_AMPLITUDE_BUNDLE: String = "EXTRA_AMPLITUDE_BUNDLE"
    const val LINK_TUNWALAI_EZY_WEB_URL: String = "http://webapp-dev.example/easy-mode"
}
