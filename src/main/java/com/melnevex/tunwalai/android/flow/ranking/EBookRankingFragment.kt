/*
 * Shows e-book rankings as tabbed pages through EBookRankingPagerAdapter, in the same way as the
 * comic ranking screen. It keeps two differences: fewer pages stay alive offscreen, and the
 * starting tab argument is taken as a 0-based page index. Arguments seed the adapter once in
 * onViewCreated. Later category selections from the shared RankingViewModel overwrite the
 * adapter's category id.
 */
package com.melnevex.tunwalai.android.flow.ranking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.melnevex.tunwalai.android.databinding.FragmentEbookRankingBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.ranking.category.CategoryInfo
import com.melnevex.tunwalai.android.flow.ranking.ebook.EBookRankingPagerAdapter

class EBookRankingFragment : Fragment() {

    private lateinit var binding: FragmentEbookRankingBinding

    /**
     * Lazy, so the child fragment manager is read only once the view exists.
     */
    private val pagerAdapter: EBookRankingPagerAdapter by lazy {
        EBookRankingPagerAdapter(childFragmentManager)
    }

    private val viewModel: RankingViewModel by activityViewModels()

    /**
     * A single stored instance, so removeObserver detaches the same observer that was added.
     */
    private val onCategoryChanged = Observer<CategoryInfo> {
        pagerAdapter.categoryId = it.id
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passing null as parent means XML layout params on the root are dropped.
        binding = FragmentEbookRankingBinding.bind(
            inflater.inflate(R.layout.fragment_ebook_ranking, null)
        )
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewPager.adapter = pagerAdapter
        // Pages more than two positions from the current one may be destroyed.
        binding.viewPager.offscreenPageLimit = 2
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        // The category id argument becomes the adapter's starting category, 0 when absent.
        arguments?.let {
            pagerAdapter.categoryId =
                it.getInt("flow.ranking.ARGS_CATEGORY_ID")
        }
        arguments?.let {
            // Unlike the comic screen, there is no 1-based shift: 2 opens the third page, and 7
            // with three pages clamps to 2.
            val currentItem =
                it.getInt("flow.ranking.ARGS_DEFAULT_OPEN_TAB")
                    .coerceIn(0, pagerAdapter.count - 1)
            binding.viewPager.setCurrentItem(currentItem, false)
        }
        viewModel.onCategoryChanged.observe(viewLifecycleOwner, onCategoryChanged)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The observer is removed when the view is torn down.
        viewModel.onCategoryChanged.removeObserver(onCategoryChanged)
    }

    companion object {
        /**
         * Both parameters default to null, so EBookRankingFragment.newInstance() opens page 0 with
         * category 0.
         */
        fun newInstance(
            defaultOpenTab: Int? = null,
            categoryId: Int? = null
        ): EBookRankingFragment {
            val fragment = EBookRankingFragment()
            val bundle = Bundle()
            defaultOpenTab?.let { bundle.putInt("flow.ranking.ARGS_DEFAULT_OPEN_TAB", it) }
            categoryId?.let { bundle.putInt("flow.ranking.ARGS_CATEGORY_ID", it) }
            fragment.arguments = bundle
            return fragment
        }
    }
}
