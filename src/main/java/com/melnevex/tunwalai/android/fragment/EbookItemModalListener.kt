/*
 * Answers the new-version prompt for one ebook. Confirm discards the stored copy and requests a
 * fresh download. Cancel keeps the file and opens it in the reader through the click listener that
 * built this object.
 */
package com.melnevex.tunwalai.android.fragment

import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.tunwalai.android.adapter.MyShelfEbookAdapter
import com.melnevex.tunwalai.android.flow.library.ModalBottomSheetDialogFragment
import java.io.File

class EbookItemModalListener(
    private val filePath: String,
    private val fragment: MyShelfEbookFragment,
    private val downloadPath: String,
    private val ebookId: Long,
    private val itemClickListener: EbookItemClickListener,
    private val title: String,
    private val writerId: String,
    private val data: MyShelfEbookAdapter.Data
) : ModalBottomSheetDialogFragment.Listener {
    override fun confirm() {
        val file = File(filePath)
        // The existing copy is removed before the download URL is requested, so the new download
        // is not preceded by the old file.
        if (file.exists()) {
            file.delete()
        }
        fragment.getPathLoadEBookUrl(downloadPath, ebookId)
    }

    override fun cancel() {
        itemClickListener.openEbookReaderActivity(
            ebookId.toString(),
            filePath,
            title,
            fragment.imgCoverUrl,
            writerId,
            data.exclusiveType ?: ExclusiveType.NoneExclusive
        )
    }
}
