/*
 * Handles a tap on a shelf item according to the adapter's mode: it opens the reader, starts a
 * download after a storage check, toggles selection, or asks whether to fetch a newer version.
 * Before branching it records the tapped id, position and cover URL on the fragment. Later steps,
 * such as EbookItemModalListener.cancel, read that cover URL back.
 */
package com.melnevex.tunwalai.android.fragment

import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.tunwalai.android.adapter.MyShelfEbookAdapter
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.library.ModalBottomSheetDialogFragment
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import utils.StorageUtil

class EbookItemClickListener(private val fragment: MyShelfEbookFragment) : MyShelfEbookAdapter.OnItemClickListener {
    override fun onItemClick(
        position: Int,
        mode: MyShelfEbookAdapter.Mode,
        filePath: String,
        downloadPath: String,
        data: MyShelfEbookAdapter.Data
    ) {
        val ebookId = data.id
        // A null title, cover URL or author id becomes an empty string, so the reader and the
        // dialogs always receive non-null text.
        val title = data.title ?: ""
        val coverUrl = data.coverImageUrl ?: ""
        val writerId = data.authorId ?: ""
        // These fields are written for every mode, including SELECT and the empty else branch, so
        // the fragment always reflects the last tap whatever happens next.
        fragment.ebookIdSelect = ebookId.toLong()
        fragment.adapterSelect = position
        fragment.imgCoverUrl = coverUrl

        when (mode) {
            MyShelfEbookAdapter.Mode.OPEN -> {
                // Passes fragment.imgCoverUrl, which was just set from coverUrl, and falls back to
                // ExclusiveType.NoneExclusive when the item has no exclusive type.
                openEbookReaderActivity(
                    ebookId.toString(),
                    filePath,
                    title,
                    fragment.imgCoverUrl,
                    writerId,
                    data.exclusiveType ?: ExclusiveType.NoneExclusive
                )
            }
            MyShelfEbookAdapter.Mode.DOWNLOAD -> {
                val applicationContext = fragment.requireActivity().applicationContext
                // Free space is checked against the app's internal files directory, and the
                // listener then either downloads at once or warns first.
                StorageUtil.checkStorage(
                    applicationContext.filesDir.path,
                    EbookItemDownloadStorageListener(fragment, downloadPath, ebookId.toLong())
                )
            }
            MyShelfEbookAdapter.Mode.SELECT -> {
                // The adapter takes the id as Int while the fragment keeps it as Long, and only
                // the tapped row is rebound.
                fragment.myShelfEbookAdapter?.setSelectEBookData(ebookId.toInt())
                fragment.myShelfEbookAdapter?.notifyItemChanged(position)
            }
            MyShelfEbookAdapter.Mode.HAS_NEW_VERSION -> {
                val modalBottomSheetDialogFragment = ModalBottomSheetDialogFragment()
                val label = fragment.getString(R.string.text_download_new_verion)
                val confirmText = fragment.getString(com.tapjoy.sdk.R.string.ok)
                val cancelText = fragment.getString(com.tapjoy.sdk.R.string.cancel)
                val detail = fragment.getString(R.string.text_ebook_update)
                modalBottomSheetDialogFragment.setProperties(label, confirmText, cancelText, detail)
                // Confirm deletes the file at filePath and downloads again, while cancel opens the
                // existing file through this listener's openEbookReaderActivity.
                modalBottomSheetDialogFragment.listener = (
                    EbookItemModalListener(
                        filePath, fragment, downloadPath, ebookId.toLong(), this, title, writerId, data
                    )
                )
                modalBottomSheetDialogFragment.show(fragment.childFragmentManager, "confirmUpdateEbook")
            }
            else -> {}
        }
    }

    /**
     * Opens the reader with no story id; the writer id is passed as ebookWriter.
     */
    internal fun openEbookReaderActivity(ebookId: String, filePath: String, title: String, imgCoverUrl: String, writerId: String, exclusiveType: ExclusiveType) {
        ActivityNavigate.instance.onOpenEbookReaderActivity(
            fragment.requireContext(),
            filePath = filePath,
            ebookIds = ebookId,
            ebookTitleName = title,
            ebookImgUrl = imgCoverUrl,
            ebookWriter = writerId,
            storyId = null,
            exclusiveType = exclusiveType
        )
    }
}
