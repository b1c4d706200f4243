/*
 * Shows a bottom sheet where the user picks a stat-based sort order, then reports the choice back.
 * A caller builds it with withCurrentFilter, which stores the current selector in the arguments.
 * onViewCreated reads that selector, pre-checks the matching radio button through checkedId, and
 * hides buttons whose isEnable flags are false. Each button click looks for a Delegate, passes it
 * the chosen SortFilterTypeStat and dismisses the sheet. The flags and ebookMode are read once in
 * onViewCreated, so they must be set before the view is created.
 */
package com.melnevex.tunwalai.android.flow.search_drawer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melnevex.tunwalai.android.databinding.DialogSearchStatBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.library.data.SortFilterTypeStat

class TypeStatSelectorDialogFragment : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView; reading it before then throws.
     */
    lateinit var binding: DialogSearchStatBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogSearchStatBinding.inflate(inflater, container, false)
        return binding.root
    }

    var isEnablePurchased = false
    var isEnableLatest = true
    var isEnableViewed = true
    var isEnableRecommend = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Expand the bottom sheet fully once the view has been laid out
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removing the listener first makes the expand happen once, not on every later
                // layout pass.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val dialog = dialog as BottomSheetDialog
                // If the sheet container is not found, the sheet keeps its default state.
                val bottomSheet = dialog.findViewById<FrameLayout>(com.melnevex.shared.models.R.id.design_bottom_sheet) ?: return
                BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
            }
        })

        val sortSelectorArg: SortTypeStatSelector? = arguments?.getParcelable(ARGS_SORT)

        // With no selector there is nothing to pre-select, so the sheet closes at once.
        if (sortSelectorArg == null) {
            dismiss()
            return
        }

        binding.radioGroupSortStat.apply {
            // When sortSelect is null the group is hidden, and checkedId returns -1, which clears
            // any checked button.
            visibility = if (sortSelectorArg.sortSelect != null) View.VISIBLE else View.GONE
            check(checkedId(sortSelectorArg.sortSelect))
        }

        if (!isEnableLatest) binding.radioButtonLatest.visibility = View.GONE
        binding.radioButtonLatest.setOnClickListener {
            // The delegate is looked up on the activity, then the target fragment, then the parent
            // fragment. If none of them implements Delegate, the click only dismisses the sheet.
            val delegate = activity as? Delegate
                ?: targetFragment as? Delegate
                ?: parentFragment as? Delegate
            delegate?.onChangeStatSort(SortFilterTypeStat.LATEST)
            dismiss()
        }

        if (!isEnableViewed) binding.radioButtonViewed.visibility = View.GONE
        binding.radioButtonViewed.setOnClickListener {
            val delegate = activity as? Delegate
                ?: targetFragment as? Delegate
                ?: parentFragment as? Delegate
            delegate?.onChangeStatSort(SortFilterTypeStat.VIEW_NUMBER)
            dismiss()
        }

        if (!isEnableRecommend) binding.radioButtonRecommend.visibility = View.GONE
        binding.radioButtonRecommend.setOnClickListener {
            val delegate = activity as? Delegate
                ?: targetFragment as? Delegate
                ?: parentFragment as? Delegate
            delegate?.onChangeStatSort(SortFilterTypeStat.RECOMMEND_NUMBER)
            dismiss()
        }

        // The purchased flag changes only the label of the viewed option, not which sort it
        // reports.
        if (isEnablePurchased) {
            binding.radioButtonViewed.text = getString(R.string.search_show_sort_views_ebook)
        } else {
            binding.radioButtonViewed.text = getString(R.string.search_show_sort_views_novel)
        }
    }

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    override fun show(manager: FragmentManager, tag: String?) {
        // With a null tag there is nothing to look up, so no duplicate check is made.
        if (tag == null) {
            super.showNow(manager, tag)
            return
        }

        // showNow commits right away, so a second call with the same tag finds the first sheet and
        // returns without showing another.
        val existingFragment = manager.findFragmentByTag(tag)

        if (existingFragment != null) {
            return
        }

        super.showNow(manager, tag)
    }

    /**
     * Maps a sort to its radio button id. For example, VIEW_NUMBER gives radioButtonViewed.id.
     */
    fun checkedId(stat: SortFilterTypeStat?): Int {
        return when (stat) {
            null -> -1
            SortFilterTypeStat.LATEST -> binding.radioButtonLatest.id
            SortFilterTypeStat.VIEW_NUMBER -> binding.radioButtonViewed.id
            SortFilterTypeStat.RECOMMEND_NUMBER -> binding.radioButtonRecommend.id
        }
    }

    /**
     * Only takes effect if called before the view is created.
     */
    fun ebookMode(isEnablePurchased: Boolean) {
        this.isEnablePurchased = isEnablePurchased
    }

    /**
     * The host implements this to receive the user's pick.
     */
    interface Delegate {
        fun onChangeStatSort(stat: SortFilterTypeStat)
    }

    companion object {
        /**
         * The selector must be Parcelable for putParcelable, and onViewCreated reads it back under
         * the same key.
         */
        fun withCurrentFilter(sort: SortTypeStatSelector) =
            TypeStatSelectorDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARGS_SORT, sort)
                }
            }

        private const val ARGS_SORT = "flow.library.ARGS_SORT"
    }
}
