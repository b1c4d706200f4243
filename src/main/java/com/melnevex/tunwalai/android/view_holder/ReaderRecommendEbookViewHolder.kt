/*
 * Builds the "recommended e-books" strip in the reader, using list data from the
 * NovelReaderViewModel scoped to the hosting activity. The header combines a fixed label with the
 * story subject in red. The whole row is hidden when the writer e-book list is absent. The list
 * itself is shown in a single-row flexbox, capped at as many 116dp-wide items as fit across the
 * screen.
 */
package com.melnevex.tunwalai.android.view_holder

import android.text.Spannable
import android.text.SpannableString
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
import com.melnevex.tunwalai.android.adapter.EbookRecommendListAdapter
import com.melnevex.tunwalai.android.adapter.ReaderRecommendAdapter
import com.melnevex.tunwalai.android.databinding.LayoutProfileStoryListBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.utils.Util
import com.melnevex.tunwalai.android.viewmodel.NovelReaderViewModel
import kotlin.math.floor

class ReaderRecommendEbookViewHolder(val binding: LayoutProfileStoryListBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(listener: ReaderRecommendAdapter.onEbookRecommendListener?) {
        // The itemView context must be an AppCompatActivity; the cast fails for any other context.
        val currentContext = itemView.context as AppCompatActivity
        // Scoping to the activity shares the same view model instance with the reader screen that
        // loaded the story and list.
        val novelReaderViewModel = ViewModelProviders.of(currentContext).get(NovelReaderViewModel::class.java)

        val textHeader = itemView.context.getString(R.string.text_recommend_ebook_relate)
        val subjectNovel = novelReaderViewModel.storyDetailModel.value?.subject.toString()
        val subjectNovelSpan = SpannableString(subjectNovel)
        val colorSubject = ContextCompat.getColor(itemView.context, com.melnevex.shared.models.R.color.colorTextRedLight)
        // The colour span covers the whole subject, from 0 to its length.
        subjectNovelSpan.setSpan(
            ForegroundColorSpan(colorSubject),
            0,
            subjectNovel.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The label and a trailing space are set first, then the coloured subject is appended, so
        // the space separates the two parts.
        binding.textViewHeader.text = "$textHeader "
        binding.textViewHeader.setTextColor(ContextCompat.getColor(itemView.context, com.melnevex.shared.models.R.color.colorWhite))
        binding.textViewHeader.append(subjectNovelSpan)


        // Only a null list hides the row; an empty list still shows the header.
        itemView.visibility =
            if (novelReaderViewModel.writerEbookList.value == null) View.GONE else View.VISIBLE

        binding.layoutRoot.background = null
        binding.textViewSeeAll.visibility = View.GONE

        // setup recyclerview
        val flexBoxLayoutManager = FlexboxLayoutManager(itemView.context, FlexDirection.ROW, FlexWrap.WRAP)
        // With wrapping enabled and maxLine 1, items that do not fit the first line are not laid
        // out on further lines.
        flexBoxLayoutManager.maxLine = 1
        binding.recyclerView.layoutManager = flexBoxLayoutManager

        val ebookWidth = Util.convertDpToPixel(116f, itemView.context)
        // Shuffling a fresh copy on every bind gives a new order each time, without reordering the
        // view model's list.
        val list = novelReaderViewModel.writerEbookList.value?.shuffled()?.toMutableList()
        val ebookListAdapter = EbookRecommendListAdapter(
            list,
            com.melnevex.shared.models.R.color.colorWhite,
            AmplitudeTrackingController.EventSource.NOVEL_DETAIL,
            AmplitudeTrackingController.Recommend.RELATEDEBOOK.value,
            listener
        )
        // The writer name is dropped from each card.
        ebookListAdapter.hideWriterName = true

        val displayMetrics = DisplayMetrics()
        currentContext.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        val widthPixels = displayMetrics.widthPixels
        // Sets the item cap to floor(screen width / item width). For example, a 1080 px screen
        // with 116dp converting to 348 px gives 3.10, so the cap is 3.
        ebookListAdapter.setMaxItem(floor((widthPixels / ebookWidth).toDouble()).toInt())

        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.adapter = ebookListAdapter
        // A new adapter is built on every bind, so each bind redraws the strip from the shuffled
        // list.
        ebookListAdapter.notifyDataSetChanged()
    }

}
