/*
 * Shows a fixed row of five story statistics in a RecyclerView, one StoryInfoStatisticViewHolder
 * per entry. The category short name is resolved once at construction from the cached category
 * list. It is then passed to every bind along with the story model.
 */
package com.melnevex.tunwalai.android.flow.story_detail

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.tunwalai.android.databinding.EbookInfoReviewItemviewBinding
import com.melnevex.tunwalai.android.flow.story_detail.view_holder.StoryInfoStatisticViewHolder
import com.melnevex.tunwalai.android.utils.SharePrefUtil

class StoryDetailStatisticInfoAdapter(
    private val info: StoryDetailModel?,
    private val screenWidth: Int,
    private val context: Context
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var categoryString: String? = null

    /**
     * Matches the category whose id equals the story's groupId. A null info or groupId falls back
     * to id 0, and a missing list or no match leaves categoryString null.
     */
    init {
        SharePrefUtil.getCategoryList(context)?.data?.items?.let { group ->
            val category = group.find { cat ->
                cat.id == (info?.groupId?.toInt() ?: 0)
            }
            categoryString = category?.shortName
        }
    }

    /**
     * Insertion order here is the display order, and its size drives both getItemCount and the
     * width split.
     */
    private val listInfo = mutableListOf<StoryInfoStatisticViewHolder.TYPE>().apply {
        add(StoryInfoStatisticViewHolder.TYPE.TYPE_TOTAL_CHAPTER)
        add(StoryInfoStatisticViewHolder.TYPE.TYPE_VIEW)
        add(StoryInfoStatisticViewHolder.TYPE.TYPE_LIKE)
        add(StoryInfoStatisticViewHolder.TYPE.TYPE_COMMENT)
        add(StoryInfoStatisticViewHolder.TYPE.TYPE_FAV)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = EbookInfoReviewItemviewBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return StoryInfoStatisticViewHolder(binding)
    }

    override fun getItemCount(): Int = listInfo.size

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val vh = holder as StoryInfoStatisticViewHolder
        // Each item is widened to an equal share of the screen, for example 1080 / 5 = 216 px, but
        // is not narrowed below its inflated width.
        if (screenWidth / listInfo.size > holder.itemView.layoutParams.width) {
            holder.itemView.layoutParams.width = screenWidth / listInfo.size
        }
        vh.bind(listInfo[position], info, categoryString)
        holder.itemView.setOnClickListener {
        }
    }

}
