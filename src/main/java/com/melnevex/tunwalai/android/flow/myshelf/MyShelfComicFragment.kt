/*
 * Shows the comic shelf as tabbed pages in a ViewPager whose children live in
 * childFragmentManager. Selecting a page clears the shared view model state and calls
 * focusPageFragment on that child, while LiveData counts reset the tab captions. Scroll-to-top and
 * activity results go to the child currently on screen.
 */
package com.melnevex.tunwalai.android.flow.myshelf

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.melnevex.tunwalai.android.adapter.MyShelfComicPagerAdapter
import com.melnevex.tunwalai.android.databinding.FragmentMyShelfNovelBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.fragment.BaseFragment
import com.melnevex.tunwalai.android.fragment.MyShelfComicOfflineFragment
import com.melnevex.tunwalai.android.fragment.NavFavoriteComicFragment
import com.melnevex.tunwalai.android.fragment.NavMyHistoryComicFragment
import com.melnevex.tunwalai.android.interface_class.NavHomeInterface
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.viewmodel.MainActivityViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class MyShelfComicFragment : BaseFragment(), NavHomeInterface {
    lateinit var binding: FragmentMyShelfNovelBinding
    /**
     * Shared with the host activity through Koin, so the shelf counts and clearState act on
     * activity-scoped state.
     */
    val viewModel: MainActivityViewModel by sharedViewModel()

    /**
     * Built once per fragment instance on first use, so a recreated view reuses the same adapter.
     */
    private val pagerAdapter by lazy {
        MyShelfComicPagerAdapter(childFragmentManager)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without a parent, then bound to give typed access to the tab layout and the
        // view pager.
        binding = FragmentMyShelfNovelBinding.bind(
            inflater.inflate(
                R.layout.fragment_my_shelf_novel,
                null
            )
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
        // Takes the child fragment whose position in childFragmentManager's list equals the
        // current page and hands it the result.
        childFragmentManager.fragments[binding.viewPager.currentItem]
            .onActivityResult(requestCode, resultCode, data)
    }

    fun initInstance() {
        binding.viewPager.adapter = pagerAdapter
        // Keeps up to three pages on each side of the current one alive, so their child fragments
        // are not destroyed while swiping.
        binding.viewPager.offscreenPageLimit = 3
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {

            }

            override fun onPageSelected(position: Int) {
                viewModel.clearState()

                // Child types not listed here get no focus call.
                when(val fragment = childFragmentManager.fragments[position]) {
                    is NavMyHistoryComicFragment -> fragment.focusPageFragment()
                    is MyShelfComicOfflineFragment -> fragment.focusPageFragment()
                    is NavFavoriteComicFragment -> fragment.focusPageFragment()
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        // The observed value is ignored; each change only resets the fixed caption of tab 2, the
        // history tab.
        viewModel.myShelfReadHistoryCount.observe(viewLifecycleOwner) {
            binding.tabLayout.setText(2, getString(R.string.text_tab_novel_history))
        }

        viewModel.myShelfNovelCount.observe(viewLifecycleOwner) {
            binding.tabLayout.setText(0, getString(R.string.text_tab_comic_fav))
        }

        viewModel.myShelfDownloadCount.observe(viewLifecycleOwner) {
            binding.tabLayout.setText(1, getString(R.string.text_tab_novel_download))
        }

        binding.viewPager.setCurrentItem(0)
    }

    override fun scrollToTop() {
        if (!isAdded) return

        // Looks up the child by the android:switcher tag built from the pager id and the current
        // position; a missing child, or one that is not a NavHomeInterface, is ignored.
        val fragment =
            childFragmentManager.findFragmentByTag("android:switcher:" + binding.viewPager.id + ":" + (binding.viewPager.currentItem))
        if (fragment is NavHomeInterface)
            fragment.scrollToTop()
    }

    fun switchTabToNovelHistory() {
        // Index 2 is the tab that the observer in initInstance captions as history.
        binding.viewPager.setCurrentItem(2)
    }

}
