/*
 * Shows ranking categories in a bottom sheet and hands the tapped one to whichever host implements
 * Delegate. On view creation it wires the adapter and click handling, observes the view model's
 * result, then starts the load. Every result replaces the adapter's items, and any result without
 * a list shows an empty list. Each recreation of the view starts a fresh fetch.
 */
package com.melnevex.tunwalai.android.flow.ranking.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.melnevex.tunwalai.android.base.BaseBottomSheetDialogFragment
import com.melnevex.tunwalai.android.common.getOrNull
import com.melnevex.tunwalai.android.databinding.DialogCategorySelectionBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class ComicSelectionBottomSheetDialog : BaseBottomSheetDialogFragment() {

    companion object {
        fun newInstance(): ComicSelectionBottomSheetDialog {
            return ComicSelectionBottomSheetDialog()
        }
    }

    /**
     * Nothing registers a callback here. The dialog looks for an implementing host only when an
     * item is tapped.
     */
    interface Delegate {
        fun onCategorySelected(categoryInfo: CategoryInfo)
    }

    private lateinit var binding: DialogCategorySelectionBinding
    private val comicViewModel: ComicRankingCategoryViewModel by viewModel()

    private val adapter: CategoryListAdapter by lazy {
        CategoryListAdapter()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogCategorySelectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener(object : CategoryListAdapter.OnItemClickListener{
            override fun onClick(position: Int) {
                // The position indexes the list currently bound to the adapter, so it must refer
                // to those same items.
                val categoryInfo = adapter.currentList[position]
                // Hosts are checked in order: activity, then target fragment, then parent
                // fragment. If none implements Delegate, the choice is dropped but the sheet still
                // closes.
                val delegate = when {
                    activity is Delegate -> activity as Delegate
                    targetFragment is Delegate -> targetFragment as Delegate
                    parentFragment is Delegate -> parentFragment as Delegate
                    else -> null
                }
                delegate?.onCategorySelected(categoryInfo)
                dismiss()
            }
        })
        // Tying the observer to viewLifecycleOwner stops updates once the view is destroyed. The
        // list becomes visible after any result arrives.
        comicViewModel.category.observe(viewLifecycleOwner) {
            adapter.setItems(it.getOrNull() ?: listOf())
            binding.recyclerView.visibility = View.VISIBLE
        }
        comicViewModel.loadCategory()
    }
}
