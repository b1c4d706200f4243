/*
 * Shows a comic ranking screen for one category. It loads the category list, then looks up the
 * category whose id came in the launch intent and places a ranking fragment for it. The toolbar
 * title and a Glide-loaded category icon follow the current category. Tapping that icon opens a
 * bottom sheet, and this activity receives the pick through its Delegate method
 * onCategorySelected. ComicRankingCategoryViewModel holds the category data, while
 * RankingViewModel carries filter clicks out and filter-enabled events back.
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
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.databinding.ActivityNovelRankingBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.ranking.ComicRankingFragment
import com.melnevex.tunwalai.android.flow.ranking.EBookRankingFragment
import com.melnevex.tunwalai.android.flow.ranking.RankingViewModel
import com.melnevex.tunwalai.android.flow.ranking.category.CategoryInfo
import com.melnevex.tunwalai.android.flow.ranking.category.ComicRankingCategoryViewModel
import com.melnevex.tunwalai.android.flow.ranking.category.ComicSelectionBottomSheetDialog
import com.melnevex.tunwalai.android.flow.ranking.category.getMapAsInfo
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.utils.EventObserver
import org.koin.androidx.viewmodel.ext.android.viewModel

class ComicCategoryActivity : BaseActivity(), ComicSelectionBottomSheetDialog.Delegate {
    private lateinit var binding: ActivityNovelRankingBinding

    /**
     * Built by the activity's own ViewModelProvider, unlike comicViewModel, which comes from Koin.
     */
    private val viewModel: RankingViewModel by viewModels()
    private val comicViewModel: ComicRankingCategoryViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNovelRankingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        comicViewModel.loadCategory()

        // Returns true for every item, so all menu clicks are consumed, though only the filter
        // item acts.
        binding.toolbar.setOnMenuItemClickListener {
            if (it.itemId == R.id.action_ranking_filter)
                viewModel.emitOnFilterButtonClicked()
            true
        }

        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        // Every Success emission repeats the lookup; the id falls back to 0 when the extra is
        // missing or the intent is null.
        comicViewModel.category.observe(this) {
            if (it is Result.Success) {
                val id = intent?.getIntExtra(KEY_ID, 0) ?: 0
                comicViewModel.getRankingCategory(id)
            }
        }

        // Null emissions are ignored; each non-null category replaces the fragment and resets the
        // title and icon.
        comicViewModel.categoryWithId.observe(this) {
            it?.let {
                initFragment(it)
            }
        }

        // This title shows only until a category resolves, because setupView overwrites it; launch
        // never sets this extra.
        intent?.getStringExtra(KEY_TITLE)?.let {
            binding.toolbar.title = it
        }

        // The enabled flag and the icon change together, so a disabled filter also looks inactive;
        // nothing happens if the menu lacks the item.
        viewModel.filterButtonVisible.observe(this, EventObserver {
            binding.toolbar.menu.findItem(R.id.action_ranking_filter)?.apply {
                isEnabled = it
                icon = ContextCompat.getDrawable(
                    this@ComicCategoryActivity,
                    if (it)
                        R.drawable.ic_action_ranking_filter
                    else
                        R.drawable.ic_action_ranking_filter_disactive
                )
            }
        })
    }

    override fun onCategorySelected(item: CategoryInfo) {
        setupView(item)
        // The tagged fragment exists only after initFragment, and then the change goes through the
        // shared view model instead of a new fragment. Otherwise an EBookRankingFragment is placed
        // without the tag, so a later selection replaces it again.
        if (supportFragmentManager.findFragmentByTag(EBOOK_RANKING_TAG) != null) {
            viewModel.emitOnCategoryChanged(item)
        } else {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.fragmentContainer,
                    EBookRankingFragment.newInstance(null, item.id)
                )
                .commit()
        }
    }

    override fun initValue() {}

    override fun initView() {}

    override fun getScreenName(): String {
        return GATrackingController.SCREEN_NAME.EBOOK_CATEGORIES.screenName
    }

    private fun initFragment(it: RankingCategoryNetwork) {
        // Null when there is no intent, and 0 when the extra is absent.
        val defaultTabInt = intent?.getIntExtra(KEY_DEFAULT_TAB, 0)
        val fragment = ComicRankingFragment.newInstance(defaultTabInt, it.id)
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, fragment, EBOOK_RANKING_TAG)
            .commit()

        // Maps the network category to CategoryInfo, so title and icon go through the same path as
        // a bottom-sheet pick.
        setupView(it.getMapAsInfo())
    }

    private fun setupView(item: CategoryInfo) {
        binding.toolbar.title = item.name
        updateCategoryActionIcon(item.imageUrl)
    }


    private fun updateCategoryActionIcon(imageUrl: String?) {
        // Returns quietly if the menu has no category item; each call reattaches the listener that
        // opens the selection sheet.
        val item = binding.toolbar.menu.findItem(R.id.action_ranking_category_filter) ?: return
        item.actionView?.setOnClickListener {
            val dialog = ComicSelectionBottomSheetDialog.newInstance()
            dialog.show(supportFragmentManager, "ComicCategorySelection")
        }
        // A null or failing URL ends in onLoadFailed, which shows the default category icon.
        Glide.with(this)
            .load(imageUrl)
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    item.actionView?.findViewById<ImageView>(R.id.icon)
                        ?.setImageDrawable(resource)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    item.actionView?.findViewById<ImageView>(R.id.icon)
                        ?.setImageDrawable(
                            ContextCompat.getDrawable(
                                this@ComicCategoryActivity,
                                R.drawable.ic_action_default_category
                            )
                        )
                }

                // Left empty, so the last drawable stays on the icon when Glide clears the
                // request.
                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
    }

    companion object {
        private const val EBOOK_RANKING_TAG = "ebook_ranking_tag"
        const val KEY_ID = "id"
        const val KEY_DEFAULT_TAB = "default_tab"
        const val KEY_TITLE = "cat_name"

        /**
         * A null id or defaultTab is stored as a missing value, so onCreate and initFragment read
         * it as 0.
         */
        fun launch(
            context: Context,
            defaultTab: Int? = null,
            id: Int? = null,
        ) {
            context.startActivity(
                Intent(context, ComicCategoryActivity::class.java).apply {
                    putExtra(KEY_ID, id)
                    putExtra(KEY_DEFAULT_TAB, defaultTab)
                }
            )
        }
    }
}
