/*
 * Shows one of three ranking child fragments (novel, ebook, comic) in a single container, chosen
 * by the checked radio tab, by detaching the others and attaching the chosen one. Tab changes
 * drive those attach/detach transactions. The toolbar either forwards filter clicks to the
 * activity-scoped RankingViewModel or opens the category bottom sheet that matches the current
 * tab. A picked category comes back through onCategorySelected, goes to the view model and reloads
 * the toolbar category icon through Glide, while the view model's filterButtonVisible event
 * toggles the filter item.
 */
package com.melnevex.tunwalai.android.flow.ranking

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.activityViewModels
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.melnevex.tunwalai.android.databinding.FragmentRankingBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.ranking.category.CategoryInfo
import com.melnevex.tunwalai.android.flow.ranking.category.CategorySelectionBottomSheetDialog
import com.melnevex.tunwalai.android.flow.ranking.category.ComicSelectionBottomSheetDialog
import com.melnevex.tunwalai.android.flow.ranking.category.EbookCategorySelectionBottomSheetDialog
import com.melnevex.tunwalai.android.interface_class.NavHomeInterface
import com.melnevex.tunwalai.android.utils.EventObserver

/**
 * Implements the three bottom-sheet Delegate interfaces, served by the single onCategorySelected
 * override below, and NavHomeInterface for scrollToTop.
 */
class RankingFragment : Fragment(),
    CategorySelectionBottomSheetDialog.Delegate,
    ComicSelectionBottomSheetDialog.Delegate, EbookCategorySelectionBottomSheetDialog.Delegate, NavHomeInterface {

    lateinit var binding: FragmentRankingBinding
    /**
     * Scoped to the activity, so the same instance survives view recreation and is shared with any
     * fragment of that activity that uses activityViewModels.
     */
    val rankingViewModel: RankingViewModel by activityViewModels()

    companion object {}

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The only assignment of binding, so reading it before onCreateView throws
        // UninitializedPropertyAccessException.
        binding = FragmentRankingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tagged children restored by childFragmentManager after recreation are found here, so
        // they are not recreated.
        val isNovelRankingShow = novelRankingFragment() != null
        val isEbookRankingShow = ebookRankingFragment() != null
        val isComicRankingShow = comicRankingFragment() != null

        // If even one tag is missing, all three fragments are created and added again.
        if (!isNovelRankingShow || !isEbookRankingShow || !isComicRankingShow) {
            val novelRankingFragment = NovelRankingFragment()
            val eBookRankingFragment = EBookRankingFragment()
            val comicRankingFragment = ComicRankingFragment()

            // Adding and then detaching in one transaction registers each fragment under its tag
            // without showing it; runOnCommit runs once the transaction is applied, when the tag
            // lookups can find them, so the initially checked tab gets attached.
            childFragmentManager
                .beginTransaction()
                .add(R.id.fragmentContainer, novelRankingFragment, "tag_novel_ranking")
                .add(R.id.fragmentContainer, eBookRankingFragment, "tag_ebook_ranking")
                .add(R.id.fragmentContainer, comicRankingFragment, "tag_comic_ranking")
                .detach(novelRankingFragment)
                .detach(eBookRankingFragment)
                .detach(comicRankingFragment)
                .runOnCommit {
                    onRankingTabChanged(
                        binding.radioGroupRankingTab,
                        binding.radioGroupRankingTab.checkedRadioButtonId
                    )
                }
                .commit()
        }

        // Later tab changes go through the same method; the runOnCommit above only covers the
        // first display.
        binding.radioGroupRankingTab.setOnCheckedChangeListener { radioGroup, checkedRadioButtonId ->
            onRankingTabChanged(
                radioGroup,
                checkedRadioButtonId
            )
        }

        val onCategoryChanged = rankingViewModel.onCategoryChanged

        // Falls back to an empty string when no category has been emitted yet.
        val imageUrl = onCategoryChanged.value?.imageUrl ?: ""
        updateCategoryActionIcon(imageUrl)

        // Returning true marks every item click as handled, including ids not matched below.
        binding.toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.action_ranking_filter -> {
                    rankingViewModel.emitOnFilterButtonClicked()
                }
                R.id.action_ranking_category_filter -> {
                    // Show Category Selection...
                    when (binding.radioGroupRankingTab.checkedRadioButtonId) {
                        R.id.buttonComicRanking -> {
                            val comicSelectionBottomSheetDialog =
                                ComicSelectionBottomSheetDialog.newInstance()
                            comicSelectionBottomSheetDialog.show(
                                childFragmentManager,
                                "ComicCategorySelection"
                            )
                        }
                        R.id.buttonEBookRanking -> {
                            val ebookCategorySelectionBottomSheetDialog = EbookCategorySelectionBottomSheetDialog.newInstance()
                            ebookCategorySelectionBottomSheetDialog.show(childFragmentManager,
                                "ComicCategorySelection")
                        }
                        else -> {
                            val categorySelectionBottomSheetDialog =
                                CategorySelectionBottomSheetDialog()
                            categorySelectionBottomSheetDialog.show(
                                childFragmentManager,
                                "CategorySelection"
                            )
                        }
                    }

                }
            }
            true
        }

        // The event value is a Boolean; true enables the filter item and sets the active icon,
        // false disables it and sets the inactive one.
        rankingViewModel.filterButtonVisible.observe(viewLifecycleOwner, EventObserver {
            val actionFilterMenuItem = binding.toolbar.menu.findItem(R.id.action_ranking_filter)
            // findItem returns null when the menu has no such item, so the update is skipped.
            if (actionFilterMenuItem != null) {
                actionFilterMenuItem.isEnabled = it
                actionFilterMenuItem.icon = ContextCompat.getDrawable(
                    requireContext(),
                    if (it) R.drawable.ic_action_ranking_filter else R.drawable.ic_action_ranking_filter_disactive
                )
            }
        })
    }

    /**
     * The icon is refreshed right away from the picked item instead of waiting on the view model's
     * category value.
     */
    override fun onCategorySelected(item: CategoryInfo) {
        rankingViewModel.emitOnCategoryChanged(item)
        updateCategoryActionIcon(item.imageUrl)
    }

    override fun scrollToTop() {
        rankingViewModel.emitOnScrollToTop()
    }

    fun onRankingTabChanged(radioGroup: RadioGroup, checkedRadioButtonId: Int) {
        // Reads the id from radioGroup itself rather than the checkedRadioButtonId parameter; an
        // unknown id returns without starting a transaction.
        val rankingFragment = when (radioGroup.checkedRadioButtonId) {
            R.id.buttonNovelRanking -> {
                novelRankingFragment()
            }
            R.id.buttonEBookRanking -> {
                ebookRankingFragment()
            }
            R.id.buttonComicRanking -> {
                comicRankingFragment()
            }
            else -> return
        }

        // All three are detached, then the target is attached in the same transaction. For
        // example, with buttonComicRanking checked, novel and ebook end detached and comic ends
        // attached.
        childFragmentManager.beginTransaction()
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            .apply {
                novelRankingFragment()?.let { detach(it) }
                ebookRankingFragment()?.let { detach(it) }
                comicRankingFragment()?.let { detach(it) }
                // The lookup is null if the tagged fragment is not yet in the manager, in which
                // case nothing is attached.
                rankingFragment?.let { attach(it) }
            }
            .commit()
    }

    fun updateCategoryActionIcon(imageUrl: String?) {
        // Without the category menu item, neither the click listener nor the image load is set up.
        val actionCategoryFilterMenuItem = binding.toolbar.menu.findItem(R.id.action_ranking_category_filter) ?: return
        // Clicks on the item's action view get the same tab-based bottom-sheet choice as the
        // toolbar branch in onViewCreated.
        actionCategoryFilterMenuItem.actionView?.setOnClickListener {

        when (binding.radioGroupRankingTab.checkedRadioButtonId) {
            R.id.buttonComicRanking -> {
                val comicSelectionBottomSheetDialog =
                    ComicSelectionBottomSheetDialog.newInstance()
                comicSelectionBottomSheetDialog.show(
                    childFragmentManager,
                    "ComicCategorySelection"
                )
            }
            R.id.buttonEBookRanking -> {
                val ebookCategorySelectionBottomSheetDialog =
                    EbookCategorySelectionBottomSheetDialog.newInstance()
                ebookCategorySelectionBottomSheetDialog.show(
                    childFragmentManager,
                    "ComicCategorySelection"
                )

            }
            else -> {
                val categorySelectionBottomSheetDialog =
                    CategorySelectionBottomSheetDialog()
                categorySelectionBottomSheetDialog.show(
                    childFragmentManager,
                    "CategorySelection"
                )
            }
        }
 }

        // The result goes to a CustomTarget, so the drawable is placed by hand into the action
        // view's ImageView, not bound to a view by Glide.
        Glide
            .with(requireContext())
            .load(imageUrl)
            .into(object : CustomTarget<Drawable>() {
                override fun onLoadCleared(placeholder: Drawable?) {
                    // Ignore!..
                }

                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    // The load can finish after the fragment's view is gone; then the result is
                    // dropped.
                    if (view == null) return
                    actionCategoryFilterMenuItem.actionView?.findViewById<ImageView>(com.facebook.R.id.icon)?.setImageDrawable(resource)
                }

                // On failure the default category icon is shown instead of the remote image.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    if (view == null) return
                    actionCategoryFilterMenuItem.actionView?.findViewById<ImageView>(com.facebook.R.id.icon)?.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.ic_action_default_category
                        )
                    )
                }
            })
    }

    /**
     * Each lookup returns null until the transaction adding its tag has been applied.
     */
    fun novelRankingFragment() =
        childFragmentManager.findFragmentByTag("tag_novel_ranking")

    fun ebookRankingFragment() =
        childFragmentManager.findFragmentByTag("tag_ebook_ranking")

    fun comicRankingFragment() =
        childFragmentManager.findFragmentByTag("tag_comic_ranking")

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
