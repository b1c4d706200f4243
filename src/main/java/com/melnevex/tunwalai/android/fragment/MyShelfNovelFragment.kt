/*
 * Shows a three-tab pager whose tabs are titled from the favorites, download and history strings,
 * with each page a child fragment of this one. onCreate reads the goToEbook argument, onCreateView
 * sets the binding, and onViewCreated wires the pager, tabs and observers, so the binding must
 * exist before any other method touches it. When a page is selected, the shared view model's state
 * is cleared and that page is told to take focus. Activity results and scroll-to-top requests go
 * to whichever page is current.
 */
package com.melnevex.tunwalai.android.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.melnevex.tunwalai.android.adapter.MyShelfPagerAdapter
import com.melnevex.tunwalai.android.databinding.FragmentMyShelfNovelBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.interface_class.NavHomeInterface
import com.melnevex.tunwalai.android.offline.fragment.MyShelfOfflineFragment
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.viewmodel.MainActivityViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class MyShelfNovelFragment : BaseFragment(), NavHomeInterface {

    /**
     * Built once per fragment instance with childFragmentManager, so the pages belong to this
     * fragment and the same adapter is reused if the view is recreated.
     */
    private val pagerAdapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        MyShelfPagerAdapter(childFragmentManager)
    }
    private lateinit var binding: FragmentMyShelfNovelBinding
    private var goToEbook : Boolean = false
    val viewModel : MainActivityViewModel by sharedViewModel()

    companion object {
        private const val GO_TO_EBOOK_KEY = "goToEbook"
        // Same as newInstance(false).
        fun newInstance(
        ): Fragment {
            return newInstance(false)
        }
        fun newInstance(goToEbook: Boolean
        ): Fragment {
            val fragment = MyShelfNovelFragment()
            val bundle = Bundle().apply {
                putBoolean(GO_TO_EBOOK_KEY, goToEbook)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to false when there are no arguments or the key is absent.
        goToEbook = arguments?.getBoolean(GO_TO_EBOOK_KEY, false) ?: false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Accessing binding before this line runs throws, because it is lateinit.
        binding = FragmentMyShelfNovelBinding.bind(
            inflater.inflate(R.layout.fragment_my_shelf_novel, null)
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initInstance()
        GATrackingController.instant.tagScreenAnalytic(requireContext(), GATrackingController.SCREEN_NAME.MY_LIB.screenName)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Assumes the child fragment list is in pager order and has an entry at the current index,
        // otherwise the lookup throws.
        childFragmentManager.fragments[binding.viewPager.currentItem].onActivityResult(requestCode,resultCode,data)
    }

    private fun initInstance(){
        binding.viewPager.adapter = pagerAdapter
        // With three pages, a limit of 3 keeps every page created, so a child fragment exists at
        // each position.
        binding.viewPager.offscreenPageLimit = 3
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // For example, selecting position 2 clears the view model state, then calls
            // focusPageFragment if the child at index 2 is one of the three listed types.
            override fun onPageSelected(position: Int) {
                //If tab has change, we should clear subMenu state
                viewModel.clearState()
                //listener for focus page fragment
                when (val fragment: Fragment? = childFragmentManager.fragments[position]) {
                    is NavMyHistoryChapterFragment -> {
                        fragment.focusPageFragment()
                    }
                    is MyShelfOfflineFragment -> {
                        fragment.focusPageFragment()
                    }
                    is NavFavoriteStoryFragment -> {
                        fragment.focusPageFragment()
                    }
                    else -> {}
                }
            }

        })
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        // The emitted count is ignored, and each change rewrites a fixed title on its tab index.
        viewModel.myShelfReadHistoryCount.observe(viewLifecycleOwner) {
            binding.tabLayout.setText(2, getString(R.string.text_tab_novel_history))
        }
        viewModel.myShelfNovelCount.observe(viewLifecycleOwner) {
            binding.tabLayout.setText(0, getString(R.string.text_tab_novel_fav))
        }
        viewModel.myShelfDownloadCount.observe(viewLifecycleOwner) {
            binding.tabLayout.setText(1, getString(R.string.text_tab_novel_download))
        }
        // Always opens on the first tab, index 0.
        binding.viewPager.currentItem = 0
    }

    override fun scrollToTop() {
        // Returns early when the fragment is not attached, because childFragmentManager is
        // unavailable then.
        if (!isAdded) {
            return
        }

        // Uses the tag that FragmentPagerAdapter gives its pages. For current item 1 this is
        // "android:switcher:" plus the pager id plus ":1". Nothing happens if no page is found or
        // it is not a NavHomeInterface.
        val fragment =
            childFragmentManager.findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + binding.viewPager.currentItem)
        if (fragment is NavHomeInterface) {
            (fragment as NavHomeInterface).scrollToTop()
        }
    }

    fun clearUIState() {
    }

    fun switchTabToNovelHistory() {
        // Selects index 2, the tab titled from the history string, which also runs onPageSelected.
        binding.viewPager.currentItem = 2
    }
}
