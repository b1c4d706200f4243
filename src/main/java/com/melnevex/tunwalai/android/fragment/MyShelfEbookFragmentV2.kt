/*
 * Hosts a tabbed ViewPager of ebook shelf pages, filled by a pager adapter over the child fragment
 * manager, with a tab layout bound to it. onCreate reads the goToEbook creation argument.
 * onViewCreated wires the pager, a page-change listener and observers on the activity-shared view
 * model, then logs a screen view. Page selection, activity results and scroll-to-top requests are
 * passed on to the child fragment of the current page, which is looked up either by position or by
 * the pager's tag.
 */
package com.melnevex.tunwalai.android.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.melnevex.tunwalai.android.adapter.MyShelfEbookPagerAdapter
import com.melnevex.tunwalai.android.databinding.FragmentMyShelfNovelBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.interface_class.NavHomeInterface
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.viewmodel.MainActivityViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class MyShelfEbookFragmentV2 : BaseFragment(), NavHomeInterface {
    companion object {
        /**
         * Delegates with goToEbook set to false.
         */
        fun newInstance(): Fragment {
            return newInstance(false)
        }

        /**
         * Puts the flag in the arguments bundle, which the framework restores when it recreates
         * the fragment.
         */
        fun newInstance(goToEbook: Boolean): Fragment {
            val myShelfEbookFragmentV2 = MyShelfEbookFragmentV2()
            val bundle = Bundle()
            bundle.putBoolean(GO_TO_EBOOK_KEY, goToEbook)
            myShelfEbookFragmentV2.arguments = bundle
            return myShelfEbookFragmentV2
        }
        private const val GO_TO_EBOOK_KEY = "goToEbook"
    }
    private lateinit var binding: FragmentMyShelfNovelBinding
    /**
     * Lazy, so the adapter is built on first use in initInstance, once the child fragment manager
     * exists.
     */
    private val pagerAdapter: MyShelfEbookPagerAdapter by lazy {
        MyShelfEbookPagerAdapter(childFragmentManager)
    }
    /**
     * Activity-scoped through Koin, so this fragment and its sibling pages share the same state.
     */
    val viewModel: MainActivityViewModel by sharedViewModel()
    private var goToEbook = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to false when there are no arguments or the key is absent.
        goToEbook = arguments?.getBoolean(GO_TO_EBOOK_KEY,false) ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_my_shelf_novel, null)
        binding = FragmentMyShelfNovelBinding.bind(view)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initInstance()
        GATrackingController.getInstant()
            .tagScreenAnalytic(requireContext(), GATrackingController.SCREEN_NAME.MY_LIB.screenName)
    }

    fun switchMyShelfEbook() {
        // Needs the view to be created first, because reading the lateinit binding before
        // onCreateView throws.
        binding.viewPager.currentItem = 0
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Takes the child fragment at the pager's position, so it relies on the child list order
        // matching the page order.
        val fragment = childFragmentManager.fragments[binding.viewPager.currentItem]
        fragment.onActivityResult(requestCode, resultCode, data)
    }

    private fun initInstance() {
        binding.viewPager.adapter = pagerAdapter
        // Keeps up to two pages on each side alive, so their fragments stay in the child list for
        // the index lookups.
        binding.viewPager.offscreenPageLimit = 2
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // Clears shared state before the newly selected shelf page refocuses; only the two
                // known page types are notified.
                viewModel.clearState()
                val fragment = childFragmentManager.fragments[position]
                if (fragment is MyShelfEbookFragment) {
                    fragment.focusPageFragment()
                } else if (fragment is MyShelfEbookWishListFragment) {
                    fragment.focusPageFragment()
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })

        // The emitted count is ignored, and each emission rewrites tab 0 with the same fixed
        // title.
        viewModel.myShelfNovelCount.observe(viewLifecycleOwner, Observer {
            binding.tabLayout.setText(0, getString(R.string.text_ebook_my_ebook))
        })

        viewModel.myShelfDownloadCount.observe(viewLifecycleOwner, Observer {
            binding.tabLayout.setText(1, getString(R.string.text_ebook_wish_list_ebook))
        })
        // Always opens on the first tab.
        binding.viewPager.currentItem = 0
    }

    fun clearUIState() {

    }

    override fun scrollToTop() {
        // childFragmentManager is only usable while the fragment is attached.
        if (!isAdded) return

        // Tag under which the pager adapter registers the page fragment
        val fragment = childFragmentManager.findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + binding.viewPager.currentItem)
        // Pages that don't implement NavHomeInterface, and a null lookup, are skipped.
        if (fragment is NavHomeInterface) {
            fragment.scrollToTop()
        }
    }
}
