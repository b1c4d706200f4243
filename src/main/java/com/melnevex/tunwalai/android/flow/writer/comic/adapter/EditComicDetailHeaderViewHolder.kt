/*
 * Binds the comic editing header from an optional model: iconed title, the signed-in user's name,
 * category, update time, keywords, exclusivity banner and end badge. Glide loads the cover, and
 * when the bitmap is ready a Palette pass tints the header with a gradient from its vibrant color.
 * Tapping the preview area opens the chapter preview.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.adapter

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.view.View
import androidx.core.content.ContextCompat
import androidx.palette.graphics.Palette
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.shared.models.kotlin.visible
import com.melnevex.shared.utils.DateUtils
import com.melnevex.tunwalai.android.databinding.EditStoryHeadItemviewBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.writer.comic.data.EditComicDetailHeader
import com.melnevex.tunwalai.android.flow.writer.preview.ChapterPreviewActivity
import com.melnevex.tunwalai.android.ktx.IconSpan
import com.melnevex.tunwalai.android.ktx.icon
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.view_holder.editstory.StoryKeywordAdapter

class EditComicDetailHeaderViewHolder(val binding: EditStoryHeadItemviewBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * One keyword adapter is created per holder and attached once in init; bind only replaces its
     * list.
     */
    val storyKeywordAdapter = StoryKeywordAdapter()

    init {
        binding.recyclerViewKeyWord.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
        binding.recyclerViewKeyWord.adapter = storyKeywordAdapter
    }

    @SuppressLint("SetTextI18n")
    fun bind(header: EditComicDetailHeader?) {
        // The icon span is prepended at 24 by 24 and centered, then the title, or an empty string,
        // follows it.
        val titleString = SpannableStringBuilder()
                .icon(itemView.context, R.drawable.ic_comic_type_white, 24, 24, IconSpan.ALIGN_CENTER)
                .append(header?.title ?: "")
        binding.textViewTitleStory.text = titleString
        // The author name comes from the signed-in user's profile in AppConfig, not from the
        // header, so it reflects the current user.
        binding.textViewAuthorName.text = AppConfig.getInstance().getUserInfoModel()?.userProfileModel?.displayName
        binding.textViewCategory.text = itemView.context.getString(R.string.text_category_format, header?.categoryName)
        binding.textViewUpdateDate.text = itemView.context.getString(R.string.text_format_story_detail_updated_at, DateUtils.format(header?.lastUpdateDate, "dd MMM yyyy HH:mm"))
        binding.layoutPreview.setOnClickListener {
            // Values are read when the tap happens; without a header the preview opens with id "0"
            // and an empty name.
            val storyId = header?.storyId ?: "0"
            val storyName = header?.title ?: ""
            ChapterPreviewActivity.launch(itemView.context, storyId, storyName)
        }
        // asBitmap is needed so the listener receives a Bitmap that Palette can sample.
        Glide.with(itemView.context)
                .asBitmap()
                .load(header?.imageUrl)
                .apply(RequestOptions()
                        .dontAnimate()
                        .centerCrop()
                        .placeholder(R.drawable.ic_place_holder))
                .listener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean): Boolean {
                        return false
                    }

                    override fun onResourceReady(resource: Bitmap?, model: Any?, target: Target<Bitmap>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                        resource?.let {
                            // generate works asynchronously and calls back with the palette, so
                            // the background can change after the cover appears.
                            Palette.from(it).generate { palette ->
                                val overlayColor = palette?.getVibrantColor(ContextCompat.getColor(itemView.context, com.melnevex.shared.models.R.color.transparent_black_percent_70))
                                // The gradient runs top to bottom from the vibrant color, or 70%
                                // transparent black when no vibrant swatch is found or the palette
                                // is null, to the dark window background.
                                val background = GradientDrawable(
                                        GradientDrawable.Orientation.TOP_BOTTOM,
                                        intArrayOf(
                                                overlayColor ?: ContextCompat.getColor(itemView.context, com.melnevex.shared.models.R.color.transparent_black_percent_70),
                                                ContextCompat.getColor(itemView.context, com.melnevex.shared.models.R.color.colorWindowBackgroundDark)
                                        )
                                )
                                binding.layoutBgHead.background = background
                            }
                        }
                        // Returning false still lets Glide put the bitmap into imgCover.
                        return false
                    }

                })
                .into(binding.imgCover)
        val keywords = header?.keywords
        if (!keywords.isNullOrEmpty()) {
            binding.recyclerViewKeyWord.visible()
            storyKeywordAdapter.setKeywordList(keywords)
        } else {
            binding.recyclerViewKeyWord.gone()
        }

        /**
         * Show Exclusive & Leadtime
         */

        binding.clExclusive.visibility = if (header?.exclusiveType == ExclusiveType.NoneExclusive) {
            // Only NoneExclusive hides the container; with a null header exclusiveType is null,
            // which differs from NoneExclusive, so the container stays visible.
            View.GONE
        } else {
            View.VISIBLE
        }

        // Exactly one of the two banners is shown: the exclusive one for ExclusiveTunwalai, the
        // lead time one for every other value, null included.
        if (header?.exclusiveType == ExclusiveType.ExclusiveTunwalai) {
            binding.layoutExclusive.root.visible()
            binding.layoutLeadTime.root.gone()
        } else {
            // The banner text is the enum's txt string resource; when exclusiveType is null it
            // falls back to lead_time_15_msg_banner.
            binding.layoutLeadTime.textViewSynopsis.text = itemView.context.getString(
                header?.exclusiveType?.txt ?: R.string.lead_time_15_msg_banner
            )
            binding.layoutExclusive.root.gone()
            binding.layoutLeadTime.root.visible()
        }

        /**
         * Show End Status
         */
        binding.imageViewEndStat.visibility = if (header?.isEnd == true) {
            // Comparing with true treats a null header or a null isEnd as not ended, which hides
            // the badge.
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
