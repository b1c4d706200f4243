/*
 * Renders a given HTML string in the reader web view.
 */
package com.melnevex.tunwalai.android.fragment

import com.melnevex.tunwalai.android.view.TunwalaiNovelWebView

class ReaderContentLoader(
    private val webView: TunwalaiNovelWebView
) : (String) -> Unit {

    override fun invoke(html: String) {
        // The localhost base URL gives relative references in the HTML something to resolve
        // against.
        webView.loadDataWithBaseURL("http://localhost/", html, "text/html", "utf-8", null)
    }
}
