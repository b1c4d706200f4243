/*
 * Acts on the bottom sheet's delete confirmation. It asks the fragment to delete all selected
 * items only when selectList is non-null and non-empty; otherwise nothing happens.
 */
package com.melnevex.tunwalai.android.fragment

import com.melnevex.shared.models.offline.MetaLibraryComicOfflineInfo
import com.melnevex.tunwalai.android.flow.library.ConfirmDeleteBottomSheetDialogFragment

class ConfirmDeleteListener(
    private val selectList: List<MetaLibraryComicOfflineInfo>?,
    private val fragment: MyShelfComicOfflineFragment
) :
    ConfirmDeleteBottomSheetDialogFragment.Listener {
    override fun confrimDelete() {
        if (selectList.isNullOrEmpty()) return
        else fragment.deleteAllSelect()
    }
}
