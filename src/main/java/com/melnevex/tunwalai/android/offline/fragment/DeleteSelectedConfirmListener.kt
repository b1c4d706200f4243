/*
 * Listener for the delete confirmation. When the user confirms, it has the fragment delete its
 * selected items unless the list captured at construction is empty.
 */
package com.melnevex.tunwalai.android.offline.fragment

import com.melnevex.shared.models.offline.MetaLibraryOfflineInfo
import com.melnevex.tunwalai.android.flow.library.ConfirmDeleteBottomSheetDialogFragment

class DeleteSelectedConfirmListener(private val selectList: List<MetaLibraryOfflineInfo>, private val fragment: MyShelfOfflineFragment): ConfirmDeleteBottomSheetDialogFragment.Listener {
    override fun confrimDelete() {
        // The check uses the captured list, while deleteAllSelect is called with no arguments.
        if (selectList.isNullOrEmpty())
            return
        fragment.deleteAllSelect()
    }
}
