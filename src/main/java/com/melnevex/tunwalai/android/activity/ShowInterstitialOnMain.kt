package com.melnevex.tunwalai.android.activity

import com.melnevex.library.ads.com.melnevex.library.ads.caller.IntersititalCaller

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Switches to the main thread before showing the interstitial.
 */
internal suspend inline fun IntersititalCaller.showInterstitialOnMain(activity: ComicReaderActivity) = withContext(Dispatchers.Main) {
  // Showing the ad runs on Dispatchers.Main; the caller then resumes on its own dispatcher.
  showMelnevexInterstitialIfNeeded(activity)
}
