/*
 * Shows report items as rows with a cover image, a title, a type-dependent subtitle and a marker
 * on the selected row. The owner supplies data through submitList, marks a row through
 * setSelectedPosition and registers a click listener. onBindViewHolder passes the item, the
 * current selected index and the listener to the holder's bind, which draws the row and wires the
 * click.
 */
package com.melnevex.tunwalai.android.flow.writer_report.comic.dialog

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.writer_report.WriterReportAll
import com.melnevex.shared.models.writer_report.WriterReportItem
import com.melnevex.shared.models.writer_report.WriterReportStoryInfo
import com.melnevex.shared.utils.DateUtils
import com.melnevex.tunwalai.android.databinding.BookListItemLayoutBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.inflater
import com.melnevex.tunwalai.android.listener.OnItemClickListener
import com.melnevex.tunwalai.android.utils.NumberUtils

class WriterReportComicListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val writerReportList = mutableListOf<WriterReportItem>()
    private var mListener: OnItemClickListener<WriterReportItem>? = null
    /**
     * Index of the marked row, compared with each holder's absoluteAdapterPosition; its default of
     * 0 marks the first row until another position is set.
     */
    private var mSelectedPosition: Int = 0


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val mBinding = BookListItemLayoutBinding.inflate(parent.context.inflater, parent, false)
        return WriterReportComicListViewHolder(mBinding)
    }

    override fun getItemCount(): Int = writerReportList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is WriterReportComicListViewHolder) {
            holder.bind(writerReportList[position], mSelectedPosition, mListener)
        }
    }

    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list
     * don't reach the adapter, then rebinds every row.
     */
    fun submitList(list: List<WriterReportItem>) {
        writerReportList.clear()
        writerReportList.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Rebinds all rows so the old row hides its marker and the new row shows it; an index outside
     * the list marks no row.
     */
    fun setSelectedPosition(mSelectedPosition: Int) {
        this.mSelectedPosition = mSelectedPosition
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener<WriterReportItem>) {
        mListener = listener
    }

    inner class WriterReportComicListViewHolder(val binding: BookListItemLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(
            item: WriterReportItem,
            selectedPosition: Int,
            listener: OnItemClickListener<WriterReportItem>?,
        ) {
            // The click reports the position at click time, not at bind time, so it stays correct
            // after rows move.
            binding.llSelectBook.setOnClickListener {
                listener?.onItemClick(absoluteAdapterPosition, item)
            }

            Glide.with(itemView.context)
                .load(item.imageUrl)
                .apply(RequestOptions().placeholder(R.drawable.ic_place_holder))
                .into(binding.imageViewBook)

            binding.textViewBookName.text = item.title

            // The subtitle depends on the item's runtime type: an update time for
            // WriterReportStoryInfo, a formatted count for WriterReportAll, and empty text for any
            // other type.
            binding.textViewBookDate.text = when (item) {
                is WriterReportStoryInfo -> {
                    itemView.context.getString(
                        R.string.text_writer_report_updated_time,
                        DateUtils.format(
                            item.updatedAt,
                            "dd MMM yyyy HH:mm น."
                        )
                    )
                }
                is WriterReportAll -> {
                    itemView.context.getString(
                        R.string.text_writer_report_comic_count,
                        NumberUtils.getNumberFormat(item.count)
                    )
                }
                else -> ""
            }

            // Both branches set visibility because holders are recycled, and a reused row could
            // otherwise keep a stale marker.
            if (absoluteAdapterPosition == selectedPosition) {
                binding.imageViewSelectedBook.visibility = View.VISIBLE
            } else {
                binding.imageViewSelectedBook.visibility = View.GONE
            }
        }

    }
}
