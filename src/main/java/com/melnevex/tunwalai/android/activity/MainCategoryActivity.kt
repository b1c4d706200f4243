/*
 * Shows the novel ranking screen for one category. On creation it asks RankingCategoryViewModel
 * for the category whose id came in the launch intent. The first non-null category it emits places
 * a NovelRankingFragment in the container and sets the toolbar title and category icon. The
 * toolbar's filter item sends clicks to RankingViewModel, which in turn sets whether that item is
 * enabled and which icon it shows. A category picked in the bottom sheet comes back through
 * onCategorySelected. The shown name and icon URL are kept in fields so they can be carried across
 * recreation in the saved-state bundle.
 */
package com.melnevex.tunwalai.android.activity

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.melnevex.shared.models.category.RankingCategoryNetwork
import com.melnevex.tunwalai.android.databinding.ActivityNovelRankingBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.ranking.NovelRankingFragment
import com.melnevex.tunwalai.android.flow.ranking.RankingViewModel
import com.melnevex.tunwalai.android.flow.ranking.category.CategoryInfo
import com.melnevex.tunwalai.android.flow.ranking.category.CategorySelectionBottomSheetDialog
import com.melnevex.tunwalai.android.flow.ranking.category.RankingCategoryViewModel
import com.melnevex.tunwalai.android.flow.ranking.category.getMapAsInfo
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.utils.EventObserver

class MainCategoryActivity : BaseActivity(), CategorySelectionBottomSheetDialog.Delegate {

    private lateinit var binding: ActivityNovelRankingBinding
    private val viewModel by viewModels<RankingViewModel>()
    private val rankingCategoryViewModel by viewModels<RankingCategoryViewModel> {
        RankingCategoryViewModel.Factory(applicationContext)
    }

    /**
     * Read from the intent on every access. A missing extra gives 0, and that value is what
     * getRankingCategory receives.
     */
    private val categoryId: Int get() = intent?.getIntExtra(EXTRA_CATEGORY_ID, 0) ?: 0

    /**
     * Holds what the toolbar currently shows. It is written by setupView and by the state restore,
     * and saved in onSaveInstanceState. On recreation the fragment already exists, so the category
     * observer skips initFragment and nothing else would reset the title and icon.
     */
    private var shownCategoryName: String? = null
    private var shownCategoryImageUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNovelRankingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.toolbar.setOnMenuItemClickListener {
            when (it?.itemId) {
                R.id.action_ranking_filter -> viewModel.emitOnFilterButtonClicked()
                else -> Unit
            }
            // Every menu click is reported as handled, including clicks on items other than the
            // filter.
            return@setOnMenuItemClickListener true
        }

        // The icon view is taken from the menu item's action view, so when there is no action view
        // this is null and no click listener is set.
        menuCategory?.setOnClickListener {
            val dialog = CategorySelectionBottomSheetDialog()
            dialog.show(supportFragmentManager, "CategorySelection")
        }

        viewModel.amplitudeBundle = intent.getSerializableExtra(EXTRA_AMPLITUDE_BUNDLE) as AmplitudeBundle?

        rankingCategoryViewModel.getRankingCategory(categoryId)
        // A non-null emission adds the ranking fragment when none is shown yet and overwrites the
        // title set from EXTRA_CATEGORY_NAME.
        rankingCategoryViewModel.category.observe(this) {
            it?.let { category ->
                if (supportFragmentManager.findFragmentById(R.id.fragmentContainer) == null) {
                    initFragment(category)
                }
            }
        }

        intent?.getStringExtra(EXTRA_CATEGORY_NAME)?.let {
            binding.toolbar.title = it
        }

        // This runs after the intent name is applied, so a restored name replaces it, and the icon
        // is reloaded from the saved URL.
        savedInstanceState?.getString(STATE_CATEGORY_NAME)?.let {
            shownCategoryName = it
            binding.toolbar.title = it
            shownCategoryImageUrl = savedInstanceState.getString(STATE_CATEGORY_IMAGE_URL)
            updateCategoryActionIcon(shownCategoryImageUrl)
        }

        viewModel.filterButtonVisible.observe(this, EventObserver { visible ->
            binding.toolbar.menu.findItem(R.id.action_ranking_filter)?.apply {
                isEnabled = visible

                // When the filter is not visible, the item is disabled and also shows the inactive
                // icon.
                val iconResId = if (visible) R.drawable.ic_action_ranking_filter else R.drawable.ic_action_ranking_filter_disactive
                icon = ContextCompat.getDrawable(this@MainCategoryActivity, iconResId)
            }
        })
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(STATE_CATEGORY_NAME, shownCategoryName)
        outState.putString(STATE_CATEGORY_IMAGE_URL, shownCategoryImageUrl)
    }

    override fun initView() {
    }

    override fun initValue() {

    }

    override fun onCategorySelected(item: CategoryInfo) {
        setupView(item)

        // Only the fragment added by initFragment carries this tag.
        val currentFragment = supportFragmentManager.findFragmentByTag(TAG_NOVEL_RANKING)
        if (currentFragment != null) {
            // The running fragment learns of the new category through the shared view model
            // instead of being replaced.
            viewModel.emitOnCategoryChanged(item)
        } else {
            // Unlike initFragment, no default tab is passed here.
            val fragment = NovelRankingFragment.newInstance(categoryId = item.id)

            supportFragmentManager
                .beginTransaction()
                .replace(R.id.fragmentContainer, fragment)
                .commit()
        }
    }

    override fun getScreenName(): String {
        // The name comes from the launch intent, not from the category now shown, so switching
        // categories does not change the screen name. A missing name is formatted as the text
        // "null".
        return String.format(
            GATrackingController.SCREEN_NAME.CATEGORY.screenName,
            intent?.getStringExtra(EXTRA_CATEGORY_NAME)
        )
    }

    private fun initFragment(category: RankingCategoryNetwork) {
        // The safe call makes this an Int?, which newInstance receives as is.
        val defaultTab = intent?.getIntExtra(EXTRA_DEFAULT_TAB, 0)

        val fragment = NovelRankingFragment.newInstance(defaultTab, category.id)

        supportFragmentManager
            .beginTransaction()
            .replace(R.id.fragmentContainer, fragment, TAG_NOVEL_RANKING)
            .commit()

        setupView(category.getMapAsInfo())
    }

    private fun setupView(info: CategoryInfo) {
        shownCategoryName = info.name
        shownCategoryImageUrl = info.imageUrl
        binding.toolbar.title = info.name
        updateCategoryActionIcon(info.imageUrl)
    }

    private fun updateCategoryActionIcon(url: String?) {
        // Captured once, so the callbacks write into the view that was found when the request was
        // made.
        val categoryIcon = menuCategory
        val target = object : CustomTarget<Drawable?>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable?>?) {
                categoryIcon?.setImageDrawable(resource)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
                categoryIcon?.setImageDrawable(
                    ContextCompat.getDrawable(
                        this@MainCategoryActivity,
                        R.drawable.ic_action_default_category
                    )
                )
            }

            // Clearing does nothing, so the last drawable stays in place.
            override fun onLoadCleared(placeholder: Drawable?) = Unit
        }

        Glide
            .with(this)
            .load(url)
            .into(target)
    }

    /**
     * Looked up on every access. It is null when the category item has no action view.
     */
    private val menuCategory
        get() = binding.toolbar.menu.findItem(R.id.action_ranking_category_filter).actionView?.findViewById<ImageView>(com.facebook.R.id.icon)

    companion object {
        private const val EXTRA_CATEGORY_ID: String = "categoryId"
        private const val EXTRA_CATEGORY_NAME: String = "categoryName"
        private const val EXTRA_DEFAULT_TAB: String = "defaultTab"
        private const val EXTRA_AMPLITUDE_BUNDLE: String = "extra_amplitude_bundle"

        private const val TAG_NOVEL_RANKING: String = "novel_ranking_tag"

        private const val STATE_CATEGORY_NAME: String = "state_category_name"
        private const val STATE_CATEGORY_IMAGE_URL: String = "state_category_image_url"

        // Null arguments are still put into the intent. A null categoryId later reads back as 0
        // through categoryId.
        fun launch(context: Context, defaultTab: Int?, categoryId: Int? = null, categoryName: String? = null, bundle: AmplitudeBundle? = null) {
            val intent = Intent(context, MainCategoryActivity::class.java).apply {
                putExtra(EXTRA_DEFAULT_TAB, defaultTab)
                putExtra(EXTRA_CATEGORY_ID, categoryId)
                putExtra(EXTRA_CATEGORY_NAME, categoryName)
                putExtra(EXTRA_AMPLITUDE_BUNDLE, bundle)
            }
            context.startActivity(intent)
        }
    }
}
