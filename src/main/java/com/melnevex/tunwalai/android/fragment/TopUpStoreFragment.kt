/*
 * Shows a full-screen store with three swipeable pages (coin, key and VIP) in a ViewPager2 linked
 * to a TabLayout. Creation arguments are read lazily and pass the auto-purchase flag and chapter
 * price to the pager adapter. They also pick the tab selected at start. After that, the view
 * model's selectedTab LiveData moves the pager. The close button finishes the whole host activity,
 * not just this fragment.
 */
package com.melnevex.tunwalai.android.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.google.android.material.tabs.TabLayoutMediator
import com.melnevex.tunwalai.android.adapter.TopUpStorePagerAdapter
import com.melnevex.tunwalai.android.databinding.FragmentTopupStoreBinding
import com.melnevex.tunwalai.android.viewmodel.TopUpStoreViewModel

class TopUpStoreFragment : Fragment() {

    private lateinit var binding: FragmentTopupStoreBinding
    private var mListener: TopUpStoreListener? = null
    private val viewModel by viewModels<TopUpStoreViewModel>()

    /**
     * Missing arguments fall back to COIN, and Bundle.getInt returns 0 for an absent key, which is
     * also COIN.
     */
    private val typeSelect: Int by lazy { arguments?.getInt(TYPE_TOPUP) ?: COIN }
    private val isAutoPurchase: Boolean by lazy { arguments?.getBoolean(AUTO_PURCHASE) ?: false }
    private val chapterPrice: Int by lazy { arguments?.getInt(CHAPTER_PRICE) ?: 0 }

    companion object {
        /**
         * These constants double as tab positions: the mediator labels positions 0, 1 and 2 by
         * them, and typeSelect picks a tab by the same number.
         */
        const val KEY = 1
        const val COIN = 0
        const val VIP = 2
        const val TYPE_TOPUP = "topup"
        const val AUTO_PURCHASE = "auto"
        const val CHAPTER_PRICE = "price"

        fun newInstance(type: Int): TopUpStoreFragment {
            val args = Bundle()
            val fragment = TopUpStoreFragment()
            args.putInt(TYPE_TOPUP, type)
            fragment.arguments = args
            return fragment
        }

        /**
         * The single-argument form leaves auto purchase false and chapter price 0.
         */
        fun newInstance(
            type: Int,
            isAutoPurchase: Boolean,
            chapterPrice: Int
        ): TopUpStoreFragment {
            val args = Bundle()
            val fragment = TopUpStoreFragment()
            args.putInt(TYPE_TOPUP, type)
            args.putBoolean(AUTO_PURCHASE, isAutoPurchase)
            args.putInt(CHAPTER_PRICE, chapterPrice)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = FragmentTopupStoreBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView must run first so the pager has its adapter and tabs before the observer can
        // move it.
        initView()
        initValue()
    }

    fun initValue() {
        // Bound to the view lifecycle, so the observer stops with the view and is registered again
        // when the view is recreated.
        viewModel.selectedTab.observe(viewLifecycleOwner) { tab ->
            binding.tabLayout.getTabAt(tab)
            binding.viewPager.setCurrentItem(tab)
        }
    }

    fun initView() {
        binding.imageViewClose.setOnClickListener {
            activity?.finish()
        }
        val adapter = TopUpStorePagerAdapter(
            isAutoPurchase,
            chapterPrice,
            childFragmentManager,
            viewLifecycleOwner.lifecycle
        )
        binding.viewPager.adapter = adapter
        TabLayoutMediator(
            binding.tabLayout, binding.viewPager,
            TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                when (position) {
                    COIN -> {
                        tab.text = "เหรียญ"
                    }
                    KEY -> {
                        tab.text = "กุญแจ"
                    }
                    VIP -> {
                        tab.text = "VIP"
                    }
                }
            }
        ).attach()
        // With three pages, this limit keeps every page created while the user switches tabs.
        binding.viewPager.offscreenPageLimit = 3
        // For example, newInstance(VIP) selects position 2; a type with no matching tab gives
        // null, so nothing is selected.
        binding.tabLayout.getTabAt(typeSelect)?.select()
    }

    private fun setupFullHeight(view: View) {
        val layoutParams = view.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        view.layoutParams = layoutParams
    }

    fun setListener(listener: TopUpStoreListener) {
        mListener = listener
    }

    interface TopUpStoreListener {
        fun onDismissVip()
    }
}
