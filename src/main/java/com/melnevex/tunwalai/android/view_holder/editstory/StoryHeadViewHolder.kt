/*
 * Fills a story's header card from one nullable WriterStoryInfo: title, author name, category,
 * update time, cover image, tag chips, exclusive or lead-time banner and an end marker. The init
 * block wires a horizontal list to one StoryKeywordAdapter, which each bindData call refills or
 * hides. The cover is loaded by Glide as a bitmap. When it arrives, Palette picks a colour for the
 * header gradient and the Lottie popup gets a colour filter. A recycled holder can be bound many
 * times, so bindData resets most views on every call.
 */
package com.melnevex.tunwalai.android.view_holder.editstory

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.palette.graphics.Palette
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.models.kotlin.visible
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.shared.models.writer.WriterStoryInfo
import com.melnevex.shared.utils.DateUtils
import com.melnevex.tunwalai.android.databinding.EditStoryHeadItemviewBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.writer.preview.ChapterPreviewActivity
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.SharePrefUtil

class StoryHeadViewHolder(val binding: EditStoryHeadItemviewBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Created once per holder and reused across binds, so later binds only swap its list.
     */
    private val storyKeywordAdapter = StoryKeywordAdapter()

    init {
        binding.recyclerViewKeyWord.apply {
            val layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            this.layoutManager = layoutManager
            adapter = storyKeywordAdapter
        }
    }

    @SuppressLint("SetTextI18n")
    fun bindData(info: WriterStoryInfo?) {
        binding.textViewTitleStory.text = info?.subject
        // The name comes from the app-wide user profile in AppConfig, not from info, so every
        // bound story shows the same author.
        binding.textViewAuthorName.text = AppConfig.getInstance().userInfoModel?.userProfileModel?.displayName
        // The category is found by matching info.groupId against the ids in the cached category
        // list; a null info or no match yields "-".
        val category = itemView.context.getString(
            R.string.text_category_format,
            SharePrefUtil.getCategoryList(itemView.context).data.items.find {
                info != null && info.groupId == it.id
            }?.shortName ?: "-"
        )
        binding.textViewCategory.text = category
        binding.textViewUpdateDate.text = itemView.context.getString(
            R.string.text_format_story_detail_updated_at,
            DateUtils.format(info?.updateDate, "dd MMM yyyy HH:mm")
        )
        // With a null info the preview opens with storyId "0" and an empty subject.
        binding.layoutPreview.setOnClickListener {
            ChapterPreviewActivity.launch(
                itemView.context,
                (info?.storyId ?: 0).toString(),
                info?.subject.orEmpty()
            )
        }
        Glide.with(itemView.context).asBitmap()
            .load(info?.imageUrl)
            .apply(
                RequestOptions()
                    .dontAnimate()
                    .centerCrop()
                    .placeholder(R.drawable.ic_place_holder)
            )
            .listener(object : RequestListener<Bitmap> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false lets Glide go on with its normal failure handling on the
                    // target.
                    return false
                }

                override fun onResourceReady(
                    resource: Bitmap?,
                    model: Any?,
                    target: Target<Bitmap>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    resource?.run {
                        // Palette runs asynchronously, so the gradient and filter are applied
                        // later than the rest of the bind; getVibrantColor returns the translucent
                        // black when no vibrant swatch exists.
                        Palette.from(resource).generate {
                            val topHeadColor: Int? = it?.getVibrantColor(
                                ContextCompat.getColor(
                                    itemView.context,
                                    com.melnevex.shared.models.R.color.transparent_black_percent_70
                                )
                            )
                            // The gradient runs top to bottom from the picked colour (or
                            // translucent black if the palette is null) to the dark window
                            // background.
                            val gd: GradientDrawable = GradientDrawable(
                                GradientDrawable.Orientation.TOP_BOTTOM,
                                intArrayOf(
                                    topHeadColor
                                        ?: ContextCompat.getColor(
                                            itemView.context,
                                            com.melnevex.shared.models.R.color.transparent_black_percent_70
                                        ),
                                    ContextCompat.getColor(
                                        itemView.context,
                                        com.melnevex.shared.models.R.color.colorWindowBackgroundDark
                                    )
                                )
                            )
                            binding.layoutBgHead.background = gd
                            val filter = PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY)
                            // KeyPath("**") matches every layer, so the white MULTIPLY filter is
                            // added to the whole animation each time a cover loads.
                            binding.storyPopup.addValueCallback(
                                KeyPath("**"),
                                LottieProperty.COLOR_FILTER,
                                LottieValueCallback(filter)
                            )
                        }
                    }
                    // Returning false lets Glide place the bitmap into img_cover itself.
                    return false
                }
            })
            .into(itemView.findViewById<ImageView>(R.id.img_cover)!!)
        // Tags are split on commas after trimming only the ends, e.g. " x,y " gives ["x","y"] but
        // "x, y" gives ["x"," y"]; a null or empty string gives null.
        val tags: List<String>?
        if (info != null) {
            val tagStr: String? = info.tags
            tags = if (tagStr != null && tagStr.isNotEmpty()) {
                tagStr.trim().split(",")
            } else null
        } else tags = null
        binding.recyclerViewKeyWord.apply {
            // When hidden, the adapter keeps its previous list, since setKeywordList is not
            // called.
            if (tags != null && tags.isNotEmpty()) {
                visible()
                storyKeywordAdapter.setKeywordList(tags)
            } else {
                gone()
            }
        }
        // When exclusiveType is null, this block is skipped and the banners keep whatever state
        // the previous bind left.
        info?.exclusiveType?.let {
            binding.clExclusive.visibility =
                if (it != ExclusiveType.NoneExclusive) View.VISIBLE else View.GONE
            when (it) {
                // NoneExclusive also reaches the else branch, but its container is already GONE;
                // other types show their own txt, or the default lead-time message when txt is
                // null.
                ExclusiveType.ExclusiveTunwalai -> {
                    binding.layoutExclusive.root.visibility = View.VISIBLE
                    binding.layoutLeadTime.root.visibility = View.GONE
                }
                else -> {
                    binding.layoutLeadTime.textViewSynopsis.text =
                        itemView.context.getString(it.txt ?: R.string.lead_time_15_msg_banner)
                    binding.layoutExclusive.root.visibility = View.GONE
                    binding.layoutLeadTime.root.visibility = View.VISIBLE
                }
            }
        }
        // A null info or null isEnd hides the end icon.
        binding.imageViewEndStat.isVisible = info?.isEnd ?: false
    }

}
