/*
 * Applies a reading-access lookup result to the reader fragment, then runs the optional callback
 * on success only; failures are ignored.
 */
package com.melnevex.tunwalai.android.noveltap.fragment

import com.melnevex.tunwalai.android.flow.reader.permission.ReadingAccessInfo

private class PurchaseResultHandler(
    private val callback: (() -> Unit)?,
    private val fragment: NovelTapReaderFragment,
    private val chapterId: String
) : (Result<Map<String, ReadingAccessInfo>?>) -> Unit {

    override fun invoke(result: Result<Map<String, ReadingAccessInfo>?>) {
        result
            .onSuccess { map ->
                map?.let { fragment.isPurchased = it[chapterId] is ReadingAccessInfo.Permanent }
                callback?.invoke()
            }
            .onFailure { }
    }
}
