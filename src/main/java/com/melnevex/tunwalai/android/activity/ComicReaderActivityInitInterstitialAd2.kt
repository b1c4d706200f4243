package com.melnevex.tunwalai.android.activity

import kotlinx.coroutines.CoroutineScope

internal object ComicReaderActivityInitInterstitialAd2 : suspend (CoroutineScope) -> Unit {
  /**
   * Does nothing, and the scope is never used.
   */
  override suspend fun invoke(scope: CoroutineScope) {
  }
}
