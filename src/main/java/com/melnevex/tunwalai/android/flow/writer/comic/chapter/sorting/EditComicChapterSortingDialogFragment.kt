/*
 * Full-screen dialog that lets the user reorder chapter images by dragging them in a grid, then
 * returns the new order through the Fragment Result API. The starting list travels in the
 * arguments as a parcelable ArrayList, is read lazily and is handed to the adapter after setup.
 * Each drag move reorders the adapter and enables Save. Save publishes a copy of the adapter's
 * list under REQUEST_KEY and KEY_ITEM_RESULT, then dismisses. The navigation button dismisses
 * without a result, so a listener registered on REQUEST_KEY only hears from Save.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.chapter.sorting

import android.os.Bundle
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.writer.comic.EditComicChapterImageModel
import com.melnevex.tunwalai.android.base.BaseDialogFragment
import com.melnevex.tunwalai.android.databinding.FragmentEditComicChapterSortingBinding
import com.melnevex.tunwalai.android.kotlin.DialogFragmentViewBindingDelegate
import com.melnevex.tunwalai.android.dev.ezy.R
import java.util.ArrayList

class EditComicChapterSortingDialogFragment : BaseDialogFragment() {

    companion object {
        private const val KEY_ITEM_LIST: String = "KEY_ITEM_LIST"
        const val REQUEST_KEY: String = "EditComicChapterSortingDialogFragment.REQUEST_KEY"
        const val KEY_ITEM_RESULT: String = "EditComicChapterSortingDialogFragment.KEY_ITEM_RESULT"
        /**
         * The list is wrapped in an ArrayList because putParcelableArrayList takes one, and the
         * element type must be Parcelable.
         */
        fun newInstance(
            list: List<EditComicChapterImageModel>
        ): EditComicChapterSortingDialogFragment {
            return EditComicChapterSortingDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(KEY_ITEM_LIST, ArrayList(list))
                }
            }
        }
    }

    private val binding: FragmentEditComicChapterSortingBinding by DialogFragmentViewBindingDelegate(
        FragmentEditComicChapterSortingBinding::bind
    )
    private val editComicChapterAdapter: EditComicChapterSortingAdapter by lazy {
        EditComicChapterSortingAdapter()
    }
    /**
     * If the arguments or the key are missing, this falls back to an empty list, which shows an
     * empty grid.
     */
    private val list: List<EditComicChapterImageModel> by lazy {
        arguments
            ?.getParcelableArrayList(KEY_ITEM_LIST) ?: emptyList()
    }


    override val layoutResId: Int get() {
        return R.layout.fragment_edit_comic_chapter_sorting
    }

    override fun setupView() {
        binding.toolbar.inflateMenu(R.menu.menu_save)
        // Save starts disabled, so an untouched order can't be returned.
        binding.toolbar.menu.findItem(R.id.menu_save).isEnabled = false
        binding.toolbar.setNavigationOnClickListener {
            dismiss()
        }
        binding.toolbar.setOnMenuItemClickListener {
            return@setOnMenuItemClickListener when (it.itemId) {
                R.id.menu_save -> {
                    // The bundle gets an ArrayList copy of the adapter's live list, taken at the
                    // moment Save is tapped.
                    setFragmentResult(
                        REQUEST_KEY, Bundle().apply {
                            putParcelableArrayList(
                                KEY_ITEM_RESULT,
                                ArrayList(editComicChapterAdapter.currentList())
                            )
                        }
                    )
                    dismiss()
                    true
                }
                else -> false
            }
        }
        // Three columns, scrolling vertically. Dragged positions are flat adapter indices in this
        // grid.
        binding.recyclerView.layoutManager = GridLayoutManager(
            /* context = */ requireContext(),
            /* spanCount = */ 3,
            /* orientation = */ RecyclerView.VERTICAL,
            /* reverseLayout = */ false
        )
        binding.recyclerView.adapter = editComicChapterAdapter
        val editComicChapterSortingItemTouchHelperCallback =
            EditComicChapterSortingItemTouchHelperCallback(
                object :
                    EditComicChapterSortingItemTouchHelperCallback.OnItemMovedListener {
                    // Called for each drag step. It updates the adapter's data and animation
                    // first, then enables Save. Save stays enabled even if the item ends back
                    // where it began.
                    override fun onMoved(fromPosition: Int, toPosition: Int) {
                        editComicChapterAdapter.onItemMove(fromPosition, toPosition)
                        binding.toolbar.menu.findItem(R.id.menu_save).isEnabled = true
                    }
                })
        ItemTouchHelper(editComicChapterSortingItemTouchHelperCallback)
            .attachToRecyclerView(binding.recyclerView)
        // Posting defers the submission until after setupView returns and the layout manager,
        // adapter and touch helper are all attached.
        binding.recyclerView.post {
            editComicChapterAdapter.submitData(list)
        }
    }

    override fun initialize() {}

    override fun bindListener() {}

    /**
     * Always true for this dialog.
     */
    override val isFullScreenDialog: Boolean get() {
        return true
    }
}
