/*
 * Sends a progress value for one ebook to the fragment's adapter; nothing happens without an
 * adapter.
 */
package com.melnevex.tunwalai.android.fragment

internal class EbookProgressUpdateAction(
    private val fragment: MyShelfEbookFragment,
    private val ebookId: String,
    private val progress: Int
) {
    suspend fun update() {
        fragment.myShelfEbookAdapter?.updateProgress(ebookId.toInt(), progress)
    }
}
