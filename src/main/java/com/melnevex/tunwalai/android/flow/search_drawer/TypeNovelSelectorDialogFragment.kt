/*
 * Shows a bottom sheet of radio buttons for picking the novel type filter. A caller builds it with
 * withCurrentFilter, which stores a SortTypeNovelSelector in the arguments. onViewCreated reads
 * that back, preselects the matching button, and wires each button to report its type to a
 * Delegate and then dismiss. isEnableAllType and isEnableEbook are only read in onViewCreated, so
 * they must be set before the view is created to hide those options.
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
import com.melnevex.tunwalai.android.databinding.DialogSearchTypeNovelBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.library.data.SortFilterTypeNovel

class TypeNovelSelectorDialogFragment : BottomSheetDialogFragment() {

    interface Delegate {
        fun onChangeSort(sort: SortFilterTypeNovel)
    }

    companion object {
        fun withCurrentFilter(sort: SortTypeNovelSelector): TypeNovelSelectorDialogFragment {
            return TypeNovelSelectorDialogFragment().also {
                // This key must match the one read in onViewCreated; without these arguments the
                // sheet dismisses itself.
                it.arguments = Bundle().apply { putParcelable("flow.library.ARGS_SORT", sort) }
            }
        }
    }

    lateinit var binding: DialogSearchTypeNovelBinding
    var isEnableAllType = true
    var isEnableEbook = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogSearchTypeNovelBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        // Waits for the first layout pass, then removes itself so it runs once, and forces the
        // sheet fully expanded. If the dialog has no design_bottom_sheet frame, it does nothing.
        v.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                v.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val parent = (dialog as BottomSheetDialog).findViewById<FrameLayout>(com.melnevex.shared.models.R.id.design_bottom_sheet) ?: return
                BottomSheetBehavior.from(parent).state = BottomSheetBehavior.STATE_EXPANDED
            }
        })

        arguments?.getParcelable<SortTypeNovelSelector>("flow.library.ARGS_SORT")?.let { sortArgs ->
            binding.radioGroupSortStat.visibility = if (sortArgs.sortSelect != null) View.VISIBLE else View.GONE
            // checkedId returns -1 for a null selection, which RadioGroup.check treats as clearing
            // the checked button.
            binding.radioGroupSortStat.check(checkedId(sortArgs.sortSelect))
            if (!isEnableAllType) {
                binding.radioButtonAllTypeNovel.visibility = View.GONE
            }
            // The Delegate is looked up in order: activity, then target fragment, then parent
            // fragment. If none of them implements Delegate, the choice is dropped but the sheet
            // still dismisses.
            binding.radioButtonAllTypeNovel.setOnClickListener {
                (activity as? Delegate
                        ?: targetFragment as? Delegate
                        ?: parentFragment as? Delegate)?.onChangeSort(SortFilterTypeNovel.ALL_NOVEL_TYPE)
                dismiss()
            }
            if (!isEnableEbook) {
                binding.radioButtonEbook.visibility = View.GONE
            }
            binding.radioButtonEbook.setOnClickListener {
                (activity as? Delegate
                        ?: targetFragment as? Delegate
                        ?: parentFragment as? Delegate)?.onChangeSort(SortFilterTypeNovel.EBOOK)
                dismiss()
            }
            binding.radioButtonComic.setOnClickListener {
                (activity as? Delegate
                        ?: targetFragment as? Delegate
                        ?: parentFragment as? Delegate)?.onChangeSort(SortFilterTypeNovel.COMIC)
                dismiss()
            }
        } ?: run { dismiss() }
    }

    /**
     * Maps a sort to its radio button id and needs binding, so it is only valid after
     * onCreateView. The when has no else branch, so a new SortFilterTypeNovel constant must be
     * added here before this compiles.
     */
    fun checkedId(sort: SortFilterTypeNovel?): Int =
            when (sort) {
                null -> -1
                SortFilterTypeNovel.ALL_NOVEL_TYPE -> binding.radioButtonAllTypeNovel.id
                SortFilterTypeNovel.EBOOK -> binding.radioButtonEbook.id
                SortFilterTypeNovel.COMIC -> binding.radioButtonComic.id
            }

    /**
     * Always shows synchronously through showNow. When a tag is given and a fragment with that tag
     * is already in the manager, nothing is shown, so a double tap opens only one sheet.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (tag == null) {
            super.showNow(manager, tag)
            return
        }
        manager.findFragmentByTag(tag) ?: run {
            super.showNow(manager, tag)
            return
        }
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }
}
