package com.melnevex.tunwalai.android.activity

/**
 * Error handler that ignores the failure.
 */
internal object ComicReaderActivityCheckShowSetting2 : kotlin.jvm.functions.Function1<Throwable, Unit> {
  /**
   * Any Throwable, errors included, is dropped without logging or rethrowing.
   */
  override fun invoke(e: Throwable) {
  }
}
