/*
 * Defines a search-result row view for a YoutubeVideoInfo. setInfo keeps the info and shows its
 * thumbnail and title.
 */
package com.melnevex.lib.chatnovel.customview.itemview

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.lib.chatnovel.databinding.YoutubeSearchResultItemviewBinding
import com.melnevex.lib.chatnovel.writer.model.YoutubeVideoInfo

class YoutubeSearchResultItemView(context: Context) : LinearLayout(context) {
    val binding = YoutubeSearchResultItemviewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Holds the last info passed to setInfo, and stays null until the first call.
     */
    var mInfo: YoutubeVideoInfo? = null

    fun setInfo(info: YoutubeVideoInfo) {
        mInfo = info
        // Center-crop makes the thumbnail fill the image view, trimming any overflow.
        Glide.with(this).load(info.thumbnailCoverUrl)
                .apply(RequestOptions.centerCropTransform())
                .into(binding.imageview)
        binding.txtTitle.text = info.title
    }

}
