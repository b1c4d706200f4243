package com.melnevex.tunwalai.android.activity

// The result of adding a favorite is only inspected, not acted upon.
internal object ComicReaderActivityDoAddFavoriteAPI2 : (Result<*>) -> Unit {
  /**
   * Both values are read and discarded, so failures go unreported.
   */
  override fun invoke(result: Result<*>) {
    result.isSuccess
    result.exceptionOrNull()
  }
}
