/*
 * Shows a video thumbnail in a RelativeLayout that holds one center-cropped ImageView filling it.
 * The ImageView is made in init during construction. clearThumbnail cancels any pending
 * VideoInfoLoader work for this view, clears Glide's request on the image and blanks it.
 */
package com.melnevex.lib.chatnovel.youtube

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.RelativeLayout
import com.bumptech.glide.Glide

class YoutubeThumbnailView : RelativeLayout {
    var currentVideoId: String? = null
        private set
    lateinit var thumbnailView: ImageView
    private var _minThumbnailSize = 320
    fun setMinThumbnailSize(minThumbnailSize: Int) {
        // Keeps the size at 320 or more: 200 becomes 320, while 480 stays 480.
        _minThumbnailSize = Math.max(320, minThumbnailSize)
    }

    /**
     * Every constructor chains to the three-argument one, so init runs once.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    fun init(context: Context) {
        thumbnailView = ImageView(context)
        thumbnailView.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        thumbnailView.scaleType = ImageView.ScaleType.CENTER_CROP
        addView(thumbnailView)
    }

    fun clearThumbnail() {
        VideoInfoLoader.cancelInfoLoad(this)
        try {
            Glide.with(this).clear(thumbnailView)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
        thumbnailView.setImageDrawable(null)
    }
}
