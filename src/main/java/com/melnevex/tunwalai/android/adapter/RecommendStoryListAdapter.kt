/*
 * Lists recommended stories, passing each one to its view holder together with the tracking value
 * of recommend, the add-to-library listener and the otherWriter flag. The row count is the story
 * count, capped by setMaxItem.
 */
package com.melnevex.tunwalai.android.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.StoryRecommendationModel
import com.melnevex.tunwalai.android.databinding.VhRecommendStoryListItemBinding
import com.melnevex.tunwalai.android.kotlin.inflater
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.view_holder.RecommendStoryListViewHolder

class RecommendStoryListAdapter(
    private val storyList: List<StoryRecommendationModel>?,
    private val recommend: AmplitudeTrackingController.Recommend?,
    private var listener: ReaderRecommendAdapter.onAddToLibListener?,
    private val otherWriter: Boolean = false
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * No cap by default. setMaxItem does not notify, so it takes effect on the next layout or
     * refresh. Example: 12 stories with a max of 6 give 6 rows, and a null list gives 0.
     */
    private var mMax = Int.MAX_VALUE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = parent.context.inflater
        return RecommendStoryListViewHolder(VhRecommendStoryListItemBinding.inflate(inflater, parent, false))
    }

    override fun getItemCount(): Int {
        return Math.min(storyList?.size ?: 0, mMax)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val mHolder = holder as RecommendStoryListViewHolder
        // Reads the story at the holder's adapter position instead of the position passed in.
        val model = storyList?.get(mHolder.adapterPosition)
        mHolder.bind(model,recommend?.value,listener,otherWriter)
    }

    fun setMaxItem(max: Int) {
        mMax = max
    }
}
