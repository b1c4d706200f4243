/*
 * Loads saved reading progress for the fragment on the IO dispatcher, then hands it to the given
 * updater back on the caller's context.
 */
package com.melnevex.tunwalai.android.fragment

import com.melnevex.shared.models.ReadedInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend inline fun restoreHorizontalReadProgress(
    fragment: ComicReaderFragment,
    crossinline updateHorizontalProgress: (ReadedInfo) -> Unit
) {
    val readedInfo = withContext(Dispatchers.IO) {
        readReadedInfo(fragment)
    }
    updateHorizontalProgress(readedInfo)
}
