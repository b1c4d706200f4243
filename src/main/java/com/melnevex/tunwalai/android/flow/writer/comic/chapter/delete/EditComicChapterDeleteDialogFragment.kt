/*
 * Shows a chapter's comic images in a full-screen three-column grid, lets the user pick several of
 * them, and after a confirmation removes the picked images through the view model. The image list
 * arrives in the arguments and is handed to the view model once setup has finished. The view
 * model's state flow then drives both the adapter and the page count. One SelectionTracker keyed
 * by Long item ids is shared by the select-all button, the selection observer and the delete
 * confirmation. The caller gets the remaining and deleted lists as a fragment result only when a
 * deletion was confirmed before the dialog closed.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.chapter.delete

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.activity.ComponentDialog
import androidx.activity.addCallback
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StableIdKeyProvider
import androidx.recyclerview.selection.StorageStrategy
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.writer.comic.EditComicChapterImageModel
import com.melnevex.tunwalai.android.base.BaseDialogFragment
import com.melnevex.tunwalai.android.bottomsheet.ConfirmOptionBottomSheet
import com.melnevex.tunwalai.android.databinding.FragmentEditComicChapterDeleteBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.writer.comic.chapter.EditComicChapterAdapter
import com.melnevex.tunwalai.android.kotlin.DialogFragmentViewBindingDelegate
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.isNullOrZero
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.utils.NumberUtils
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class EditComicChapterDeleteDialogFragment : BaseDialogFragment() {
    private val binding by DialogFragmentViewBindingDelegate(FragmentEditComicChapterDeleteBinding::bind)

    private val editComicChapterDeleteViewModel by viewModel<EditComicChapterDeleteViewModel>()

    private val editComicChapterAdapter by lazy {
        EditComicChapterAdapter(true)
    }
    private val list by lazy {
        // If the arguments are missing or lack the key, the list is empty and the grid shows zero
        // pages.
        arguments?.getParcelableArrayList<EditComicChapterImageModel>(KEY_ITEM_LIST) ?: emptyList()
    }

    /**
     * Only the confirm callback sets this, so closing through cancel, back or the toolbar sends no
     * fragment result.
     */
    private var isDeleted = false

    override fun initialize() = Unit

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).also { dialog ->
            (dialog as ComponentDialog).onBackPressedDispatcher.addCallback(dialog) {
                dialog.dismiss()
            }
        }
    }

    override fun bindListener() {
        with(viewLifecycleOwner) {
            lifecycleScope.launch {
                // Collection is tied to the view lifecycle and stops when the view is destroyed.
                // Each emission resets the count text to the total and submits the new list.
                editComicChapterDeleteViewModel.comicItemListStateFlow.collect { list ->
                    binding.textViewCount.text = getString(
                        R.string.text_edit_comic_chapter_count_page_format, NumberUtils.getNumberFormat(list.size)
                    )
                    editComicChapterAdapter.submitList(list)
                }
            }
        }
        // Because the callback is registered with the view lifecycle owner, it is removed when the
        // view goes away.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            dismiss()
        }
    }

    override fun setupView() {
        binding.toolbar.setNavigationOnClickListener {
            dismiss()
        }

        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 3, RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = editComicChapterAdapter

        // Selection keys come from the adapter's item ids. Select-all passes it.id, so model ids
        // and adapter ids must match.
        val tracker = SelectionTracker.Builder(
            "EditComicChapterSelection",
            binding.recyclerView,
            StableIdKeyProvider(binding.recyclerView),
            EditComicChapterDetailsLookup(binding.recyclerView),
            StorageStrategy.createLongStorage()
        ).build()
        editComicChapterAdapter.tracker = tracker

        binding.buttonSelectAll.setOnClickListener {
            val itemCount = editComicChapterDeleteViewModel.comicItemListStateFlow.value.size
            val allSelectedNumber = tracker.selection.size()
            // Toggles the selection. With 5 items and 3 selected, all 5 get selected; with 5 of 5
            // selected, the selection is cleared. An empty list gives 0 == 0 and clears.
            if (allSelectedNumber == itemCount) {
                tracker.clearSelection()
            } else {
                tracker.setItemsSelected(editComicChapterDeleteViewModel.comicItemListStateFlow.value.map { it.id }, true)
            }
        }
        tracker.addObserver(
            object : SelectionTracker.SelectionObserver<Long>() {
                override fun onSelectionChanged() {
                    super.onSelectionChanged()
                    val selectedSize = tracker.selection.size()
                    // With nothing selected the header shows the total page count and the delete
                    // bar is hidden. Otherwise it shows the selected count.
                    if (selectedSize.isNullOrZero()) {
                        val countText = NumberUtils.getNumberFormat(editComicChapterDeleteViewModel.comicItemListStateFlow.value.size)
                        binding.textViewCount.text = getString(
                            R.string.text_edit_comic_chapter_count_page_format,
                            countText
                        )
                        binding.layoutDeleteButton.gone()
                    } else {
                        binding.layoutDeleteButton.visible()
                        binding.textViewCount.text = getString(
                            R.string.text_selected_count_formatted, NumberUtils.getNumberFormat(selectedSize)
                        )
                    }

                    // The label compares the selection with the current list size, so after items
                    // are removed it is recomputed against the shorter list.
                    if (selectedSize == editComicChapterDeleteViewModel.comicItemListStateFlow.value.size) {
                        binding.buttonSelectAll.setText(R.string.text_deselect_all)
                    } else {
                        binding.buttonSelectAll.setText(R.string.text_select_all)
                    }
                }
            }
        )

        binding.buttonCancel.setOnClickListener {
            this.dismiss()
        }
        binding.buttonDelete.setOnClickListener {
            val confirmDialog = ConfirmOptionBottomSheet.newInstance(
                getString(R.string.text_edit_comic_chapter_confirm_delete_dialog_title),
                getString(
                    R.string.text_edit_comic_chapter_confirm_delete_dialog_description,
                    NumberUtils.getNumberFormat(tracker.selection.size())
                ),
                getString(R.string.confirm),
                getString(R.string.cancel),
                onConfirmListener = object : ConfirmOptionBottomSheet.OnCallbackListener {
                    override fun callback() {
                        // delete items
                        editComicChapterDeleteViewModel.removeItems(tracker)
                        // Set before dismiss() so onDismiss already sees true and publishes the
                        // result.
                        isDeleted = true

                        // unselect selected list
                        tracker.clearSelection()

                        // dismiss dialog
                        dismiss()
                    }
                }
            )
            // Showing it through childFragmentManager attaches the confirmation sheet to this
            // dialog rather than to the activity.
            confirmDialog.show(childFragmentManager)
        }

        binding.recyclerView.post {
            // Posting defers the first list until the collector and tracker above are in place, so
            // the first emission updates the count and the grid.
            editComicChapterDeleteViewModel.setComicItemList(list)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        if (isDeleted) {
            val bundle = Bundle().apply {
                // Both lists are copied into ArrayList because putParcelableArrayList accepts only
                // that type.
                putParcelableArrayList(KEY_ITEM_RESULT, ArrayList(editComicChapterDeleteViewModel.comicItemListStateFlow.value))
                putParcelableArrayList(KEY_DELETED_ITEM, ArrayList(editComicChapterDeleteViewModel.deletedList))
            }
            // The result is set before super.onDismiss so the listener registered on REQUEST_KEY
            // receives it as the dialog closes.
            setFragmentResult(REQUEST_KEY, bundle)
        }
        super.onDismiss(dialog)
    }

    override val layoutResId: Int get() {
        return R.layout.fragment_edit_comic_chapter_delete
    }

    override val isFullScreenDialog: Boolean get() {
        return true
    }

    companion object {
        const val REQUEST_KEY = "EditComicChapterDeleteDialogFragment.REQUEST_KEY"
        const val KEY_ITEM_RESULT = "EditComicChapterDeleteDialogFragment.KEY_ITEM_RESULT"
        const val KEY_DELETED_ITEM = "EditComicChapterDeleteDialogFragment.KEY_DELETED_ITEM"
        private const val KEY_ITEM_LIST = "KEY_ITEM_LIST"

        /**
         * Always build the fragment through this factory so that the lazy list finds the images
         * under KEY_ITEM_LIST.
         */
        fun newInstance(list: List<EditComicChapterImageModel>): EditComicChapterDeleteDialogFragment {
            return EditComicChapterDeleteDialogFragment().also {
                it.arguments = Bundle().apply {
                    putParcelableArrayList(KEY_ITEM_LIST, ArrayList(list))
                }
            }
        }
    }
}
