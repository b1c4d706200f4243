/*
 * Shows comic rankings as tabbed pages: a ViewPager driven by ComicRankingPagerAdapter, with a
 * TabLayout bound to it. newInstance stores an optional starting tab and category id in the
 * arguments, and onViewCreated reads them once to seed the adapter and pick the first page. After
 * that, category changes published by the activity-scoped RankingViewModel update the adapter's
 * category id.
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
import com.melnevex.tunwalai.android.flow.ranking.comic.ComicRankingPagerAdapter

class ComicRankingFragment : Fragment() {

    private lateinit var binding: FragmentNovelRankingBinding

    /**
     * Built lazily because childFragmentManager needs the fragment attached; it is first touched
     * in onViewCreated.
     */
    private val pagerAdapter: ComicRankingPagerAdapter by lazy {
        ComicRankingPagerAdapter(childFragmentManager)
    }

    private val viewModel: RankingViewModel by activityViewModels()

    /**
     * Kept as a field so the same instance reaches observe and removeObserver.
     */
    private val onCategoryChanged = Observer<CategoryInfo> {
        pagerAdapter.categoryId = it.id
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with a null parent, so the root's layout params from XML are not applied.
        binding = FragmentNovelRankingBinding.bind(
            inflater.inflate(R.layout.fragment_novel_ranking, null)
        )
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewPager.adapter = pagerAdapter
        // Keeps up to four pages on each side of the current one alive.
        binding.viewPager.offscreenPageLimit = 4
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        // A missing key reads as 0 from getInt.
        arguments?.let {
            pagerAdapter.categoryId =
                it.getInt("flow.ranking.ARGS_CATEGORY_ID")
        }
        arguments?.let {
            // The requested tab is 1-based; convert to a page index
            val currentItem =
                it.getInt("flow.ranking.ARGS_DEFAULT_OPEN_TAB")
                    .let { index -> if (index > 0) index - 1 else index }
                    .coerceIn(0, pagerAdapter.count - 1)
            // Example: tab 3 becomes index 2; an absent key gives 0 and stays 0; tab 9 with five
            // pages clamps to 4. coerceIn requires at least one page.
            binding.viewPager.setCurrentItem(currentItem, false)
        }
        viewModel.onCategoryChanged.observe(viewLifecycleOwner, onCategoryChanged)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the category observer along with the view.
        viewModel.onCategoryChanged.removeObserver(onCategoryChanged)
    }

    companion object {
        /**
         * A null argument leaves its key out of the bundle, so the fragment later reads 0 for it.
         */
        fun newInstance(
            defaultOpenTab: Int?,
            categoryId: Int?
        ): ComicRankingFragment {
            val fragment = ComicRankingFragment()
            val bundle = Bundle()
            defaultOpenTab?.let { bundle.putInt("flow.ranking.ARGS_DEFAULT_OPEN_TAB", it) }
            categoryId?.let { bundle.putInt("flow.ranking.ARGS_CATEGORY_ID", it) }
            fragment.arguments = bundle
            return fragment
        }
    }
}
