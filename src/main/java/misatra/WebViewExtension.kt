package misatra

import android.webkit.WebView

/**
 * Runs a script in the page; the result is not used.
 */
fun WebView.performJavascript(script: String) {
    evaluateJavascript(script, null)
}
