package com.melnevex.tunwalai.android.writer.novel.widget

import android.content.Context
import android.view.LayoutInflater
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.ebook.R
import com.melnevex.lib.chatnovel.databinding.YoutubeSearchResultItemviewBinding

/**
 * YouTube block of the editor: the video's thumbnail and title, taken from the segment's
 * contentYoutube.
 */
class YoutubeContentSocialWidget(context: Context) : BaseContentSocialWidget(context) {

    private var binding: YoutubeSearchResultItemviewBinding? = null

    override fun getType(): Int = 3

    override fun initView() {
        binding = YoutubeSearchResultItemviewBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding?.root)
    }

    override fun initValue() {
        binding?.run {
            txtTitle.text = ""
            imageview.setImageResource(R.drawable.cover_default_small)
        }
    }

    override fun refreshContent() {
        // The view is left as it is when there is no video.
        val contentYoutube = segmentSocial.contentYoutube ?: return
        binding?.run {
            txtTitle.text = contentYoutube.title ?: ""
            Glide.with(imageview)
                .load("https://i.ytimg.com/vi/${contentYoutube.youtubeId}/hqdefault.jpg")
                .apply(RequestOptions().placeholder(R.drawable.cover_default_small))
                .into(imageview)
        }
    }
}
