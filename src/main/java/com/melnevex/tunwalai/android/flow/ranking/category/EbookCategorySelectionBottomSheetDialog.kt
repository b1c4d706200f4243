/*
 * Shows a bottom sheet that lists ebook ranking categories and passes the tapped one to a host
 * that implements Delegate. onViewCreated first attaches the adapter and click handler. It then
 * observes the view model's category LiveData and only after that asks it to load, so the observer
 * is in place before any result arrives. Each tap notifies the host and closes the sheet.
 */
package com.melnevex.tunwalai.android.flow.ranking.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.melnevex.tunwalai.android.base.BaseBottomSheetDialogFragment
import com.melnevex.tunwalai.android.common.getOrNull
import com.melnevex.tunwalai.android.databinding.DialogCategorySelectionBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class EbookCategorySelectionBottomSheetDialog :  BaseBottomSheetDialogFragment(){

    /**
     * Assigned in onCreateView, which runs before onViewCreated reads it.
     */
    private lateinit var binding: DialogCategorySelectionBinding

    private val ebookViewModel: EbookRankingCategoryViewModel by viewModel()

    private val adapter: CategoryListAdapter by lazy { CategoryListAdapter() }

    interface Delegate{
        fun onCategorySelected(categoryInfo: CategoryInfo)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogCategorySelectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.adapter = adapter
        // when item is clicked
        adapter.setOnItemClickListener(object: CategoryListAdapter.OnItemClickListener{
            override fun onClick(position: Int) {
                val item = adapter.currentList[position] as CategoryInfo?

                val delegate = (activity as? Delegate) ?: (targetFragment as? Delegate) ?: (parentFragment as? Delegate)
                delegate?.onCategorySelected(item!!)
                dismiss()
            }

        })

        ebookViewModel.category.observe(viewLifecycleOwner, Observer {
            // Every emission, including Loading and Error, replaces the list. When getOrNull gives
            // null, the list is cleared, and the recycler view is made visible either way.
            adapter.setItems(it.getOrNull()?: emptyList())
            binding.recyclerView.visibility = View.VISIBLE
        })

        // Every new view starts a new load, so recreating the view fetches the list again.
        ebookViewModel.getCategory()
    }

    companion object{
        fun newInstance(): EbookCategorySelectionBottomSheetDialog{
            return EbookCategorySelectionBottomSheetDialog()
        }
    }

}
