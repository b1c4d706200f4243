/*
 * Handles a storage check result for one ebook id. With enough space it requests the download URL
 * at once. With too little it shows a warning dialog, where download makes the same request and no
 * only closes the dialog.
 */
package com.melnevex.tunwalai.android.fragment

import android.app.AlertDialog
import android.content.DialogInterface
import com.melnevex.tunwalai.android.dev.ezy.R
import utils.StorageUtil

class EbookItemDownloadStorageListener(
    private val fragment: MyShelfEbookFragment,
    private val downloadPath: String,
    private val ebookId: Long
) : StorageUtil.OnTrueFalseListener {
    /**
     * requireContext throws if the fragment is no longer attached when the check reports back.
     */
    override fun notEnough() {
        AlertDialog.Builder(fragment.requireContext())
            .setMessage(R.string.warring_low_space)
            .setNegativeButton(com.tapjoy.sdk.R.string.no) { dialog: DialogInterface?, _: Int ->
                dialog?.dismiss()
            }
            .setPositiveButton(R.string.download) { dialog: DialogInterface?, _: Int ->
                dialog?.dismiss()
                fragment.getPathLoadEBookUrl(downloadPath, ebookId)
            }
            .show()
    }

    override fun avaliable() {
        fragment.getPathLoadEBookUrl(downloadPath, ebookId)
    }
}
