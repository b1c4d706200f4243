/*
 * Builds a three-tab catalog screen whose pages are HomeCategoryFragment instances, and shows
 * toolbar controls according to whether AppConfig holds a user. In onViewCreated, init wires the
 * pager to the tabs and to the sign-in, sign-out and top-up buttons. In onStart, a widget request
 * chosen by login state decides whether the tabs or a tappable banner is shown. Swiping stays off
 * until a response finds an unlocked user. The inner adapter serves a fixed array in order, using
 * each fragment's titleTab as its page title.
 */
package com.melnevex.tunwalai.android.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.melnevex.tunwalai.android.activity.login.LoginActivity
import com.melnevex.tunwalai.android.api.CatalogV2API
import com.melnevex.tunwalai.android.bottomsheet.TopUpStoreBottomSheet
import com.melnevex.tunwalai.android.databinding.LayoutCategoryPagerBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import com.melnevex.tunwalai.android.kotlin.subscribeWithResult
import com.melnevex.tunwalai.android.manager.SignOutManager
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig
import kotlinx.coroutines.launch

class MenuCatalogViewpagerFragment : Fragment() {

    /**
     * Binds through LayoutCategoryPagerBinding::bind, so it relies on the layout inflated in
     * onCreateView containing every view used in init and onStart.
     */
    private val binding by FragmentViewBindingDelegate(LayoutCategoryPagerBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passes false so the fragment framework, not this call, attaches the view to the
        // container.
        return inflater.inflate(R.layout.layout_category_pager, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    @SuppressLint("SetTextI18n")
    private fun init() {
        // Each page gets its own type, 1 to 3, in the same order as the tabs: position 0 is type
        // 1, position 1 is type 2, position 2 is type 3.
        val categoryFragment = HomeCategoryFragment.newInstance(false)
        categoryFragment.titleTab = getString(R.string.most_support)
        categoryFragment.setType(1)

        val viewerFragment = HomeCategoryFragment.newInstance(false)
        viewerFragment.titleTab = getString(R.string.most_view)
        viewerFragment.setType(2)


        val createFragment = HomeCategoryFragment.newInstance(false)
        createFragment.titleTab = getString(R.string.latest_update)
        createFragment.setType(3)

        // Array order fixes both the page order and the tab order shown by headerTabs.
        val fragment = arrayOf(categoryFragment, viewerFragment, createFragment)
        // Uses childFragmentManager because the pages are nested inside this fragment.
        binding.viewPager.adapter = FragmentCatalogAdapter(childFragmentManager, fragment)
        // The tab strip takes its labels from the adapter's getPageTitle, that is, from each
        // page's titleTab.
        binding.headerTabs.setViewPager(binding.viewPager)



        binding.imageViewMainLogout.setOnClickListener {
            lifecycleScope.launch { SignOutManager.signOut(requireActivity()) }
        }

        // Swiping starts disabled, and only an onStart response with an unlocked user turns it on.
        binding.viewPager.setEnabledSwipe(false)

        // Both branches toggle the same four views in opposite ways: the signed-out state shows
        // only the sign-in text.
        if (AppConfig.getInstance().userInfoModel == null) {
            binding.btnToolbarCoin.visibility = View.GONE
            binding.imageViewMainLogout.visibility = View.GONE
            binding.textViewSignIn.visibility = View.VISIBLE
            binding.textViewEmail.visibility = View.GONE
        } else {
            binding.btnToolbarCoin.visibility = View.VISIBLE
            binding.imageViewMainLogout.visibility = View.VISIBLE
            binding.textViewSignIn.visibility = View.GONE
            binding.textViewEmail.visibility = View.VISIBLE
            // Without a profile e-mail the user is signed out
            val email = AppConfig.getInstance()?.userInfoModel?.userProfileModel?.email
            if (email == null) lifecycleScope.launch { SignOutManager.signOut(requireActivity()) }
            // When email is null, the label ends with an empty string while sign-out runs in the
            // background.
            binding.textViewEmail.text = "Email สมาชิก : ${email ?: ""}"
        }

        binding.textViewSignIn.setOnClickListener { startActivity(Intent(activity, LoginActivity::class.java)) }
        binding.btnToolbarCoin.setOnClickListener {
            // Shown with this fragment's childFragmentManager, so the sheet belongs to this
            // fragment rather than to the activity.
            TopUpStoreBottomSheet.newInstance(0).apply {
                show(this@MenuCatalogViewpagerFragment.childFragmentManager, "TopUpStoreBottomSheet")
            }
        }

    }

    override fun onStart() {
        super.onStart()
        // Chooses the endpoint from the login state at each start. The response handler then
        // re-reads userInfoModel, so a user who signs in before it arrives is judged by the new
        // state.
        if (AppConfig.getInstance().userInfoModel == null) {
            CatalogV2API.getApiService().getWidgetNotLogin().subscribeWithResult {
                if (it.isSuccess) {
                    val data = it.getOrThrow()
                    // Skips UI work when the response arrives after the fragment has left its
                    // activity.
                    if (activity != null) {
                        val userInfoModel = AppConfig.getInstance().userInfoModel
                        // A missing or locked user gets the banner. Only an unlocked user gets the
                        // tabs and swiping.
                        if (userInfoModel != null && !userInfoModel.isLock) {
                            binding.imageBanner.visibility = View.GONE
                            binding.headerTabs.visibility = View.VISIBLE
                            binding.viewPager.setEnabledSwipe(true)
                        } else {
                            binding.imageBanner.visibility = View.VISIBLE
                            binding.headerTabs.visibility = View.GONE
                            binding.viewPager.setEnabledSwipe(false)
                            // Takes the first item of the first group. getOrNull turns an empty
                            // list into a null model, which loads an empty URL and opens an empty
                            // link and name on tap.
                            val model = data.data.items.getOrNull(0)?.items?.getOrNull(0)
                            Glide.with(this)
                                .load(model?.imageUrl ?: "")
                                .into(binding.imageBanner)
                            // The listener captures this response's model, so a later response
                            // replaces both the image and the target.
                            binding.imageBanner.setOnClickListener {
                                ActivityNavigate.getInstance()?.onOpenActivityByScheme(
                                    activity as Context,
                                    model?.linkUrl ?: "",
                                    model?.name ?: ""
                                )

                            }
                        }
                    }
                }
            }


        } else {

            // The signed-in path handles the response the same way, with isLock deciding between
            // banner and tabs.
            CatalogV2API.getApiService().getWidgetBlogInActive().subscribeWithResult {
                if (it.isSuccess) {
                    val data = it.getOrThrow()
                    if (activity != null) {
                        val userInfoModel = AppConfig.getInstance().userInfoModel
                        if (userInfoModel != null && !userInfoModel.isLock) {
                            binding.imageBanner.visibility = View.GONE
                            binding.headerTabs.visibility = View.VISIBLE
                            binding.viewPager.setEnabledSwipe(true)
                        } else {
                            binding.imageBanner.visibility = View.VISIBLE
                            binding.headerTabs.visibility = View.GONE
                            binding.viewPager.setEnabledSwipe(false)
                            val model = data.data.items.getOrNull(0)?.items?.getOrNull(0)
                            Glide.with(this)
                                .load(model?.imageUrl ?: "").into(binding.imageBanner)
                            binding.imageBanner.setOnClickListener {

                                ActivityNavigate.getInstance()?.onOpenActivityByScheme(
                                    activity as Context,
                                    model?.linkUrl ?: "",
                                    model?.name ?: ""
                                )

                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * Returns the same preset instances rather than creating pages, so the count is always the
     * array size, 3 here.
     */
    inner class FragmentCatalogAdapter(
        fm: FragmentManager,
        private val fragments: Array<HomeCategoryFragment>
    ) : FragmentPagerAdapter(fm) {
        override fun getItem(i: Int): HomeCategoryFragment {
            return fragments[i]
        }

        override fun getCount(): Int {
            return fragments.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            // Titles come from the field set in init, so a tab with no titleTab set shows no
            // label.
            return fragments[position].titleTab
        }
    }


}
