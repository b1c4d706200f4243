/*
 * Turns a chapter purchase result into reader state; on failure nothing changes and the callback
 * does not run.
 */
package com.melnevex.tunwalai.android.fragment

import com.melnevex.tunwalai.android.flow.reader.permission.ReadingAccessInfo

class ChapterPurchaseResultHandlerForNovelReader(
    private val callback: (() -> Unit)?,
    private val fragment: NovelReaderFragment,
    private val chapterId: String
) : (Result<Any?>) -> Unit {

    override fun invoke(result: Result<Any?>) {
        val currentCallback = callback
        result.onSuccess {
            // A null map leaves isPurchased as it was; any value other than Permanent for
            // chapterId sets it to false.
            val grantedMap = it as Map<String, Any?>?
            grantedMap?.also { map ->
                fragment.isPurchased = map[chapterId] is ReadingAccessInfo.Permanent
            }
            currentCallback?.invoke()
        }.onFailure {
        }
    }
}
