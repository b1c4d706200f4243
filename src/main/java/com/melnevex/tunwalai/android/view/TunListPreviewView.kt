/*
 * setImageUrls chooses the URLs, loads each one into its slot with Glide and clears the slots left
 * over. Then, if a listener is set, it loads the first URL again as a Bitmap and runs Palette on
 * it asynchronously; the colour picked is sent as a ToolbarProperties. paletteTarget holds the
 * current bitmap request. A new call cancels the old request, and a late palette result from an
 * older call is dropped.
 */
package com.melnevex.tunwalai.android.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.palette.graphics.Palette
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.melnevex.tunwalai.android.databinding.ViewTunlistPreviewBinding

/**
 * The cover of a tunlist: up to four story covers, or the list's default image when it has none.
 * Once the first cover is loaded, a header gradient is taken from its colours and handed to the
 * OnLoadedSuccessListener.
 */
class TunListPreviewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * What a screen's header takes from the cover: a top-to-bottom gradient of its main colour.
     */
    class ToolbarProperties(val color: Int) {
        /**
         * This is a getter, so each read builds a new drawable that runs from the opaque colour at
         * the top to transparent at the bottom.
         */
        val gradientDrawable: GradientDrawable
            get() = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(color, Color.TRANSPARENT)
            )
    }

    interface OnLoadedSuccessListener {
        fun onLoaded(palette: ToolbarProperties)
    }

    private val binding = ViewTunlistPreviewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * The list is rebuilt on each read, in slot order, and URL index i goes into slot i.
     */
    private val imageViews: List<ImageView>
        get() = listOf(binding.imageView1, binding.imageView2, binding.imageView3, binding.imageView4)

    private var onLoadedSuccessListener: OnLoadedSuccessListener? = null
    private var paletteTarget: CustomTarget<Bitmap>? = null

    fun setOnLoadedSuccessListener(listener: OnLoadedSuccessListener?) {
        onLoadedSuccessListener = listener
    }

    fun setImageUrls(defaultImageUrl: String?, imageUrls: List<String>) {
        // For example: no covers and a default give one URL; no covers and no default give none;
        // six covers are cut to four.
        val urls = if (imageUrls.isEmpty()) listOfNotNull(defaultImageUrl) else imageUrls.take(4)
        imageViews.forEachIndexed { index, imageView ->
            val url = urls.getOrNull(index)
            if (url == null) {
                // Clearing cancels any earlier load into this slot, so an old image cannot land
                // after the slot was emptied.
                Glide.with(this).clear(imageView)
                imageView.setImageDrawable(null)
                // With zero or one URL, slots 2 to 4 collapse. With two or three URLs, the empty
                // slots stay INVISIBLE and keep their space; for example, two URLs leave slots 3
                // and 4 invisible.
                imageView.visibility = if (urls.size <= 1 && index > 0) View.GONE else View.INVISIBLE
            } else {
                imageView.visibility = View.VISIBLE
                Glide.with(this).load(url).into(imageView)
            }
        }
        // The previous palette request is cancelled first, even when no new one follows.
        paletteTarget?.let { Glide.with(this).clear(it) }
        paletteTarget = null
        val first = urls.firstOrNull() ?: return
        // Without a listener no bitmap is loaded; a listener set later gets nothing until
        // setImageUrls runs again.
        if (onLoadedSuccessListener == null) return
        paletteTarget = Glide.with(this).asBitmap().load(first).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                val target = this
                Palette.from(resource).generate { palette ->
                    if (paletteTarget !== target) return@generate
                    // The dark muted colour comes first, then the dominant colour, and dark grey
                    // when there is no palette.
                    val color = palette?.getDarkMutedColor(palette.getDominantColor(Color.DKGRAY))
                        ?: Color.DKGRAY
                    onLoadedSuccessListener?.onLoaded(ToolbarProperties(color))
                }
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })
    }
}
