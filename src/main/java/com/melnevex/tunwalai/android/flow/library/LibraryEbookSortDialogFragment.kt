/*
 * Shows a bottom sheet for picking the sort order of the ebook library. The current
 * SortFilterEbook arrives in the arguments via withCurrentFilter, and the sheet dismisses itself
 * if that is missing. The page presets set flags that hide some options, so they must be called
 * before the view is created. Tapping an option looks for a Delegate on the activity, then the
 * target fragment, then the parent fragment. It passes the matching SortLibraryEbook to that
 * Delegate and then dismisses.
 */
package com.melnevex.tunwalai.android.flow.library

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.annotation.IdRes
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melnevex.tunwalai.android.databinding.DialogLibraryEbookSortBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.library.data.SortFilterEbook
import com.melnevex.tunwalai.android.flow.library.data.SortLibraryEbook
import com.melnevex.tunwalai.android.kotlin.DialogFragmentViewBindingDelegate

class LibraryEbookSortDialogFragment : BottomSheetDialogFragment() {

    /**
     * The delegate binds to the view that onCreateView inflates from dialog_library_ebook_sort.
     */
    val binding by DialogFragmentViewBindingDelegate(DialogLibraryEbookSortBinding::bind)
    /**
     * These flags are read once in onViewCreated, and a false flag hides its radio button. All
     * options show by default.
     */
    var isEnableFromAdd = true
    var isEnableUpdate = true
    var isEnableFromBuy = true
    var isEnableFromRead = true
    var isEnableFromChar = true

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_library_ebook_sort, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Expand the bottom sheet fully once it has been laid out
        view.viewTreeObserver.addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)

                val bottomSheet = (dialog as BottomSheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet) ?: return

                BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
            }
        })

        // Without arguments or a stored sort there is nothing to preselect, so the sheet closes at
        // once.
        val args = arguments
        if (args == null) {
            dismiss()
            return
        }

        val sort: SortFilterEbook? = args.getParcelable(ARGS_SORT)
        if (sort == null) {
            dismiss()
            return
        }

        binding.radioGroupSortStat.run {
            // A null sortSelect hides the whole group. checkedId then returns View.NO_ID, which
            // clears the RadioGroup's selection.
            visibility = if (sort.sortSelect == null) View.GONE else View.VISIBLE
            check(checkedId(sort.sortSelect))
        }

        if(!isEnableUpdate){
            binding.radioButtonFromUpdate.visibility = View.GONE
        }
        binding.radioButtonFromUpdate.run {
            setOnClickListener {
                // The first host that implements Delegate wins. If none does, the tap only
                // dismisses the sheet.
                val listener: Delegate? = activity as? Delegate
                        ?: targetFragment as? Delegate
                        ?: parentFragment as? Delegate
                listener?.onChangeSort(SortLibraryEbook.FROM_UPDATE)
                dismiss()
            }
        }

        if(!isEnableFromAdd){
            binding.radioButtonFromAddToLib.visibility = View.GONE
        }
        binding.radioButtonFromAddToLib.run {
            setOnClickListener {
                val listener: Delegate? = activity as? Delegate
                        ?: targetFragment as? Delegate
                        ?: parentFragment as? Delegate
                listener?.onChangeSort(SortLibraryEbook.FROM_DATE_ADD)
                dismiss()
            }
        }

        if(!isEnableFromRead){
            binding.radioButtonFromRead.visibility = View.GONE
        }
        binding.radioButtonFromRead.run {
            setOnClickListener {
                val listener: Delegate? = activity as? Delegate
                        ?: targetFragment as? Delegate
                        ?: parentFragment as? Delegate
                listener?.onChangeSort(SortLibraryEbook.FROM_READ)
                dismiss()
            }
        }

        if(!isEnableFromBuy){
            binding.radioButtonFromBuy.visibility = View.GONE
        }
        binding.radioButtonFromBuy.run {
            setOnClickListener {
                val listener: Delegate? = activity as? Delegate
                        ?: targetFragment as? Delegate
                        ?: parentFragment as? Delegate
                listener?.onChangeSort(SortLibraryEbook.FROM_BUY)
                dismiss()
            }
        }

        if(!isEnableFromChar){
            binding.radioButtonFromCharactor.visibility = View.GONE
        }
        binding.radioButtonFromCharactor.run {
            setOnClickListener {
                val listener: Delegate? = activity as? Delegate
                        ?: targetFragment as? Delegate
                        ?: parentFragment as? Delegate
                listener?.onChangeSort(SortLibraryEbook.FROM_CHAR)
                dismiss()
            }
        }
    }

    /**
     * Preset for the user's own ebooks, which hides only the date-added option.
     */
    fun myEbookPage(){
        isEnableFromAdd = false
        isEnableUpdate = true
        isEnableFromBuy = true
        isEnableFromRead = true
        isEnableFromChar = true
    }
    /**
     * Preset for the wishlist, which hides the bought and read options.
     */
    fun wishlishPage(){
        isEnableFromAdd = true
        isEnableUpdate = true
        isEnableFromBuy = false
        isEnableFromRead = false
        isEnableFromChar = true
    }

    /**
     * Maps a sort to its radio button id. Since the when has no else branch, any new
     * SortLibraryEbook value needs its own branch here to compile.
     */
    @IdRes
    fun checkedId(sort: SortLibraryEbook?): Int {
        return when (sort) {
            null -> View.NO_ID
            SortLibraryEbook.FROM_UPDATE -> R.id.radioButtonFromUpdate
            SortLibraryEbook.FROM_DATE_ADD -> R.id.radioButtonFromAddToLib
            SortLibraryEbook.FROM_READ -> R.id.radioButtonFromRead
            SortLibraryEbook.FROM_BUY -> R.id.radioButtonFromBuy
            SortLibraryEbook.FROM_CHAR -> R.id.radioButtonFromCharactor
        }
    }

    /**
     * With a tag, the sheet is skipped if a fragment with that tag is already in the manager.
     * showNow commits synchronously, so a second quick call already finds the first sheet and no
     * duplicate opens. A null tag always shows.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (tag == null) {
            super.showNow(manager, null)
        } else {
            if (manager.findFragmentByTag(tag) != null) return
            super.showNow(manager, tag)
        }
    }

    interface Delegate {
        fun onChangeSort(sort: SortLibraryEbook)
    }

    companion object {

        private const val ARGS_SORT = "flow.library.ARGS_SORT"

        /**
         * The sort is put in the arguments Bundle rather than a field, so onViewCreated can read
         * it back under ARGS_SORT.
         */
        fun withCurrentFilter(sort: SortFilterEbook): LibraryEbookSortDialogFragment {
            return LibraryEbookSortDialogFragment()
                    .apply {
                        arguments = Bundle()
                                .apply {
                                    putParcelable(ARGS_SORT, sort)
                                }
                    }
        }
    }
}
