/*
 * Hosts four HomeWidgetFragment tabs (home, novel, ebook, comic) in one container and switches
 * between them by detaching every tab and attaching the one whose radio button is checked. The
 * current tab also sets `type`, which the search button and onCategorySelected read to decide
 * which search or category screen to open. Events from the activity-scoped MainActivityViewModel
 * collapse or expand the header on feed scroll and load the blurred banner image.
 * BannerRequestListener then tints the header from that image.
 */
package com.melnevex.tunwalai.android.fragment

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.ColorFilter
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RadioGroup

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.home.HomeWidgetType
import com.melnevex.tunwalai.android.activity.SearchAllActivity
import com.melnevex.tunwalai.android.databinding.FragmentHomeWithNovelEbookBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.home.HomeWidgetFragment
import com.melnevex.tunwalai.android.flow.menulist.MenuListActivity
import com.melnevex.tunwalai.android.flow.ranking.category.CategoryInfo
import com.melnevex.tunwalai.android.flow.ranking.category.CategorySelectionBottomSheetDialog
import com.melnevex.tunwalai.android.flow.ranking.category.ComicSelectionBottomSheetDialog
import com.melnevex.tunwalai.android.flow.ranking.category.EbookCategorySelectionBottomSheetDialog
import com.melnevex.tunwalai.android.flow.tunlist.TunlistLandingActivity
import com.melnevex.tunwalai.android.interface_class.NavHomeInterface
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.EventObserver
import com.melnevex.tunwalai.android.view.ProfileFrameView
import com.melnevex.tunwalai.android.viewmodel.MainActivityViewModel

import jp.wasabeef.glide.transformations.BlurTransformation
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class HomeFragment : Fragment(), CategorySelectionBottomSheetDialog.Delegate, ComicSelectionBottomSheetDialog.Delegate, EbookCategorySelectionBottomSheetDialog.Delegate, NavHomeInterface {
    companion object {
        const val TYPE_NOVEL = 0
        const val TYPE_EBOOK = 1
        const val TYPE_COMIC = 2

        /**
         * These tags let the child fragments be found again after the fragment manager restores
         * them following recreation.
         */
        private const val TAG_HOME = "tag_home_home"
        private const val TAG_NOVEL = "tag_novel_home"
        private const val TAG_EBOOK = "tag_ebook_home"
        private const val TAG_COMIC = "tag_comic_home"

        fun newInstance(): HomeFragment {
            return HomeFragment()
        }
        /**
         * Puts the flag into the arguments Bundle under the key "isLoad".
         */
        fun newInstance(isLoad: Boolean): HomeFragment {
            val args = Bundle().apply {
                putBoolean("isLoad", isLoad)
            }

            val fragment = HomeFragment()
            fragment.arguments = args
            return fragment
        }
    }


    /**
     * The lambdas query the child fragment manager on every call instead of caching a reference,
     * so they return whichever instance is currently registered. They return null before the
     * fragment is added.
     */
    private val homeFragment = { childFragmentManager.findFragmentByTag(TAG_HOME) }
    private val novelFragment = { childFragmentManager.findFragmentByTag(TAG_NOVEL) }
    private val ebookFragment = { childFragmentManager.findFragmentByTag(TAG_EBOOK) }
    private val comicFragment = { childFragmentManager.findFragmentByTag(TAG_COMIC) }

    /**
     * Assigned in onCreateView. BannerRequestListener also reaches into it, so it must not be read
     * before the view exists.
     */
    lateinit var binding: FragmentHomeWithNovelEbookBinding
    /**
     * The search category of the current tab: NOVEL_ALL for the home and novel tabs, EBOOK and
     * COMIC for the others. It is written only by onTabChanged.
     */
    private var type: SearchAllActivity.SearchType = SearchAllActivity.SearchType.NOVEL_ALL
    /**
     * Scoped to the host activity, so scroll and banner events posted by other screens of that
     * activity arrive here.
     */
    private val mainActivityViewModel: MainActivityViewModel by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHomeWithNovelEbookBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After recreation the fragment manager may already have restored the tagged children, in
        // which case no new ones are created.
        val home = homeFragment() != null
        val novel = novelFragment() != null
        val ebook = ebookFragment() != null
        val comic = comicFragment() != null

        if (!home || !novel || !ebook || !comic) {
            val homeFragment = HomeWidgetFragment.newInstance(HomeWidgetType.Home)
            val novelFragment = HomeWidgetFragment.newInstance(HomeWidgetType.Novel)
            val ebookFragment = HomeWidgetFragment.newInstance(HomeWidgetType.Ebook)
            val comicFragment = HomeWidgetFragment.newInstance(HomeWidgetType.Comic)

            // All four tabs are added to the same container and detached within one transaction,
            // so none is visible until onTabChanged attaches one. runOnCommit runs once the
            // transaction has executed, so the tag lookups inside onTabChanged already find the
            // new fragments.
            childFragmentManager.beginTransaction()
                .add(binding.layoutPartial.fragmentContainer.id, homeFragment, TAG_HOME)
                .add(binding.layoutPartial.fragmentContainer.id, novelFragment, TAG_NOVEL)
                .add(binding.layoutPartial.fragmentContainer.id, ebookFragment, TAG_EBOOK)
                .add(binding.layoutPartial.fragmentContainer.id, comicFragment, TAG_COMIC)
                .detach(homeFragment)
                .detach(novelFragment)
                .detach(ebookFragment)
                .detach(comicFragment)
                .runOnCommit {
                    // Attach the fragment for the tab that is already checked
                    onTabChanged(binding.radioGroupTab, binding.radioGroupTab.checkedRadioButtonId)
                }
                .commit()
        }

        // Uses a method reference, so user taps go through the same detach/attach path as the
        // switchTo methods.
        binding.radioGroupTab.setOnCheckedChangeListener(::onTabChanged)

        initEvent()
    }

    fun switchToHome() {
        binding.radioGroupTab.check(binding.btnHome.id)
        // RadioGroup.check does not fire the listener when the id is already checked, so this
        // explicit call makes sure the tab is attached. When the id did change, the listener and
        // this call both commit the same detach/attach.
        onTabChanged(binding.radioGroupTab, binding.radioGroupTab.checkedRadioButtonId)
    }

    fun switchToEbook() {
        binding.radioGroupTab.check(binding.btnEbook.id)
        onTabChanged(binding.radioGroupTab, binding.radioGroupTab.checkedRadioButtonId)
    }

    fun switchToNovel() {
        binding.radioGroupTab.check(binding.btnNovel.id)
        onTabChanged(binding.radioGroupTab, binding.radioGroupTab.checkedRadioButtonId)
    }

    fun switchToComic() {
        binding.radioGroupTab.check(binding.btnComic.id)
        onTabChanged(binding.radioGroupTab, binding.radioGroupTab.checkedRadioButtonId)
    }

    override fun onResume() {
        super.onResume()
        // Refreshing on every resume shows profile changes made in other screens once the user
        // returns.
        refreshProfile()
    }

    fun initEvent() {
        // Every toolbar menu item opens the profile screen, whatever its itemId.
        binding.topBar.setOnMenuItemClickListener { menuItem ->
            menuItem.itemId
            ActivityNavigate.getInstance().onOpenMyProfileActivity(activity as Context)
            return@setOnMenuItemClickListener true
        }

        mainActivityViewModel.scrollHomeFeed.observe(viewLifecycleOwner, EventObserver {
            // ColorStateList uses the first entry whose state set matches. The empty set matches
            // any state, so it must come after state_checked or checked buttons would also get the
            // secondary color.
            val stateNormal = intArrayOf()
            val stateChecked = intArrayOf(android.R.attr.state_checked)
            val colorDark = ColorStateList(
                arrayOf(stateChecked, stateNormal),
                intArrayOf(
                    ContextCompat.getColor(requireContext(), R.color.colorTextPrimary),
                    ContextCompat.getColor(requireContext(), R.color.colorTextSecondary)
                )
            )
            val colorLight = ColorStateList(
                arrayOf(stateChecked, stateNormal),
                intArrayOf(
                    ContextCompat.getColor(requireContext(), com.melnevex.shared.models.R.color.colorWhite),
                    ContextCompat.getColor(requireContext(), com.melnevex.shared.models.R.color.transparent_white_percent_60)
                )
            )

            // it.first true collapses the header (scrolled away). False restores it with light tab
            // text on top of the banner.
            when (it.first) {
                true -> {
                    // The visibility check makes the restyle happen only on an actual transition,
                    // so repeated events with the same flag do nothing.
                    if (binding.imageViewHeader.visibility == View.VISIBLE && binding.vGradientBanner.root.visibility == View.VISIBLE) {
                        binding.imageViewHeader.gone()
                        binding.vGradientBanner.root.gone()
                        binding.clControl.gone()
                        binding.btnHome.setTextColor(colorDark)
                        binding.btnNovel.setTextColor(colorDark)
                        binding.btnEbook.setTextColor(colorDark)
                        binding.btnComic.setTextColor(colorDark)
                        binding.btnTunlist.setTextColor(colorDark)
                    }
                }

                false -> {
                    if (binding.imageViewHeader.visibility == View.GONE && binding.vGradientBanner.root.visibility == View.GONE) {
                        binding.imageViewHeader.visible()
                        binding.vGradientBanner.root.visible()
                        binding.clControl.visible()
                        binding.btnHome.setTextColor(colorLight)
                        binding.btnNovel.setTextColor(colorLight)
                        binding.btnEbook.setTextColor(colorLight)
                        binding.btnComic.setTextColor(colorLight)
                        binding.btnTunlist.setTextColor(colorLight)
                    }
                }
            }
        })

        // Applies a blur of radius 70, then rounds all corners with radius 8 and margin 0.
        // DiskCacheStrategy.RESOURCE caches the transformed bitmap, so later loads of the same URL
        // skip re-blurring.
        mainActivityViewModel.imageBanner.observe(viewLifecycleOwner, EventObserver { imageUrl ->
            val multi = MultiTransformation(
                BlurTransformation(70),
                RoundedCornersTransformation(
                    8, 0,
                    RoundedCornersTransformation.CornerType.ALL
                )
            )
            val glideRequest = Glide.with(requireContext())
                .asBitmap()
                .load(imageUrl)
                .apply(
                    RequestOptions
                        .bitmapTransform(multi)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                )
                .listener(BannerRequestListener(this))
            glideRequest.into(binding.imageViewHeader)
        })

        // Opens the search screen for the current tab's type.
        binding.fControlSearch.setOnClickListener {
            ActivityNavigate.getInstance().onOpenSearchAllActivity(activity as Context, type)
        }

        binding.clFilter.setOnClickListener {
            showCategoryDialog()
        }

        binding.btnTunlist.setOnClickListener {
            startActivity(Intent(requireContext(), TunlistLandingActivity::class.java))
            switchToHome()
        }
    }

    private fun showCategoryDialog() {
        // Picks the dialog from the checked tab. The home and novel tabs both fall through to the
        // general category dialog.
        when (binding.radioGroupTab.checkedRadioButtonId) {
            R.id.btn_comic -> ComicSelectionBottomSheetDialog.newInstance().show(childFragmentManager, "CategorySelection")
            R.id.btn_ebook -> EbookCategorySelectionBottomSheetDialog.newInstance().show(childFragmentManager, "CategorySelection")
            else -> CategorySelectionBottomSheetDialog().show(childFragmentManager, "CategorySelection")
        }
    }

    override fun scrollToTop() {
        // Detached fragments are no longer in the manager's added list, so this lookup in the
        // container finds the attached tab.
        val fragment = childFragmentManager.findFragmentById(binding.layoutPartial.fragmentContainer.id)
        if (fragment is HomeWidgetFragment) {
            fragment.scrollToTop()
        }
    }

    fun getToolbar(): Toolbar {
        return binding.topBar
    }

    fun clearUIState() {

    }

    fun refreshProfile() {
        val toolbar = getToolbar()
        // Returns early when the profile menu item is absent. When user info is missing, the
        // method also returns before the root_profile click listener is set.
        val menuItem = toolbar.menu.findItem(R.id.action_home_profile) ?: return
        val actionView = menuItem.actionView
        val rootFrameView = actionView as? FrameLayout
        val rootProfileFrameView = rootFrameView?.findViewById<FrameLayout>(R.id.root_profile)
        val userInfoView = rootFrameView?.findViewById<ProfileFrameView>(R.id.profile_view)
        if (userInfoView != null) {
            val userInfoModel = AppConfig.getInstance().userInfoModel ?: return
            // Any missing profile URL becomes an empty string before it is passed to the view.
            val profileUrl = userInfoModel.getUserProfileModel()?.imageUrl ?: ""
            userInfoView.setImageUrl(profileUrl)
            val profileFrameUrl = userInfoModel.getUserProfileModel()?.profileAssets?.profileFrameUrl
                ?: ""
            userInfoView.setFrameUrl(profileFrameUrl)
            val profileBadgeUrl =
                userInfoModel.getUserProfileModel()?.profileAssets?.profileBadgeUrl ?: ""
            userInfoView.setBadgeUrl(profileBadgeUrl)
        }

        rootProfileFrameView?.setOnClickListener {
            startActivity(Intent(requireContext(), MenuListActivity::class.java))
        }
    }

    private fun onTabChanged(radioGroup: RadioGroup, checkedId: Int) {
        // Branches on the group's current checked id rather than the checkedId parameter. For
        // example, btn_ebook sets type to EBOOK and selects the fragment tagged tag_ebook_home.
        val selectedFragment: Fragment? = when (radioGroup.checkedRadioButtonId) {
            R.id.btn_home -> {
                type = SearchAllActivity.SearchType.NOVEL_ALL
                homeFragment.invoke()
            }
            R.id.btn_novel -> {
                type = SearchAllActivity.SearchType.NOVEL_ALL
                novelFragment.invoke()
            }
            R.id.btn_ebook -> {
                type = SearchAllActivity.SearchType.EBOOK
                ebookFragment.invoke()
            }
            R.id.btn_comic -> {
                type = SearchAllActivity.SearchType.COMIC
                comicFragment.invoke()
            }
            else -> return
        }
        val transaction = childFragmentManager.beginTransaction()
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)

        // Every existing tab is detached, including the selected one, and the attach below follows
        // in the same transaction. The net result is exactly one attached tab, whichever tab was
        // showing before.
        homeFragment.invoke()?.let { transaction.detach(it) }
        novelFragment.invoke()?.let { transaction.detach(it) }
        ebookFragment.invoke()?.let { transaction.detach(it) }
        comicFragment.invoke()?.let { transaction.detach(it) }

        selectedFragment?.let { transaction.attach(it) }

        transaction.commit()
    }

    override fun onCategorySelected(item: CategoryInfo) {
        // Category results are routed by the current tab's type. NOVEL_ALL covers both the home
        // and novel tabs, and any other type does nothing.
        when (type) {
            SearchAllActivity.SearchType.NOVEL_ALL -> ActivityNavigate.getInstance().onOpenCatFilterActivity(
                requireContext(),
                0,
                item.id,
                item.name,
                AmplitudeBundle(AmplitudeTrackingController.EventSource.CATEGORY_LIST)
            )
            SearchAllActivity.SearchType.EBOOK -> ActivityNavigate.getInstance().onOpenCatFilterEbookActivity(
                requireContext(),
                item.id,
                item.name
            )
            SearchAllActivity.SearchType.COMIC -> ActivityNavigate.getInstance().onOpenCatFilterComicActivity(
                requireContext(),
                0,
                item.id,
                item.name,
                AmplitudeBundle(AmplitudeTrackingController.EventSource.CATEGORY_LIST)
            )
            else -> {}
        }
    }

    /**
     * Produced by BannerRequestListener.getPalette. In the shown code, only bgDrawable is read.
     */
    data class BannerProperties(
        var textColor: Int,
        var colorFilter: ColorFilter,
        var gradientDrawable: GradientDrawable?,
        var bgDrawable: ColorDrawable?
    )
}
