/*
 * Error callback that takes a Throwable and deliberately drops it.
 */
package com.melnevex.tunwalai.android.view

object SlidingPageLayoutIgnoreError3 : (Throwable) -> Unit
{
  override operator fun invoke(it: Throwable) {
    // Intentionally empty
  }
}
