/*
 * Shows a fixed row of four statistic cells, total pages, total chapters, downloads and reviews,
 * for one ebook, binding each through EBookInfoStatisticViewHolder with the ebook info and a
 * category short name. The short name is looked up once, at construction, in the category list
 * read from SharePrefUtil by matching item id to info.groupId. Cells are widened so the four share
 * screenWidth, and a tap reports the cell's TYPE to the listener set through setOnClickReviewItem.
 */
package com.melnevex.tunwalai.android.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.ebook.EBookDetailInfo
import com.melnevex.tunwalai.android.databinding.EbookInfoReviewItemviewBinding
import com.melnevex.tunwalai.android.utils.SharePrefUtil
import com.melnevex.tunwalai.android.view_holder.EBookInfoStatisticViewHolder

class EBookReviewStatisticInfoAdapter constructor(
    private val info: EBookDetailInfo,
    private val screenWidth: Int,
    private val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val listInfo = listOf(
        EBookInfoStatisticViewHolder.TYPE.TYPE_TOTAL_PAGE,
        EBookInfoStatisticViewHolder.TYPE.TYPE_TOTAL_CHAPTER,
        EBookInfoStatisticViewHolder.TYPE.TYPE_DOWNLOAD,
        EBookInfoStatisticViewHolder.TYPE.TYPE_REVIEW
    )

    /**
     * Null when the items list is null or no category matches groupId; passed to the holder as is.
     */
    private var categoryString: String? =
        SharePrefUtil.getCategoryList(context).data.items?.find { it.id == info.groupId }?.shortName

    private var listener: OnClickItem? = null

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val layoutBinding =
            EbookInfoReviewItemviewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return EBookInfoStatisticViewHolder(layoutBinding)
    }

    override fun getItemCount(): Int = listInfo.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        val holderTemp = holder as EBookInfoStatisticViewHolder

        // Widens only: with screenWidth 1080 each share is 270, so a 200-wide cell becomes 270 and
        // a 300-wide cell keeps 300.
        if (screenWidth / listInfo.size > holderTemp.itemView.layoutParams.width) {
            holderTemp.itemView.layoutParams.width = screenWidth / listInfo.size
        }
        holderTemp.bind(listInfo[i], info,categoryString)

        // The listener is read at click time, so one set after binding still gets clicks.
        holder.itemView.setOnClickListener {
            listener?.onClickReviewItem(listInfo[i])
        }


    }

    fun setOnClickReviewItem(listener: OnClickItem) {
        this.listener = listener
    }


    interface OnClickItem {
        fun onClickReviewItem(type: EBookInfoStatisticViewHolder.TYPE)
    }

}
