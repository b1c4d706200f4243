/*
 * Shows the user's own stories as three swipeable tabs (novel, ebook, comic) inside a ViewPager,
 * with toolbar buttons for list/grid mode, a four-entry action menu and an info screen. State
 * lives in an activity-scoped shared view model, which this fragment observes on its view
 * lifecycle. The start tab comes from the fragment arguments, and other screens can switch tabs
 * later through navigateToSubTab or switchEbook. Only call tab switching after onCreateView,
 * because it needs binding.
 */
package com.melnevex.tunwalai.android.flow.my_story

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.melnevex.tunwalai.android.adapter.MyStoryPagerAdapter
import com.melnevex.tunwalai.android.databinding.FragmentMyStoryBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.import_transaction.ImportTransactionActivity
import com.melnevex.tunwalai.android.flow.library.actionsheet.ActionSheet
import com.melnevex.tunwalai.android.flow.library.actionsheet.callback.ActionSheetCallBack
import com.melnevex.tunwalai.android.flow.library.actionsheet.model.ActionSheetModel
import com.melnevex.tunwalai.android.flow.library.actionsheet.utils.MyStoryMenuAction
import com.melnevex.tunwalai.android.flow.main.MainNavigation
import com.melnevex.tunwalai.android.flow.revenue_sharing.CalculateRevenueSharingActivity
import com.melnevex.tunwalai.android.fragment.BaseFragment
import com.melnevex.tunwalai.android.activity.WriterReportV2Activity
import com.melnevex.tunwalai.android.widget.TunwalaiNavigationView
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.util.Locale

class MyStoryFragment : BaseFragment(), MainNavigation {
    /**
     * Resolved through Koin from the host activity, so other fragments in the same activity can
     * share it.
     */
    val myStoryViewModel: MyStoryViewModel by sharedViewModel()

    /**
     * Set in onCreateView. Any earlier access, including through selectPagePosition, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentMyStoryBinding

    /**
     * The child fragments are created once, when this fragment is constructed, and the adapter and
     * switchEbook both refer to these same instances.
     */
    val fragmentNovel: Fragment = MyNovelStoryFragment.newInstance()
    val fragmentEbook: Fragment = MyEBookStoryFragment.newInstance()
    val fragmentComic: Fragment = MyComicStoryFragment.newInstance()

    val pageSelect: Int
        get() {
            // Falls back to 0, the novel tab, when there are no arguments or no stored key.
            return arguments?.getInt(PAGE_SELECTED) ?: 0
        }

    /**
     * Built on first access with childFragmentManager. The order of addFragment fixes the
     * positions: novel 0, ebook 1, comic 2.
     */
    val adapter: MyStoryPagerAdapter by lazy {
        val adapterPager = MyStoryPagerAdapter(childFragmentManager)
        adapterPager.addFragment(fragmentNovel, getString(R.string.text_tab_my_novel_strory))
        adapterPager.addFragment(fragmentEbook, getString(R.string.text_tab_my_ebook_strory))
        adapterPager.addFragment(fragmentComic, getString(R.string.text_tab_my_comic_story))
        adapterPager
    }

    companion object {

        private const val PAGE_SELECTED = "page_selected"
        fun newInstance(pageSelected: Int = 0): Fragment {
            return MyStoryFragment().apply {
                arguments = Bundle().apply {
                    putInt(PAGE_SELECTED, pageSelected)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMyStoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initInstance()
    }

    fun getSupportWriterStatus() {
        myStoryViewModel.getSupportWriterStatus()
    }


    fun initInstance() {

        // When an ebook has just been created, jumps to the ebook tab and refreshes it, then asks
        // the view model to toggle the flag.
        myStoryViewModel.isSuccessEbookCreated.observe(viewLifecycleOwner, {
            if (it) {
                switchEbook()
                myStoryViewModel.toggleIsEbookCreated()
            }
        })

        binding.imageViewDisplayList.setOnClickListener {
            myStoryViewModel.toggleListGridMode()
        }

        // The icon shows the mode the user can switch to. In grid mode it shows the list icon, and
        // the reverse in list mode.
        myStoryViewModel.isUIGridMode.observe(viewLifecycleOwner, { isGridMode ->
            if (isGridMode) {
                binding.imageViewDisplayList.setImageResource(R.drawable.ic_d_list)
            } else {
                binding.imageViewDisplayList.setImageResource(R.drawable.ic_d_grid)
            }
        })

        binding.imageViewThreedot.setOnClickListener {

            // The menu is rebuilt on every tap. Each entry's id picks its branch in the callback
            // below.
            val myStoryMenuBox: MutableList<ActionSheetModel> = mutableListOf()

            myStoryMenuBox.add(MyStoryMenuAction().CALCULATOR)
            myStoryMenuBox.add(MyStoryMenuAction().STATISTIC)
            myStoryMenuBox.add(MyStoryMenuAction().REVENUE)
            myStoryMenuBox.add(MyStoryMenuAction().IMPORT_JOY)

            ActionSheet(requireContext(), myStoryMenuBox).setColorData(
                ContextCompat.getColor(
                    it.context,
                    com.melnevex.shared.models.R.color.colorBlackDayNight
                )
            ).createNoHeaderCancel(
                object : ActionSheetCallBack {
                    override fun data(data: ActionSheetModel, position: Int) {
                        // Ids 1 to 4 open the calculator, writer report, revenue and import
                        // screens. Any other id does nothing.
                        when (data.id) {
                            1 -> {
                                CalculateRevenueSharingActivity.launch(requireContext())
                            }
                            2 -> {
                                startActivity(
                                    Intent(
                                        requireContext(),
                                        WriterReportV2Activity::class.java
                                    )
                                )
                            }
                            3 -> {
                                startActivity(
                                        Intent(
                                                requireContext(),
                                                RevenueActivity::class.java
                                        )
                                )
                            }
                            4 -> {
                                startActivity(
                                        Intent(
                                                requireContext(),
                                                ImportTransactionActivity::class.java
                                        )
                                )
                            }
                        }
                    }
                }
            )
        }

        binding.imageViewInfo.setOnClickListener {
            startActivity(Intent(requireContext(), BannerManualStoryActivity::class.java))
        }
        // Asks the view model to load the writer support status each time the view is created.
        getSupportWriterStatus()

        // The adapter must be attached before the indicator is linked and before currentItem is
        // set, or the page selection has no pages to work on.
        binding.viewPager.adapter = adapter
        binding.viewPagerIndicator.setupWithViewPager(binding.viewPager)

        binding.viewPager.currentItem = pageSelect
    }

    fun selectPagePosition(position: Int) {
        // Ignores positions outside the adapter's range. With three tabs, 0 to 2 are applied and 5
        // or -1 are dropped.
        if (position !in (0 until adapter.count)) return

        binding.viewPager.currentItem = position
    }

    override fun navigateToSubTab(tab: TunwalaiNavigationView.SubTab?) {
        // Turns the sub-tab type into a page index through Tab.getTab. A null tab resolves to
        // Novel.
        selectPagePosition(Tab.getTab(tab?.type))
    }

    fun switchEbook() {
        // Uses the ordinal as the pager position, which relies on Ebook matching the adapter's
        // second page. The refresh is skipped if the fragment is not a MyEBookStoryFragment.
        selectPagePosition(Tab.Ebook.ordinal)
        (fragmentEbook as? MyEBookStoryFragment)?.fetchMyStoryAPI()
    }

    /**
     * Declares only Novel and Ebook, so getTab can resolve to positions 0 or 1 only.
     */
    enum class Tab {
        Novel,
        Ebook;

        companion object {
            /**
             * Matches names without regard to case, so "EBOOK" gives 1. A null or unmatched type,
             * for example "comic", falls back to Novel and gives 0.
             */
            fun getTab(type: String?): Int {
                return values().find {
                    it.name.lowercase(Locale.ROOT) == type?.lowercase(Locale.ROOT)
                }.run {
                    if (this == null) Novel else this
                }.ordinal
            }
        }
    }

}
