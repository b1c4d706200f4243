/*
 * Lists recommended ebooks from a fixed list through EbookRecommendListViewHolder. The holder gets
 * the text color when it is created, and the tracking source, recommend value, writer-name flag
 * and listener on each bind.
 */
package com.melnevex.tunwalai.android.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.ebook.EbookCategoryInfo
import com.melnevex.tunwalai.android.databinding.VhEbookRecommendListItemBinding
import com.melnevex.tunwalai.android.kotlin.inflater
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.view_holder.EbookRecommendListViewHolder

class EbookRecommendListAdapter(
        val mEbookStoryData: List<EbookCategoryInfo>?,
        val textColor: Int,
        val source: AmplitudeTrackingController.EventSource?,
        val recommend: String?,
        var listener: ReaderRecommendAdapter.onEbookRecommendListener?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Int.MAX_VALUE leaves the count bounded only by the list size until setMaxItem lowers it.
     */
    private var mMaxItem: Int = Int.MAX_VALUE
    internal var hideWriterName: Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = VhEbookRecommendListItemBinding.inflate(parent.context.inflater, parent, false)
        return EbookRecommendListViewHolder(binding, textColor)
    }

    override fun getItemCount(): Int {
        // Uses the smaller of the list size and the maximum, so 12 ebooks with a maximum of 4 give
        // 4 rows. A null list gives 0.
        return minOf(mEbookStoryData?.size ?: 0, mMaxItem)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        (holder as EbookRecommendListViewHolder).bind(
                mEbookStoryData?.get(position),
                isShowAuthor = hideWriterName,
                source = source,
                boolean = recommend,
                listener = listener
        )
    }

    /**
     * Only stores the limit and notifies nothing, so set it before the list is laid out or refresh
     * the list afterwards.
     */
    fun setMaxItem(item: Int) {
        mMaxItem = item
    }


    /**
     * Like setMaxItem, this notifies nothing, so the change shows only on the next bind.
     */
    fun setHideWriterName(hideWriterName: Boolean){
        this.hideWriterName = hideWriterName
    }

}
