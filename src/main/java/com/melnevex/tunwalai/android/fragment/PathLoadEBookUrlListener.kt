/*
 * Receives the response to an ebook download-URL request. Either way it first closes the optional
 * progress dialog. Success passes result.data to fragment.downloadEbook, and failure shows the
 * error message as a long toast.
 */
package com.melnevex.tunwalai.android.fragment

import android.app.ProgressDialog
import android.widget.Toast
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.ebook.BaseEBookZipFile
import com.melnevex.tunwalai.android.api.IRequestListener

class PathLoadEBookUrlListener(
    private val loading: ProgressDialog?,
    private val fragment: MyShelfEbookFragment,
    private val downloadPath: String,
    private val ebookId: Long
) : IRequestListener<BaseEBookZipFile> {
    override fun onComplete(result: BaseEBookZipFile) {
        loading?.dismiss()
        fragment.downloadEbook(downloadPath, result.data, ebookId)
    }

    override fun onError(errorInfo: ErrorInfo) {
        loading?.dismiss()
        // A null error message gives an empty toast.
        Toast.makeText(fragment.activity, errorInfo.errorMessage ?: "", Toast.LENGTH_LONG).show()
    }
}
