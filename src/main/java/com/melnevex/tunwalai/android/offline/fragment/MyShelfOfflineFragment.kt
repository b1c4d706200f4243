package com.melnevex.tunwalai.android.offline.fragment

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.melnevex.shared.models.offline.MetaLibraryOfflineInfo
import com.melnevex.tunwalai.android.bottomsheet.TopUpStoreBottomSheet
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.library.ConfirmDeleteBottomSheetDialogFragment
import com.melnevex.tunwalai.android.offline.ContentOfflineManager
import com.melnevex.tunwalai.android.offline.PrefsOfflineContent
import com.melnevex.tunwalai.android.viewmodel.MainActivityViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class MyShelfOfflineFragment : Fragment() {
    private inner class DeleteConfirmListener(
        private val info: MetaLibraryOfflineInfo
    ) : ConfirmDeleteBottomSheetDialogFragment.Listener {
        override fun confrimDelete() {
            // The item is removed from all three lists: the full list, the filtered list and the
            // adapter's items. Otherwise it could reappear after a search or sort.
            originalList.remove(info)
            mListData.remove(info)
            mOfflineAdapter.items.remove(info)
            // Guarded so the selection counter never goes below zero when the deleted item was not
            // selected.
            if (mOfflineAdapter.selectCount.counterSelection > 0) {
                mOfflineAdapter.selectCount.counterSelection--
            }
            // The IO block only clears storage. The in-memory lists were already trimmed, so the
            // UI updates below run at once, while notifyDataSetChanged waits until storage
            // deletion has finished.
            mainScope.launch {
                withContext(Dispatchers.IO) {
                    ContentOfflineManager.instant.db.metaChapterDao().deleteAllByStoryId(info.id)
                    // Remove the story's stored chapters, characters and content
                    context?.let {
                        PrefsOfflineContent().apply {
                            deleteAllChapterList(it, info.id)
                            deleteCharactor(it, info.id)
                            deleteStoryAllContent(it, info.id)
                            deleteStory(it, info.id)
                        }
                    }
                    // The library row goes last, after its chapters and stored content, all keyed
                    // by the same story id.
                    ContentOfflineManager.instant.db.libraryDao().delete(info)
                }
                mOfflineAdapter.notifyDataSetChanged()
            }
            checkSelectAllItemInLibrary()
            checkEmpty()
            if (mOfflineAdapter.itemCount == 0) {
                // With no items left, multi-select is turned off.
                isMultiDisable = true
            }
            mViewModel.novelMode(isMultiDisable)
            initSnackBar()
            // Search mode uses its own count label and shows the not-found view when nothing
            // matches.
            if (isSearchCtrl) {
                binding.layoutSearAndSort.txtChapterCount.text =
                    String.format(getString(R.string.search_number_item), mOfflineAdapter.itemCount)
                binding.layoutSearchEmpty.txtSearchKeywordNotFound.text = currentSearchText
                binding.layoutSearchEmpty.root.visibility =
                    if (mOfflineAdapter.itemCount == 0) View.VISIBLE else View.GONE
            } else {
                binding.layoutSearAndSort.txtChapterCount.text =
                    String.format(getString(R.string.number_item), mOfflineAdapter.itemCount)

            }
        }
    }
    private inner class TopUpStoreListener : TopUpStoreBottomSheet.TopUpStoreListener {

    }



    private class SharedActivityProvider(
        private val fragment: Fragment,
    ) : () -> FragmentActivity {
        override fun invoke(): FragmentActivity {
            // Throws if the fragment is not attached to an activity.
            return fragment.requireActivity()
        }
    }

    private class SharedViewModelProvider(
        private val fragment: Fragment,
        private val qualifier: Qualifier?,
        private val owner: () -> ViewModelStoreOwner,
        private val extrasProducer: (() -> CreationExtras)?,
        private val parameters: (() -> ParametersHolder)?,
    ) : () -> ViewModel {
        /**
         * Resolves MainActivityViewModel from the owner's store, so every caller using the same
         * owner gets the same instance.
         */
        override fun invoke(): ViewModel {
            val viewModelStore = owner().viewModelStore
            // Fall back to the fragment's default extras when none are produced
            val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
            return resolveViewModel(
                MainActivityViewModel::class,
                viewModelStore,
                extras = extras,
                qualifier = qualifier,
                scope = fragment.getKoinScope(),
                parameters = parameters,
            )
        }
    }

}
