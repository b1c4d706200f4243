/*
 * Suspends on nothing and returns at once, ignoring the given scope.
 */
package com.melnevex.tunwalai.android.activity

import kotlinx.coroutines.CoroutineScope

internal object ComicReaderNoOpInterstitialAd : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
  }
}
