/*
 * Removes one confirmed comic from the offline shelf. The item is first dropped from the
 * fragment's original list, data list and adapter at once. Its chapter rows, stored content and
 * library row are then deleted on IO inside mainScope. The counts, empty state, multi-select mode
 * and snackbar are updated right after launch returns, so they don't wait for storage deletion to
 * finish.
 */
package com.melnevex.tunwalai.android.fragment

import android.view.View
import com.melnevex.shared.models.offline.MetaLibraryComicOfflineInfo
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.library.ConfirmDeleteBottomSheetDialogFragment
import com.melnevex.tunwalai.android.offline.ContentComicOfflineManager
import com.melnevex.tunwalai.android.offline.PrefsComicOfflineContent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DeleteConfirmListener(
    private val fragment: MyShelfComicOfflineFragment,
    private val info: MetaLibraryComicOfflineInfo
) : ConfirmDeleteBottomSheetDialogFragment.Listener {
    override fun confrimDelete() {
        fragment.originalList.remove(info)
        fragment.mListData.remove(info)
        fragment.mOfflineAdapter.items.remove(info)
        fragment.mOfflineAdapter.notifyDataSetChanged()
        // The check keeps counterSelection from going below zero when nothing is selected.
        if (fragment.mOfflineAdapter.selectCount.counterSelection > 0) {
            fragment.mOfflineAdapter.selectCount.counterSelection -= 1
        }
        // Storage deletes run on IO. The adapter is refreshed again after they finish, back in
        // mainScope.
        fragment.mainScope.launch {
            withContext(Dispatchers.IO) {
                ContentComicOfflineManager.instant.db.metaChapterDao()
                    .deleteAllByStoryId(info.id)
                // If the fragment has no context, the prefs content is left in place, but both
                // database deletes still run.
                fragment.context?.let {
                    val content = PrefsComicOfflineContent()
                    content.deleteAllChapterList(it, info.id)
                    content.deleteCharactor(it, info.id)
                    content.deleteStoryAllContent(it, info.id)
                    content.deleteStory(it, info.id)
                }
                ContentComicOfflineManager.instant.db
                    .libraryDao()
                    .delete(info)
            }
            fragment.mOfflineAdapter.notifyDataSetChanged()
        }

        fragment.checkSelectAllItemInLibrary()
        fragment.checkEmpty()
        // Multi-select is switched on here once the last item is gone, and this code never
        // switches it back off.
        if (fragment.mOfflineAdapter.itemCount == 0) fragment.isMultiDisable = true
        fragment.mViewModel.comicMode(fragment.isMultiDisable)
        fragment.initSnackBar()
        // In search mode the count uses the search format, and an itemCount of 0 shows the
        // not-found layout with the current search text.
        if (fragment.isSearchCtrl) {
            fragment.binding.layoutSearAndSort.txtChapterCount.text =
                String.format(fragment.getString(R.string.search_number_item), fragment.mOfflineAdapter.itemCount)
            fragment.binding.layoutSearchEmpty.txtSearchKeywordNotFound.text = fragment.currentSearchText
            fragment.binding.layoutSearchEmpty.root.visibility = if (fragment.mOfflineAdapter.itemCount != 0) View.GONE else View.VISIBLE
        } else {
            fragment.binding.layoutSearAndSort.txtChapterCount.text =
                String.format(fragment.getString(R.string.number_item), fragment.mOfflineAdapter.itemCount)
        }
    }

}
