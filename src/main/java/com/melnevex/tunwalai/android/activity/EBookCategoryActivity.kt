/*
 * Shows an e-book ranking list for one category under a toolbar, with the list itself in
 * EBookRankingFragment. On create it asks the category view model for the category list. When that
 * succeeds, it requests the category matching the intent id. When that category arrives, it
 * installs the fragment under EBOOK_RANKING_TAG and puts the category name and icon in the
 * toolbar. The toolbar's category action opens a bottom sheet, and its choice comes back through
 * onCategorySelected. The filter item forwards clicks to RankingViewModel and is enabled or greyed
 * out by that view model's filterButtonVisible events.
 */
package com.melnevex.tunwalai.android.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.melnevex.shared.models.category.RankingCategoryNetwork
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.databinding.ActivityNovelRankingBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.ranking.EBookRankingFragment
import com.melnevex.tunwalai.android.flow.ranking.RankingViewModel
import com.melnevex.tunwalai.android.flow.ranking.category.CategoryInfo
import com.melnevex.tunwalai.android.flow.ranking.category.EbookCategorySelectionBottomSheetDialog
import com.melnevex.tunwalai.android.flow.ranking.category.EbookRankingCategoryViewModel
import com.melnevex.tunwalai.android.flow.ranking.category.getMapAsInfo
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.utils.EventObserver
import org.koin.androidx.viewmodel.ext.android.viewModel

class EBookCategoryActivity : BaseActivity(), EbookCategorySelectionBottomSheetDialog.Delegate {
    companion object {
        const val KEY_DEFAULT_TAB = "default_tab"
        const val KEY_ID = "id"
        const val KEY_TITLE = "cat_name"
        private const val EBOOK_RANKING_TAG = "ebook_ranking_tag"

        /**
         * Both extras are optional: onCreate and initFragment read them with getIntExtra and a
         * default of 0, so an omitted id or tab becomes 0.
         */
        fun launch(context: Context, defaultTab: Int? = null, id: Int? = null) {
            context.startActivity(
                Intent(
                    context,
                    EBookCategoryActivity::class.java
                ).apply {
                    putExtra(KEY_ID, id)
                    putExtra(KEY_DEFAULT_TAB, defaultTab)
                })
        }
    }

    /**
     * Obtained through AndroidX viewModels(), so it is scoped to this activity; the category view
     * model below comes from Koin instead.
     */
    private val viewModel: RankingViewModel by viewModels()
    private val rankingCategoryViewModel: EbookRankingCategoryViewModel by viewModel()
    private lateinit var binding: ActivityNovelRankingBinding

    override fun getScreenName(): String = GATrackingController.SCREEN_NAME.EBOOK_CATEGORIES.screenName

    override fun initValue() {

    }

    override fun initView() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNovelRankingBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
        // Requests the category list; the observer below picks the one matching the intent id
        rankingCategoryViewModel.getCategory()
        // Every Success emission triggers a new lookup by id, so a repeated success result repeats
        // the lookup and can rebuild the fragment.
        rankingCategoryViewModel.category.observe(this) {
            if (it is Result.Success) {
                rankingCategoryViewModel.getRankingCategory(
                    intent?.getIntExtra(KEY_ID, 0) ?: 0
                )
            }
        }
        // Null results are ignored. Each non-null result replaces the fragment container and
        // resets the list to the intent's default tab.
        rankingCategoryViewModel.categoryWithId.observe(this) {
            if (it != null) {
                initFragment(it)
            }
        }
        // This title is only shown until setupView overwrites it with the loaded category's name.
        intent?.getStringExtra(KEY_TITLE)?.let { title ->
            binding.toolbar.title = title
        }
        with(binding) {
            toolbar.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.action_ranking_filter -> viewModel.emitOnFilterButtonClicked()
                }
                // Returning true consumes every menu click, including item ids not matched above.
                true
            }
            toolbar.setNavigationOnClickListener {
                finish()
            }
        }
        // One boolean drives both the enabled state and the active or inactive icon. The block is
        // skipped if the menu has no filter item.
        viewModel.filterButtonVisible.observe(this, EventObserver {
            binding.toolbar.menu.findItem(R.id.action_ranking_filter)?.let { menuItem ->
                menuItem.isEnabled = it
                menuItem.icon = ContextCompat.getDrawable(
                    this, if (it) {
                        R.drawable.ic_action_ranking_filter
                    } else {
                        R.drawable.ic_action_ranking_filter_disactive
                    }
                )
            }
        })
    }

    /**
     * Called by the bottom sheet. An existing tagged fragment is told of the change through
     * viewModel instead of being rebuilt. A fragment added here carries no tag and no default tab,
     * so the next selection replaces it again.
     */
    override fun onCategorySelected(item: CategoryInfo) {
        setupView(item)
        if (supportFragmentManager.findFragmentByTag(EBOOK_RANKING_TAG) != null) {
            viewModel.emitOnCategoryChanged(item)
        } else {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.fragmentContainer, EBookRankingFragment.newInstance(
                        categoryId = item.id
                    )
                )
                .commit()
        }
    }

    private fun initFragment(rankingCategoryNetwork: RankingCategoryNetwork) {
        // With no intent this is null, and the null tab is passed straight to newInstance.
        val defaultTab = intent?.getIntExtra(KEY_DEFAULT_TAB, 0)
        val fragment =
            EBookRankingFragment.newInstance(defaultTab, rankingCategoryNetwork.id)
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, fragment, EBOOK_RANKING_TAG)
            .commit()
        // Converting to CategoryInfo lets the startup path share setupView with
        // onCategorySelected.
        setupView(rankingCategoryNetwork.getMapAsInfo())
    }

    private fun setupView(rankingCategoryNetwork: CategoryInfo) {
        binding.toolbar.title = rankingCategoryNetwork.name
        updateCategoryActionIcon(rankingCategoryNetwork.imageUrl)
    }

    /**
     * Returns early when the toolbar menu lacks the category item. Each call sets a fresh click
     * listener and starts a new Glide load into the item's action view.
     */
    private fun updateCategoryActionIcon(icon: String?) {
        val filterAction = binding.toolbar.menu.findItem(R.id.action_ranking_category_filter)
            ?: return
        filterAction.actionView?.setOnClickListener {
            val fragment = EbookCategorySelectionBottomSheetDialog()
            fragment.show(supportFragmentManager, "CategorySelection")
        }
        Glide.with(this).load(icon).into(object :
            com.bumptech.glide.request.target.CustomTarget<Drawable?>() {
            override fun onResourceReady(
                resource: Drawable,
                transition: com.bumptech.glide.request.transition.Transition<in Drawable?>?
            ) {
                filterAction.actionView?.findViewById<ImageView>(R.id.icon)?.setImageDrawable(
                    resource
                )
            }

            // The drawable already set on the ImageView is left as it is.
            override fun onLoadCleared(placeholder: Drawable?) {
            }

            // A failed load shows the bundled default category icon instead of leaving the
            // previous one.
            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
                filterAction.actionView?.findViewById<ImageView>(R.id.icon)?.setImageDrawable(
                    ContextCompat.getDrawable(
                        this@EBookCategoryActivity, R.drawable.ic_action_default_category
                    )
                )
            }
        })
    }
}
