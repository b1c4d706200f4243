/*
 * Suspending ReaderActivity extension with an empty body; calling it returns immediately.
 */
package com.melnevex.tunwalai.android.activity

suspend fun ReaderActivity.`noOpInterstitialAd`() {}
