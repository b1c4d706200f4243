/*
 * Shows one image segment in a FrameLayout with an ImageView under a transparent loading overlay.
 * The constructor shows the segment's local file if it decodes, otherwise the launcher icon. Each
 * time the view is attached, refreshContent resolves a path and loadImageFromUrl either decodes a
 * file synchronously or starts a Glide bitmap load into a single reusable target. photoSize
 * follows whatever is displayed, and callback hears onResourceReady or onLoadFailed when a load
 * ends.
 */
package com.melnevex.tunwalai.android.writer.novel.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.melnevex.ebook.R
import com.melnevex.library.writer.novel.model.SegmentImage
import com.wang.avi.AVLoadingIndicatorView
import com.wang.avi.indicators.BallPulseIndicator
import misatra.isHttp

class PhotoWidget(context: Context, segmentImage: SegmentImage) :
    FrameLayout(context) {


    interface OnLoadListener {
        fun onGetPathLinkUrl(url: String): String
        fun onResourceReady()
        fun onLoadFailed()
    }

    private val imgPhoto = ImageView(context)
    private val loadingView = FrameLayout(context)

    /**
     * Pixel size of the displayed image: the drawable's intrinsic size after local or default
     * loads, the bitmap's size after a Glide load.
     */
    var photoSize = Point(0, 0)
        private set

    private var mSegmentImage: SegmentImage = SegmentImage()

    /**
     * Setting this does not reload the image; refreshContent or a reattach is needed.
     */
    var segmentImage: SegmentImage
        get() = mSegmentImage
        set(value) {
            mSegmentImage = value
        }

    var callback: OnLoadListener? = null

    init {
        mSegmentImage = segmentImage
        imgPhoto.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        imgPhoto.scaleType = ImageView.ScaleType.CENTER_CROP
        // 80 by 80 pixels, centred over the image.
        val param = LayoutParams(80, 80)
        param.gravity = Gravity.CENTER
        val pb = AVLoadingIndicatorView(context)
        pb.layoutParams = param
        pb.setIndicator(BallPulseIndicator())
        pb.indicator.setColor(ContextCompat.getColor(context, R.color.colorTunwalaiPrimary))

        loadingView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        loadingView.visibility = View.GONE
        loadingView.setBackgroundColor(Color.TRANSPARENT)
        loadingView.addView(pb)

        if (!TextUtils.isEmpty(segmentImage.localImagePath)) {
            val b = BitmapFactory.decodeFile(segmentImage.localImagePath)
            if (b != null)
                imgPhoto.setImageBitmap(b)
            else
                imgPhoto.setImageResource(R.mipmap.ic_launcher)
        } else {
            imgPhoto.setImageResource(R.mipmap.ic_launcher)
        }

        addView(imgPhoto)
        addView(loadingView)

        updatePhotoSize()
    }

    private fun updatePhotoSize() {
        // Reads intrinsic size, so it depends on a drawable having been set just before; every
        // caller sets one first.
        val imageWidth = imgPhoto.drawable.intrinsicWidth
        val imageHeight = imgPhoto.drawable.intrinsicHeight
        photoSize = Point(imageWidth, imageHeight)
    }

    /**
     * One shared target per widget, so clearing it in loadImageFromUrl drops the earlier request
     * before a new one starts.
     */
    private val target = object : SimpleTarget<Bitmap>() {
        // On failure photoSize and the image keep their previous values.
        override fun onLoadFailed(drawable: Drawable?) {
            super.onLoadFailed(drawable)
            callback?.onLoadFailed()
            hideLoading()
        }

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            imgPhoto.setImageBitmap(resource)
            photoSize = Point(resource.width, resource.height)
            callback?.onResourceReady()
            hideLoading()
        }
    }

    fun loadImageFromUrl(url: String?) {
        // Cancels any pending network load so a late result cannot overwrite the image chosen
        // below.
        Glide.with(context).clear(target)
        if (url == null) {
            imgPhoto.setImageResource(R.mipmap.ic_launcher)
            hideLoading()
            updatePhotoSize()
            // A null path still reports onResourceReady, not onLoadFailed, with the launcher icon
            // shown.
            callback?.onResourceReady()
        } else if (!url.isHttp()) {
            val b = BitmapFactory.decodeFile(url)
            if (b != null)
                imgPhoto.setImageBitmap(b)
            else
                imgPhoto.setImageResource(R.mipmap.ic_launcher)
            hideLoading()
            updatePhotoSize()
            callback?.onResourceReady()
        } else {
            showLoading()
            Glide.with(context).asBitmap().load(url).into(target)
        }
    }

    private fun showLoading() {
        loadingView.visibility = View.VISIBLE
    }

    private fun hideLoading() {
        loadingView.visibility = View.GONE
    }

    internal fun refreshContent() {
        var path: String?
        if (!segmentImage.localImagePath.isNullOrBlank()) {
            path = segmentImage.localImagePath
            loadImageFromUrl(path)
        } else {
            // toString on a null imageUrl gives "null", which is not http, so it goes to the
            // callback. If callback is null, path is null and the icon is shown.
            if (segmentImage.imageUrl.toString().isHttp())
                path = segmentImage.imageUrl.toString()
            else {
                path = callback?.onGetPathLinkUrl(segmentImage.imageUrl.toString())
            }
            loadImageFromUrl(path)
        }
    }

    /**
     * Reloads on every attach, so a detached and reattached widget fetches its image again.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        refreshContent()
    }

}
