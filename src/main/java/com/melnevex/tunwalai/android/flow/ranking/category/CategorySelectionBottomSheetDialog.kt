/*
 * Bottom sheet that lists categories loaded by RankingCategoryViewModel. On a tap, it reports the
 * chosen category to the first Delegate it finds among the host activity, the target fragment and
 * the parent fragment, then dismisses itself. The list is made visible once the first categories
 * arrive.
 */
package com.melnevex.tunwalai.android.flow.ranking.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.melnevex.tunwalai.android.base.BaseBottomSheetDialogFragment
import com.melnevex.tunwalai.android.databinding.DialogCategorySelectionBinding

class CategorySelectionBottomSheetDialog : BaseBottomSheetDialogFragment() {
    private lateinit var binding: DialogCategorySelectionBinding
    /**
     * Scoped to this fragment, and built by a factory that needs a Context, so it must not be read
     * before the fragment is attached.
     */
    private val viewModel: RankingCategoryViewModel by viewModels {
        RankingCategoryViewModel.Factory(requireContext())
    }
    /**
     * Created once per fragment instance, so the same adapter is reused if the view is recreated.
     */
    private val adapter by lazy {
        CategoryListAdapter()
    }

    interface Delegate {
        fun onCategorySelected(category: CategoryInfo)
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

        adapter.setOnItemClickListener(object : CategoryListAdapter.OnItemClickListener {
            override fun onClick(position: Int) {
                // The clicked position is used as an index into the adapter's current list.
                val categoryInfo = (adapter.currentList)[position]
                (activity as? Delegate
                    ?: targetFragment as? Delegate
                    ?: parentFragment as? Delegate)?.onCategorySelected(categoryInfo)
                // Dismisses even when no Delegate was found, in which case the selection is
                // dropped without any error.
                dismiss()
            }
        })

        // Tied to viewLifecycleOwner, so the observer is removed with the view, and a recreated
        // view receives the latest value again.
        viewModel.categories.observe(viewLifecycleOwner) { result ->
            adapter.setItems(result)
            binding.recyclerView.isVisible = true
        }
    }
}
