/*
 * Confirm-delete callback for the e-book shelf: on confirm it calls the fragment's
 * multiDeleteEbook. The selection map is only checked for entries and is not passed on.
 */
package com.melnevex.tunwalai.android.fragment

import com.melnevex.tunwalai.android.adapter.MyShelfEbookAdapter
import com.melnevex.tunwalai.android.flow.library.ConfirmDeleteBottomSheetDialogFragment

class DeleteConfirmListenerForEbook(
    private val selectList: Map<Int, MyShelfEbookAdapter.Data>?,
    private val fragment: MyShelfEbookFragment
) : ConfirmDeleteBottomSheetDialogFragment.Listener {
    override fun confrimDelete() {
        // Deletion runs only when the selection given at construction has entries.
        if (selectList.isNullOrEmpty()) return
        fragment.multiDeleteEbook()
    }
}
