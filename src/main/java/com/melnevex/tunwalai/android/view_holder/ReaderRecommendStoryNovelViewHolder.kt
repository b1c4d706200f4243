/*
 * Shows a single-row strip of related story recommendations under a white header, with the see-all
 * link hidden. bind builds a fresh one-line flexbox layout and a RecommendStoryListAdapter tagged
 * with the similar-story tracking constant. It then caps the adapter at as many items as 116 dp
 * columns fit across the display. The itemView context must be an AppCompatActivity, or the cast
 * fails.
 */
package com.melnevex.tunwalai.android.view_holder

import android.util.DisplayMetrics
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.melnevex.shared.models.StoryRecommendationModel
import com.melnevex.tunwalai.android.adapter.ReaderRecommendAdapter
import com.melnevex.tunwalai.android.adapter.RecommendStoryListAdapter
import com.melnevex.tunwalai.android.databinding.LayoutProfileStoryListBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.utils.Util

class ReaderRecommendStoryNovelViewHolder(val binding: LayoutProfileStoryListBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(listener: ReaderRecommendAdapter.onAddToLibListener?, recommendData: List<StoryRecommendationModel>) {
        val activity = itemView.context as AppCompatActivity

        binding.textViewHeader.setText(itemView.context.getString(R.string.text_recommend_novel_relate))
        binding.textViewHeader.setTextColor(ContextCompat.getColor(itemView.context, com.melnevex.shared.models.R.color.colorWhite))

        binding.layoutRoot.background = null
        // if this recommendData's size is zero => hide this item
        itemView.visibility = if (recommendData.isEmpty()) View.GONE else View.VISIBLE
        binding.textViewSeeAll.visibility = View.GONE

        // Wrapping rows limited to one flex line keep the strip to a single row.
        val layoutManager = FlexboxLayoutManager(itemView.context, FlexDirection.ROW, FlexWrap.WRAP)
        layoutManager.setMaxLine(1)
        binding.recyclerView.layoutManager = layoutManager
        val recommendAdapter = RecommendStoryListAdapter(recommendData,
            AmplitudeTrackingController.Recommend.SIMILARSTORY, listener, true)

        val minColumnWidth = Util.convertDpToPixel(116f, itemView.context)
        val displayMetrics = DisplayMetrics()
        // If the window manager or display is null, widthPixels stays 0 and the item cap becomes
        // 0.
        activity.windowManager?.defaultDisplay?.getMetrics (displayMetrics)
        // Example: if 116 dp converts to 348 px on a 1080 px wide display, 1080 / 348 ≈ 3.1, which
        // is floored to 3 items.
        val numberOfColumns = displayMetrics.widthPixels / minColumnWidth
        recommendAdapter.setMaxItem(Math.floor(numberOfColumns.toDouble()).toInt())
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.adapter = recommendAdapter
        recommendAdapter.notifyDataSetChanged()


    }
}
