/*
 * Reacts to the result of a storage check for one shelf item; both outcomes can end in
 * fragment.getPathLoadEBookUrl with the item's id converted to Long.
 */
package com.melnevex.tunwalai.android.fragment

import android.app.AlertDialog
import android.content.DialogInterface
import com.melnevex.tunwalai.android.adapter.MyShelfEbookAdapter
import com.melnevex.tunwalai.android.dev.ezy.R
import utils.StorageUtil

class DownloadStorageListener(
    private val fragment: MyShelfEbookFragment,
    private val downloadPath: String,
    private val info: MyShelfEbookAdapter.Data
) : StorageUtil.OnTrueFalseListener {
    /**
     * With too little space a warning dialog appears first; no just closes it, and the download
     * button makes the same call as avaliable.
     */
    override fun notEnough() {
        AlertDialog.Builder(fragment.requireContext())
            .setMessage(R.string.warring_low_space)
            .setNegativeButton(com.tapjoy.sdk.R.string.no) { dialog: DialogInterface?, _: Int ->
                dialog?.dismiss()
            }
            .setPositiveButton(R.string.download) { dialog: DialogInterface?, _: Int ->
                dialog?.dismiss()
                fragment.getPathLoadEBookUrl(downloadPath, info.id.toLong())
            }
            .show()
    }

    override fun avaliable() {
        fragment.getPathLoadEBookUrl(downloadPath, info.id.toLong())
    }
}
