/*
 * Shows a single-row strip of other stories by the current writer, headed by a string followed by
 * the writer's name in red. The name comes from the activity-scoped NovelReaderViewModel, read
 * once at bind time with no observer. The layout, the hide-when-empty rule and the width-based
 * item cap match the related-story holder. The adapter is tagged with the same-writer tracking
 * constant and gets no fourth argument.
 */
package com.melnevex.tunwalai.android.view_holder

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.DisplayMetrics
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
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
import com.melnevex.tunwalai.android.viewmodel.NovelReaderViewModel

class ReaderRecommendWriterNovelViewHolder(val binding: LayoutProfileStoryListBinding) : RecyclerView.ViewHolder(binding.root) {


    fun bind(listener: ReaderRecommendAdapter.onAddToLibListener?, novelData: List<StoryRecommendationModel>) {

        val activity = itemView.context as AppCompatActivity
        // The cast and the lookup require the context to be an AppCompatActivity;
        // ViewModelProviders returns that activity's existing instance or creates one, so the
        // holder reads the same story details as the rest of the activity.
        val viewModel = ViewModelProviders.of(activity).get(NovelReaderViewModel::class.java)
        var headerText = itemView.context.getString(R.string.text_recommend_novel_relate_writer)
        val storyDetails = viewModel.storyDetailModel.value
        val writerName = storyDetails?.writer?.displayName.toString()
        val writerNameSpan = SpannableString(writerName)
        // The colour span covers the whole name, from index 0 to its length, and is exclusive at
        // both ends, so text appended later does not take on the colour.
        writerNameSpan.setSpan(ForegroundColorSpan(ContextCompat.getColor(itemView.context, com.melnevex.shared.models.R.color.colorTextRedLight)),
            0,
            writerName.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // The trailing space separates the header from the name. White is set for the whole view
        // first, and the span on the appended name overrides it for those characters only.
        binding.textViewHeader.setText("$headerText ")
        binding.textViewHeader.setTextColor(ContextCompat.getColor(itemView.context, com.melnevex.shared.models.R.color.colorWhite))
        binding.textViewHeader.append(writerNameSpan)

        // if this recommendData's size is zero => hide this item
        itemView.visibility = if (novelData.isEmpty()) View.GONE else View.VISIBLE
        binding.layoutRoot.background = null


        binding.textViewSeeAll.visibility = View.GONE

        val layoutManager = FlexboxLayoutManager(itemView.context, FlexDirection.ROW, FlexWrap.WRAP)
        layoutManager.setMaxLine(1)
        binding.recyclerView.layoutManager = layoutManager
        val recommendAdapter = RecommendStoryListAdapter(novelData, AmplitudeTrackingController.Recommend.SAMEWRITER, listener)

        val minColumnWidth = Util.convertDpToPixel(116f, itemView.context)
        val displayMetrics = DisplayMetrics()
        activity.windowManager?.defaultDisplay?.getMetrics (displayMetrics)
        val numberOfColumns = displayMetrics.widthPixels / minColumnWidth
        // As in the related-story holder, a 1080 px display over 348 px columns gives floor(3.1) =
        // 3 items, and a missing display leaves width 0 and a cap of 0.
        recommendAdapter.setMaxItem(Math.floor(numberOfColumns.toDouble()).toInt())
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.adapter = recommendAdapter
        recommendAdapter.notifyDataSetChanged()
    }
}
