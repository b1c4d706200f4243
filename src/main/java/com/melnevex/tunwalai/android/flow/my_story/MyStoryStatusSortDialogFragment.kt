/*
 * Shows a bottom sheet of story sort options and opens it fully expanded. It reports the tapped
 * option to whichever of the host activity, target fragment or parent fragment implements
 * Delegate, then closes itself. withCurrentFilter stores a SortStatusMyStory in the arguments, and
 * onViewCreated reads it back to choose the checked radio button, dismissing at once if it is
 * absent. The isEnable flags choose which buttons are hidden; endSort and typeSort set them in
 * groups. The flags are read only in onViewCreated, so they must be set before the view is
 * created.
 */
package com.melnevex.tunwalai.android.flow.my_story

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melnevex.tunwalai.android.databinding.DialogMyStoryStatusSortBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.library.data.SortStatusStory
import androidx.fragment.app.FragmentManager
import com.melnevex.shared.models.R as SharedR

class MyStoryStatusSortDialogFragment : BottomSheetDialogFragment() {
    /**
     * Each flag hides its matching radio button when false. All default to true, so every option
     * shows unless a caller or endSort/typeSort changes them before onViewCreated runs.
     */
    @JvmField
    var isEnableAll = true

    @JvmField
    var isEnableEnd = true

    @JvmField
    var isEnableOngoing = true

    @JvmField
    var isEnableUpdate = true

    @JvmField
    var isEnableReader = true

    @JvmField
    var isEnableLike = true

    @JvmField
    var isEnableComment = true

    @JvmField
    var isEnableCoin = true

    @JvmField
    var isEnableStar = true
    /**
     * Assigned in onCreateView, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogMyStoryStatusSortBinding

    /**
     * The host implements this to receive the choice: ALL, END and ONGOING arrive through
     * onChangeEndSort, and every other option arrives through onChangeTypeSort, as wired below.
     */
    interface Delegate {
        fun onChangeEndSort(sortStatus: SortStatusStory)

        fun onChangeTypeSort(sortStatus: SortStatusStory)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogMyStoryStatusSortBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Once laid out, open the bottom sheet fully expanded
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val viewTreeObserver = view.getViewTreeObserver()
                // The listener is removed first so the expand happens once; otherwise each later
                // layout pass would force the sheet back to expanded after the user drags it.
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                val bottomSheetDialog: BottomSheetDialog = dialog as BottomSheetDialog
                // If the sheet container cannot be found, the sheet keeps the behavior's default
                // state.
                val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(SharedR.id.design_bottom_sheet) ?: return
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED)
            }
        })
        // A null result, from missing arguments or no entry under ARGS_SORT, ends the dialog below
        // before any listener is attached.
        @Suppress("DEPRECATION")
        val sort = arguments?.getParcelable<SortStatusMyStory>(ARGS_SORT)
        if (sort == null) {
            dismiss()
            return
        }
        with(binding) {
            radioGroupSortStat.also {
                // With no current selection the whole group is hidden, and checkedId returns -1,
                // which RadioGroup.check treats as clearing the selection.
                it.visibility = if (sort.sortSelect == null) View.GONE else View.VISIBLE
                it.check(checkedId(sort.sortSelect))
            }
            if (!isEnableAll) radioButtonAll.visibility = View.GONE
            radioButtonAll.setOnClickListener {
                // The host is looked up in a fixed order: activity, then targetFragment, then
                // parentFragment, and the first that implements Delegate wins. If none does, the
                // choice is dropped but the dialog still closes.
                val castFragment: Delegate? = when {
                    activity is Delegate -> activity as Delegate
                    targetFragment is Delegate -> targetFragment as Delegate
                    parentFragment is Delegate -> parentFragment as Delegate
                    else -> null
                }
                castFragment?.onChangeEndSort(SortStatusStory.ALL)
                // dismiss runs after the callback, so the host already has the new sort when the
                // sheet goes away.
                dismiss()
            }
            if (!isEnableEnd) radioButtonEnd.visibility = View.GONE
            radioButtonEnd.setOnClickListener {
                val castFragment: Delegate? = when {
                    activity is Delegate -> activity as Delegate
                    targetFragment is Delegate -> targetFragment as Delegate
                    parentFragment is Delegate -> parentFragment as Delegate
                    else -> null
                }
                castFragment?.onChangeEndSort(SortStatusStory.END)
                dismiss()
            }
            if (!isEnableOngoing) radioButtonOngoing.visibility = View.GONE
            radioButtonOngoing.setOnClickListener {
                val castFragment: Delegate? = when {
                    activity is Delegate -> activity as Delegate
                    targetFragment is Delegate -> targetFragment as Delegate
                    parentFragment is Delegate -> parentFragment as Delegate
                    else -> null
                }
                castFragment?.onChangeEndSort(SortStatusStory.ONGOING)
                dismiss()
            }
            if (!isEnableUpdate) radioButtonUpdate.visibility = View.GONE
            radioButtonUpdate.setOnClickListener {
                val castFragment: Delegate? = when {
                    activity is Delegate -> activity as Delegate
                    targetFragment is Delegate -> targetFragment as Delegate
                    parentFragment is Delegate -> parentFragment as Delegate
                    else -> null
                }
                // From this button on, choices go through onChangeTypeSort instead of
                // onChangeEndSort.
                castFragment?.onChangeTypeSort(SortStatusStory.FROM_UPDATE)
                dismiss()
            }
            if (!isEnableReader) radioButtonCountReader.visibility = View.GONE
            radioButtonCountReader.setOnClickListener {
                val castFragment: Delegate? = when {
                    activity is Delegate -> activity as Delegate
                    targetFragment is Delegate -> targetFragment as Delegate
                    parentFragment is Delegate -> parentFragment as Delegate
                    else -> null
                }
                castFragment?.onChangeTypeSort(SortStatusStory.COUNT_READER)
                dismiss()
            }
            if (!isEnableLike) radioButtonCountLikes.visibility = View.GONE
            radioButtonCountLikes.setOnClickListener {
                val castFragment: Delegate? = when {
                    activity is Delegate -> activity as Delegate
                    targetFragment is Delegate -> targetFragment as Delegate
                    parentFragment is Delegate -> parentFragment as Delegate
                    else -> null
                }
                castFragment?.onChangeTypeSort(SortStatusStory.COUNT_LIKES)
                dismiss()
            }
            if (!isEnableComment) radioButtonCountComment.visibility = View.GONE
            radioButtonCountComment.setOnClickListener {
                val castFragment: Delegate? = when {
                    activity is Delegate -> activity as Delegate
                    targetFragment is Delegate -> targetFragment as Delegate
                    parentFragment is Delegate -> parentFragment as Delegate
                    else -> null
                }
                castFragment?.onChangeTypeSort(SortStatusStory.COUNT_COMMENTS)
                dismiss()
            }
            if (!isEnableCoin) radioButtonCountCoin.visibility = View.GONE
            radioButtonCountCoin.setOnClickListener {
                val castFragment: Delegate? = when {
                    activity is Delegate -> activity as Delegate
                    targetFragment is Delegate -> targetFragment as Delegate
                    parentFragment is Delegate -> parentFragment as Delegate
                    else -> null
                }
                castFragment?.onChangeTypeSort(SortStatusStory.COUNT_COINS)
                dismiss()
            }
            if (!isEnableStar) radioButtonCountStar.visibility = View.GONE
            radioButtonCountStar.setOnClickListener {
                val castFragment: Delegate? = when {
                    activity is Delegate -> activity as Delegate
                    targetFragment is Delegate -> targetFragment as Delegate
                    parentFragment is Delegate -> parentFragment as Delegate
                    else -> null
                }
                castFragment?.onChangeTypeSort(SortStatusStory.COUNT_STARS)
                dismiss()
            }
        }
    }

    /**
     * Applies the bottom sheet theme from this module's resources to the dialog.
     */
    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    /**
     * Maps a sort value to its radio button id, for example COUNT_LIKES gives
     * R.id.radioButtonCountLikes and null gives -1. Because the when has no else branch, adding a
     * SortStatusStory value needs a new branch here for this to compile.
     */
    fun checkedId(sortSelect: SortStatusStory?): Int {
        return if (sortSelect == null) -1 else when (sortSelect) {
            SortStatusStory.ALL -> R.id.radioButtonAll
            SortStatusStory.END -> R.id.radioButtonEnd
            SortStatusStory.ONGOING -> R.id.radioButtonOngoing
            SortStatusStory.FROM_UPDATE -> R.id.radioButtonUpdate
            SortStatusStory.COUNT_READER -> R.id.radioButtonCountReader
            SortStatusStory.COUNT_LIKES -> R.id.radioButtonCountLikes
            SortStatusStory.COUNT_COMMENTS -> R.id.radioButtonCountComment
            SortStatusStory.COUNT_COINS -> R.id.radioButtonCountCoin
            SortStatusStory.COUNT_STARS -> R.id.radioButtonCountStar
        }
    }

    /**
     * A null tag shows the dialog without any duplicate check. With a tag, nothing happens if the
     * manager already holds a fragment under that tag, so repeated taps do not stack dialogs.
     * showNow commits at once, so a second call right after the first finds it by tag.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (tag == null) {
            super.showNow(manager, tag)
            return
        }
        if (manager.findFragmentByTag(tag) != null) {
            return
        }
        super.showNow(manager, tag)
    }

    /**
     * Limits the sheet to the ALL, END and ONGOING options, which all report through
     * onChangeEndSort.
     */
    fun endSort() {
        isEnableAll = true
        isEnableEnd = true
        isEnableOngoing = true
        isEnableUpdate = false
        isEnableReader = false
        isEnableLike = false
        isEnableComment = false
        isEnableCoin = false
        isEnableStar = false
    }

    /**
     * Limits the sheet to the update and count options, which all report through onChangeTypeSort.
     */
    fun typeSort() {
        isEnableAll = false
        isEnableEnd = false
        isEnableOngoing = false
        isEnableUpdate = true
        isEnableReader = true
        isEnableLike = true
        isEnableComment = true
        isEnableCoin = true
        isEnableStar = true
    }

    companion object {
        /**
         * The bundle key under which withCurrentFilter stores the current sort and onViewCreated
         * reads it.
         */
        private const val ARGS_SORT = "flow.library.ARGS_SORT"

        /**
         * Builds the dialog with the current sort in its arguments. Set the isEnable flags, or
         * call endSort or typeSort, on the returned instance before showing it.
         */
        fun withCurrentFilter(sort: SortStatusMyStory): MyStoryStatusSortDialogFragment {
            val fragment = MyStoryStatusSortDialogFragment()
            val bundle = Bundle()
            bundle.putParcelable(ARGS_SORT, sort)
            fragment.arguments = bundle
            return fragment
        }
    }
}
