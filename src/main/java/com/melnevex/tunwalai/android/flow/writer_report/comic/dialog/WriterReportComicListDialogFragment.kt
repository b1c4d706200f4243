/*
 * Shows a full-screen dialog that lists writer report comic items and marks the one whose story id
 * matches the given id. newInstance puts the list, wrapped in one Parcelable, and the story id
 * into the arguments, and sets the click listener directly on the instance. setupView reads these
 * values lazily, fills the adapter and preselects the matching row. When a row is tapped, the
 * dialog marks that row, passes the item to the listener and closes.
 */
package com.melnevex.tunwalai.android.flow.writer_report.comic.dialog

import android.os.Bundle
import android.os.Parcelable
import androidx.recyclerview.widget.LinearLayoutManager
import com.melnevex.shared.models.writer_report.WriterReportItem
import com.melnevex.tunwalai.android.base.BaseDialogFragment
import com.melnevex.tunwalai.android.databinding.FragmentWriterReportListBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.DialogFragmentViewBindingDelegate
import com.melnevex.tunwalai.android.listener.OnItemClickListener
import kotlinx.parcelize.Parcelize

class WriterReportComicListDialogFragment : BaseDialogFragment() {

    override val layoutResId: Int get() = R.layout.fragment_writer_report_list

    val binding by DialogFragmentViewBindingDelegate { FragmentWriterReportListBinding.bind(it) }

    /**
     * This is null when there are no arguments or the cast fails, and then setupView shows an
     * empty list.
     */
    val writerReportItemList by lazy { arguments?.getParcelable(KEY_COMIC_LIST) as? WriterReportItemList }

    /**
     * This falls back to 0 when the arguments are missing.
     */
    val storyId by lazy { arguments?.getInt(KEY_STORY_ID) ?: 0 }

    val writerReportComicListAdapter by lazy { WriterReportComicListAdapter() }

    override val isFullScreenDialog: Boolean get() = true

    override fun initialize() {

    }

    override fun setupView() {
        binding.imageViewClose.setOnClickListener { dismiss() }
        binding.textViewToolbarTitle.text = "เลือกการ์ตูน"
        binding.recyclerViewBookList.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.recyclerViewBookList.adapter = writerReportComicListAdapter
        writerReportComicListAdapter.setOnItemClickListener(object : OnItemClickListener<WriterReportItem> {
            override fun onItemClick(position: Int, data: WriterReportItem) {
                writerReportComicListAdapter.setSelectedPosition(position)
                listener?.onItemClick(position, data)
                dismiss()
            }
        })
        writerReportComicListAdapter.submitList(writerReportItemList?.items ?: listOf())
        // indexOfFirst gives -1 when no item matches. For example, story ids [5, 9] with storyId 9
        // give 1, and storyId 7 gives -1. The value is 0 only when the list itself is null.
        val selectedIndex = writerReportItemList?.items?.indexOfFirst { it.storyId == storyId } ?: 0
        writerReportComicListAdapter.setSelectedPosition(selectedIndex)
    }

    override fun bindListener() {

    }

    /**
     * The listener is kept in memory only, not in the arguments, so it is null on any instance not
     * built by newInstance.
     */
    var listener: OnItemClickListener<WriterReportItem>? = null

    companion object {
        private const val KEY_COMIC_LIST = "KEY_COMIC_LIST"

        private const val KEY_STORY_ID = "KEY_STORY_ID"

        fun newInstance(
            list: List<WriterReportItem>,
            storyId: Int,
            listener: OnItemClickListener<WriterReportItem>
        ) = WriterReportComicListDialogFragment().apply {
            this.listener = listener
            arguments = Bundle().apply {
                putParcelable(KEY_COMIC_LIST, WriterReportItemList(list))
                putInt(KEY_STORY_ID, storyId)
            }
        }
    }

    /**
     * The wrapper lets the whole item list go into the Bundle as a single Parcelable.
     */
    @Parcelize
    data class WriterReportItemList(val items: List<WriterReportItem>) : Parcelable

}
