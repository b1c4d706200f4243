/*
 * Shows a story's online comic chapters in a full-screen dialog, lets the user reorder them by
 * dragging, and saves the new order. The story id and chapter list come from the arguments written
 * by newInstance and feed the adapter once in setupView. The edit button's selected state acts as
 * the edit-mode flag, and toggleEditState turns dragging on or off in both the adapter and the
 * touch-helper callback. A second press asks for confirmation and then collects the view model's
 * sort flow. Success sends an empty fragment result and dismisses; an error shows an error sheet.
 */
package com.melnevex.tunwalai.android.flow.writer.comic

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.base.BaseDialogFragment
import com.melnevex.tunwalai.android.bottomsheet.ConfirmOptionBottomSheet
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.databinding.ActivityEditOrderChapterBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.kotlin.DialogFragmentViewBindingDelegate
import com.melnevex.tunwalai.android.kotlin.getHttpErrorMessage
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.recyclerview.EditOrderItemTouchHelperCallback
import com.melnevex.tunwalai.android.recyclerview.LineItemDecoration
import com.melnevex.tunwalai.android.utils.UserStorage
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class EditComicChapterOrderFragment : BaseDialogFragment() {

    companion object {

        /**
         * The keys written here must match the ones read by storyId and chapterList. The list is
         * wrapped in an ArrayList because putParcelableArrayList accepts only that type.
         */
        fun newInstance(storyId: String, list: List<EditComicDetailItem.ChapterOnline>): EditComicChapterOrderFragment {
            val fragment = EditComicChapterOrderFragment()

            val bundle = Bundle().apply {
                putString("KEY_STORY_ID", storyId)
                putParcelableArrayList("KEY_CHAPTER_LIST", ArrayList(list))
            }

            fragment.arguments = bundle

            return fragment
        }
    }

    val editComicChapterOrderViewModel: EditComicChapterOrderViewModel by viewModel()

    val binding by DialogFragmentViewBindingDelegate(ActivityEditOrderChapterBinding::bind)

    /**
     * Falls back to an empty string rather than null when the arguments or key are absent.
     */
    val storyId by lazy { arguments?.getString("KEY_STORY_ID") ?: "" }

    /**
     * With no arguments this gives an empty list, so the dialog opens with nothing to reorder.
     */
    val chapterList by lazy { arguments?.getParcelableArrayList<EditComicDetailItem.ChapterOnline>("KEY_CHAPTER_LIST")?.toList() ?: emptyList() }

    /**
     * Drag starts are forwarded to mItemTouchHelper, which itself depends on this adapter through
     * the callback. The cycle works because the listener reads mItemTouchHelper only when a drag
     * begins, after all three lazies exist.
     */
    val editComicChapterOrderAdapter: EditComicChapterOrderAdapter by lazy {
        EditComicChapterOrderAdapter(object : EditComicChapterOrderAdapter.OnDragListener {
            override fun onStartDrag(viewHolder: RecyclerView.ViewHolder) {
                mItemTouchHelper.startDrag(viewHolder)
            }
        })
    }

    val itemTouchHelperCallback: EditOrderItemTouchHelperCallback by lazy { EditOrderItemTouchHelperCallback(editComicChapterOrderAdapter) }

    val mItemTouchHelper: ItemTouchHelper by lazy { ItemTouchHelper(itemTouchHelperCallback) }

    override val layoutResId: Int get() = R.layout.activity_edit_order_chapter

    override val isFullScreenDialog: Boolean get() = true

    override fun initialize() { }

    override fun setupView() {
        with(binding) {
            toolbar.apply {
                navigationIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_back_toolbar)
                setNavigationOnClickListener { dismiss() }
            }

            progressBar.gone()

            // The first press enters edit mode and relabels the button Save. A press while
            // selected asks to confirm the new order instead of leaving edit mode.
            buttonEdit.setOnClickListener {
                if (!buttonEdit.isSelected) {
                    buttonEdit.text = getString(R.string.save)
                    toggleEditState(true)
                } else {
                    ConfirmOptionBottomSheet.newInstance(
                        title = getString(R.string.text_change_chapter_order),
                        description = getString(R.string.text_dialog_change_chapter_order_description),
                        onConfirmListener = object : ConfirmOptionBottomSheet.OnCallbackListener {
                            override fun callback() {
                                // Without a stored id the confirmation silently does nothing, and
                                // the dialog stays in edit mode.
                                val melnevexId = UserStorage.getMelnevexIdOrNull() ?: return
                                // The collection runs in the view's lifecycle scope, so it is
                                // cancelled if the view is destroyed before the request finishes.
                                viewLifecycleOwner.lifecycleScope.launch {
                                    editComicChapterOrderViewModel.sortComicChapter(
                                        melnevexId = melnevexId,
                                        storyId = storyId,
                                        listChapterId = editComicChapterOrderAdapter.getCurrentChapterList().map {
                                            it.chapterId
                                        }
                                    ).collect {
                                        // Result states other than Success and Error are ignored,
                                        // so the progress bar stays hidden throughout.
                                        when (it) {
                                            is Result.Success -> {
                                                buttonEdit.text = getString(R.string.edit)
                                                toggleEditState(false)
                                                // The bundle is empty, so a listener on this key
                                                // learns only that the order was saved.
                                                setFragmentResult("EditComicChapterOrderFragment.REQUEST_KEY", Bundle())
                                                dismiss()
                                            }
                                            is Result.Error -> {
                                                // Edit mode is left on after an error, so the user
                                                // can press Save again to retry.
                                                ErrorBottomSheetDialogFragment.newInstance(
                                                    message = it.throwable.getHttpErrorMessage()
                                                ).show(childFragmentManager)
                                            }
                                            else -> Unit
                                        }
                                    }
                                }
                            }
                        }
                    ).show(childFragmentManager, "ConfirmOptionBottomSheet")
                }
            }

            recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            // Dragging starts disabled in both the adapter and the callback, so the list is
            // read-only until edit mode is entered.
            editComicChapterOrderAdapter.setDraggable(false)
            itemTouchHelperCallback.setDraggable(false)

            recyclerView.adapter = editComicChapterOrderAdapter
            mItemTouchHelper.attachToRecyclerView(recyclerView)
            recyclerView.addItemDecoration(LineItemDecoration(requireContext(), RecyclerView.VERTICAL))
        }

        // A mutable copy is submitted, which leaves chapterList itself unchanged by later
        // reordering.
        editComicChapterOrderAdapter.submitData(chapterList.toMutableList())
    }

    override fun bindListener() { }

    /**
     * Updates the button's selected state and both draggable flags together, so the edit-mode
     * check in the click listener matches whether rows can actually be dragged.
     */
    fun toggleEditState(isEdit: Boolean) {
        with(binding) {
            buttonEdit.isSelected = isEdit
            itemTouchHelperCallback.setDraggable(isEdit)
            editComicChapterOrderAdapter.setDraggable(isEdit)
        }
    }
}
