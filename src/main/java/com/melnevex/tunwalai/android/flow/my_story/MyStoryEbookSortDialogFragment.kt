/*
 * Bottom sheet where the user picks how their stories are sorted. `withCurrentFilter` stores the
 * current `SortFilterMyStory` in the arguments. `onViewCreated` expands the sheet after its first
 * layout and preselects the current option. Each radio button then reports its `SortFilterStory`
 * to a `Delegate` and dismisses the sheet. `show` ignores a second request made under a tag that
 * is already in use.
 */
package com.melnevex.tunwalai.android.flow.my_story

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
import com.melnevex.tunwalai.android.databinding.DialogMyStoryEbookSortBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.library.data.SortFilterStory

class MyStoryEbookSortDialogFragment : BottomSheetDialogFragment() {
  lateinit var binding: DialogMyStoryEbookSortBinding

  override fun getTheme(): Int = R.style.BottomSheetDialogTheme

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    binding = DialogMyStoryEbookSortBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Runs once after the first layout, when the dialog's sheet container exists, and removes
    // itself so the sheet is forced expanded only that one time.
    view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
      override fun onGlobalLayout() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val dialog = dialog as BottomSheetDialog
        // If the container is not found, the sheet keeps its default state.
        val bottomSheet = dialog.findViewById<FrameLayout>(com.melnevex.shared.models.R.id.design_bottom_sheet)
          ?: return
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
      }
    })

    val currentSort = arguments?.getParcelable<SortFilterMyStory>(ARGS_SORT)
    // With no sort argument the trailing `?: dismiss()` closes the sheet at once. The let block
    // itself ends with a listener assignment, so `dismiss` is not reached through it.
    currentSort?.let {
      // When no sort is selected the group is hidden, and `check(-1)` clears any selection.
      binding.radioGroupSortStat.visibility = it.sortSelect?.let { View.VISIBLE } ?: View.GONE
      binding.radioGroupSortStat.check(checkedId(it.sortSelect))
      // The delegate is looked up on the activity, then the target fragment, then the parent
      // fragment, and the first one implementing `Delegate` wins. If none does, the click only
      // dismisses.
      binding.radioButtonUpdate.setOnClickListener {
        (activity as? Delegate ?: targetFragment as? Delegate ?: parentFragment as? Delegate)?.onChangeSort(SortFilterStory.FROM_UPDATE)
        dismiss()
      }
      binding.radioButtonDownload.setOnClickListener {
        (activity as? Delegate ?: targetFragment as? Delegate ?: parentFragment as? Delegate)?.onChangeSort(SortFilterStory.DOWNLOAD)
        dismiss()
      }
      binding.radioButtonStar.setOnClickListener {
        (activity as? Delegate ?: targetFragment as? Delegate ?: parentFragment as? Delegate)?.onChangeSort(SortFilterStory.STAR)
        dismiss()
      }
    } ?: dismiss()
  }


  /**
   * Returns -1 for null, which `RadioGroup.check` treats as clearing the selection. Since the
   * `when` has no else branch, each `SortFilterStory` value must have a branch here.
   */
  fun checkedId(currentSort: SortFilterStory?): Int = when (currentSort) {
    null -> -1
    SortFilterStory.FROM_UPDATE -> R.id.radioButtonUpdate
    SortFilterStory.DOWNLOAD -> R.id.radioButtonDownload
    SortFilterStory.STAR -> R.id.radioButtonStar
  }

  /**
   * `showNow` commits at once, so `findFragmentByTag` already sees the first instance when a quick
   * second call comes with the same tag. A null tag skips the duplicate check.
   */
  override fun show(manager: FragmentManager, tag: String?) {
    if (tag == null) {
      return super.showNow(manager, tag)
    }
    if (manager.findFragmentByTag(tag) != null) {
      // the fragment has been added with same tag.
      // don't add again and leave the function.
      return
    }
    super.showNow(manager, tag)
  }

  companion object {
    /**
     * The same key is written by `withCurrentFilter` and read in `onViewCreated`.
     */
    private const val ARGS_SORT = "flow.library.ARGS_SORT"

    fun withCurrentFilter(
      sort: SortFilterMyStory
    ): MyStoryEbookSortDialogFragment {
      return MyStoryEbookSortDialogFragment().apply {
        arguments = Bundle().apply {
          putParcelable(ARGS_SORT, sort)
        }
      }
    }
  }

  /**
   * Implemented by the host screen to receive the chosen sort.
   */
  interface Delegate {
    fun onChangeSort(sort: SortFilterStory)
  }
}
