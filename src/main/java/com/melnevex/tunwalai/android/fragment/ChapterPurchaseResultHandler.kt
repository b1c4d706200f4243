/*
 * Applies a chapter access result to the reader fragment, then runs the optional callback; a
 * failed result changes nothing.
 */
package com.melnevex.tunwalai.android.fragment

import com.melnevex.tunwalai.android.flow.reader.permission.ReadingAccessInfo

private class ChapterPurchaseResultHandler(
    private val callback: (() -> Unit)?,
    private val fragment: ComicReaderFragment,
    private val chapterId: String
) : (Result<Map<String, ReadingAccessInfo>>) -> Unit {
    override fun invoke(result: Result<Map<String, ReadingAccessInfo>>) {
        if (result.isSuccess) {
            result.getOrNull()?.let {
                // A missing key or a non-permanent access kind sets this to false.
                fragment.isPurchased = it[chapterId] is ReadingAccessInfo.Permanent
            }
            callback?.invoke()
        }
        result.exceptionOrNull()
    }
}
