/*
 * Shows novel rankings as tabs over a view pager whose pages come from NovelRankingPagerAdapter.
 * The category id reaches the adapter in two ways: once from the fragment arguments written by
 * newInstance, and afterwards from the activity-scoped RankingViewModel each time its category
 * changes. The initial tab also comes from the arguments and is kept within the adapter's page
 * range.
 */
package com.melnevex.tunwalai.android.flow.ranking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.melnevex.tunwalai.android.databinding.FragmentNovelRankingBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.ranking.category.CategoryInfo
import com.melnevex.tunwalai.android.flow.ranking.novel.NovelRankingPagerAdapter

class NovelRankingFragment : Fragment() {

    private lateinit var binding: FragmentNovelRankingBinding

    /**
     * Uses childFragmentManager so the pages are nested fragments of this one; the adapter is
     * built on first access in onViewCreated.
     */
    private val pagerAdapter by lazy {
        NovelRankingPagerAdapter(
            childFragmentManager
        )
    }

    private val viewModel: RankingViewModel by activityViewModels()
    /**
     * Kept in a field so the same instance registered in onViewCreated can be removed in
     * onDestroyView.
     */
    private val onCategoryChanged = object : Observer<CategoryInfo> {
        override fun onChanged(it: CategoryInfo) {
            pagerAdapter.categoryId = it.id
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentNovelRankingBinding.bind(inflater.inflate(R.layout.fragment_novel_ranking, null))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewPager.adapter = pagerAdapter
        binding.viewPager.offscreenPageLimit = 5
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        // getInt returns 0 for a missing key, so a fragment built without categoryId gets category
        // 0.
        arguments?.let {
            val category =
                it.getInt("flow.ranking.ARGS_CATEGORY_ID")
            pagerAdapter.categoryId = category
        }
        arguments?.let {
            val openTab =
                it.getInt("flow.ranking.ARGS_DEFAULT_OPEN_TAB")
            // Clamped to a valid page, so with five pages a requested tab of 9 opens tab 4.
            binding.viewPager.setCurrentItem(openTab.coerceIn(0, pagerAdapter.count - 1), false)
        }
        // Registered after the argument is applied, so a category already held by the view model
        // replaces the argument's id.
        viewModel.onCategoryChanged.observe(viewLifecycleOwner, onCategoryChanged)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.onCategoryChanged.removeObserver(onCategoryChanged)
    }

    companion object {
        /**
         * A null parameter leaves its key out, which onViewCreated then reads as 0.
         */
        fun newInstance(defaultOpenTab: Int? = null, categoryId: Int? = null): NovelRankingFragment {
            return NovelRankingFragment().apply {
                arguments = Bundle().apply {
                    defaultOpenTab?.let {
                        putInt("flow.ranking.ARGS_DEFAULT_OPEN_TAB", defaultOpenTab)
                    }
                    categoryId?.let {
                        putInt("flow.ranking.ARGS_CATEGORY_ID", categoryId)
                    }
                }
            }
        }
    }
}
