/*
 * Shows a bottom sheet of radio buttons for choosing how the library list is sorted, fully
 * expanded once laid out. A caller builds it with withCurrentFilter, may call favoritePage,
 * offlinePage or historyPage or set the flags directly, and then shows it. onViewCreated reads the
 * flags and the stored SortFilter, hides disabled choices and checks the current one. Tapping a
 * choice passes its SortLibrary to a Delegate and closes the sheet.
 */
package com.melnevex.tunwalai.android.flow.library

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
import com.melnevex.tunwalai.android.databinding.DialogLibrarySortBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.library.data.SortFilter
import com.melnevex.tunwalai.android.flow.library.data.SortLibrary
import com.melnevex.tunwalai.android.kotlin.DialogFragmentViewBindingDelegate

class LibraryNovelSortDialogFragment : BottomSheetDialogFragment() {

    val binding: DialogLibrarySortBinding by DialogFragmentViewBindingDelegate(DialogLibrarySortBinding::bind)

    /**
     * These flags are read only in onViewCreated, so they must be set before the view is created;
     * a false flag hides that choice, and none of them is kept in the arguments.
     */
    var isEnableUpdate: Boolean = true // else offline
    var isEnableFromAdd: Boolean = true // else offline
    var isEnableFromRead: Boolean = true // else favorite,offline
    var isEnableDownload: Boolean = true
    var isEnableFromChar: Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_library_sort, container, false)
    }

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Waits for the first layout so the sheet container exists, then removes itself so the
        // expansion runs once; if the container is not found, the sheet keeps its default state.
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)

                val dialog: BottomSheetDialog = dialog as BottomSheetDialog
                val bottomSheet = dialog.findViewById<FrameLayout>(com.melnevex.shared.models.R.id.design_bottom_sheet) ?: return
                val bottomSheetBehavior: BottomSheetBehavior<FrameLayout> = BottomSheetBehavior.from(bottomSheet)
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED

            }
        })
        // A sheet started without a SortFilter, such as one not built by withCurrentFilter, closes
        // at once and wires nothing.
        val arg = arguments?.getParcelable<SortFilter>(ARGS_SORT)
        if (arg == null) {
            dismiss()
            return
        }


        with(binding) {
            radioGroupSortStat.apply {
                // With no current sort the group is hidden and checkedId returns -1, which clears
                // any checked button.
                visibility = if (arg.sortSelect != null) View.VISIBLE else View.GONE
                check(checkedId(arg.sortSelect))

            }

            if (!isEnableUpdate) {
                radioButtonFromUpdate.visibility = View.GONE
            }
            // The first of activity, target fragment and parent fragment that implements Delegate
            // gets the sort; if none does, the choice is dropped but the sheet still closes. The
            // buttons below follow the same pattern.
            radioButtonFromUpdate.setOnClickListener {
                (activity as? Delegate ?: targetFragment as? Delegate ?: parentFragment as? Delegate)?.onChangeSort(SortLibrary.FROM_UPDATE)
                dismiss()
            }

            if (!isEnableFromAdd) {
                radioButtonFromAddToLib.visibility = View.GONE
            }
            radioButtonFromAddToLib.setOnClickListener {
                (activity as? Delegate ?: targetFragment as? Delegate ?: parentFragment as? Delegate)?.onChangeSort(SortLibrary.FROM_ADD_LIB)
                dismiss()
            }

            if (!isEnableFromRead) {
                radioButtonFromRead.visibility = View.GONE
            }

            radioButtonFromRead.setOnClickListener {
                (activity as? Delegate ?: targetFragment as? Delegate ?: parentFragment as? Delegate)?.onChangeSort(SortLibrary.FROM_READ)
                dismiss()
            }

            if (!isEnableDownload) {
                radioButtonFromDownload.visibility = View.GONE
            }
            radioButtonFromDownload.setOnClickListener {
                (activity as? Delegate ?: targetFragment as? Delegate ?: parentFragment as? Delegate)?.onChangeSort(SortLibrary.FROM_DOWNLOAD)
                dismiss()

            }

            if (!isEnableFromChar) {
                radioButtonFromCharactor.visibility = View.GONE
            }
            radioButtonFromCharactor.setOnClickListener {
                (activity as? Delegate ?: targetFragment as? Delegate ?: parentFragment as? Delegate)?.onChangeSort(SortLibrary.FROM_CHAR)
                dismiss()

            }

        }

    }

    /**
     * Each preset sets four flags and leaves isEnableFromChar as it was, so call it before
     * showing; here only the update and add-to-library choices stay visible.
     */
    fun favoritePage() {
        isEnableUpdate = true
        isEnableFromAdd = true
        isEnableFromRead = false
        isEnableDownload = false

    }

    fun offlinePage() {
        isEnableUpdate = false
        isEnableFromAdd = false
        isEnableFromRead = false
        isEnableDownload = true

    }

    fun historyPage() {
        isEnableUpdate = true
        isEnableFromAdd = false
        isEnableFromRead = true
        isEnableDownload = false

    }

    /**
     * Maps a sort to its radio button id; for example FROM_READ gives radioButtonFromRead, and
     * null gives -1, meaning no selection.
     */
    fun checkedId(sort: SortLibrary?): Int {
        return when (sort) {
            null -> -1
            SortLibrary.FROM_UPDATE -> R.id.radioButtonFromUpdate
            SortLibrary.FROM_ADD_LIB -> R.id.radioButtonFromAddToLib
            SortLibrary.FROM_READ -> R.id.radioButtonFromRead
            SortLibrary.FROM_DOWNLOAD -> R.id.radioButtonFromDownload
            SortLibrary.FROM_CHAR -> R.id.radioButtonFromCharactor
        }
    }

    /**
     * Skips when a fragment with this tag is already present; showNow adds the sheet at once, so
     * an immediate second call with the same tag sees it and returns. A null tag never skips.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (tag != null && manager.findFragmentByTag(tag) != null) return
        super.showNow(manager, tag)
    }

    companion object {
        private const val ARGS_SORT = "flow.library.ARGS_SORT"

        /**
         * Stores the current filter under ARGS_SORT, where onViewCreated looks for it.
         */
        fun withCurrentFilter(sort: SortFilter): LibraryNovelSortDialogFragment {
            return LibraryNovelSortDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARGS_SORT, sort)
                }
            }
        }
    }


    interface Delegate {
        fun onChangeSort(sort: SortLibrary)
    }
}
