/*
 * Loads the images of HTML text into a TextView with Glide, giving Html an empty wrapper drawable
 * at once and filling it in when the load ends. getDrawable returns a UrlDrawable and starts a
 * load into a GlideImageLoaderTarget that holds it. When the image is ready, the target posts to
 * the TextView, where it sizes both drawables, stores the image in the wrapper and re-sets the
 * text so the layout is redone. GIFs are started with a loop limit, redraw the TextView through a
 * callback and restart on a click.
 */
package com.melnevex.tunwalai.android.utils

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.Html
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.manager.Contextor

class GlideImageGetter(val textView: TextView?) : Html.ImageGetter {
    override fun getDrawable(source: String): Drawable? {
        // Returned before the load ends, so it draws nothing and has empty bounds until the target
        // fills it.
        val urlDrawable = UrlDrawable()
        val imageLoaderTarget = GlideImageLoaderTarget(urlDrawable)
        Glide.with(Contextor.getInstance().context).load(source)
            .apply(RequestOptions().placeholder(R.mipmap.ic_launcher))
            .into(imageLoaderTarget)
        return urlDrawable
    }

    companion object {
        /**
         * Loops a GIF plays each time it is started, both when it loads and when the TextView is
         * clicked.
         */
        const val LOOP_COUNT = 30
    }

    /**
     * Stands in for the image inside the text; draw delegates to drawable, while alpha and color
     * filter calls are ignored.
     */
    inner class UrlDrawable : Drawable() {
        var drawable: Drawable? = null

        override fun draw(canvas: Canvas) {
            drawable?.draw(canvas)
        }

        override fun setAlpha(alpha: Int) {}

        override fun setColorFilter(cf: ColorFilter?) {}
        override fun getOpacity(): Int {
            return PixelFormat.TRANSPARENT
        }
    }

    inner class GlideImageLoaderTarget(var urlDrawable: UrlDrawable?) : SimpleTarget<Drawable>() {
        override fun onResourceReady(
            drawable: Drawable,
            transition: Transition<in Drawable>?
        ) {
            // With a null textView the image is never stored, so the wrapper stays empty.
            textView?.post {
                val intrinsicWidth = drawable.intrinsicWidth
                val intrinsicHeight = drawable.intrinsicHeight
                val size = Size(intrinsicWidth, intrinsicHeight)
                size.scale()
                // Both drawables get the same bounds, so the wrapper reports the size that the
                // text layout uses for the image.
                val rect = Rect(0, 0, size.getWidth().toInt(), size.getHeight().toInt())
                drawable.bounds = rect
                urlDrawable?.bounds = rect
                //update UrlDrawable with actual drawable
                urlDrawable?.drawable = drawable
                //force redraw textview
                textView?.text = textView?.text
                textView?.invalidate()

                val gif = urlDrawable?.drawable
                if (gif is GifDrawable) {
                    gif.let {
                        it.setLoopCount(LOOP_COUNT)
                        it.start()
                        // Without this callback the GIF's frame invalidations would not reach the
                        // TextView, so it would not animate.
                        it.callback = object : Drawable.Callback {
                            override fun scheduleDrawable(
                                who: Drawable,
                                what: Runnable,
                                `when`: Long
                            ) {
                                // Don't need to implement this
                            }

                            override fun invalidateDrawable(who: Drawable) {
                                //redraw gif
                                textView?.invalidate()
                            }

                            override fun unscheduleDrawable(who: Drawable, what: Runnable) {
                                //don't need to implement this
                            }
                        }
                        // Replaces any earlier click listener, so with several GIFs only the last
                        // one loaded restarts on click.
                        textView?.setOnClickListener { v ->
                            if (!it.isRunning) {
                                it.setLoopCount(LOOP_COUNT)
                                it.start()
                            }
                        }
                    }
                }

            }
        }

        override fun onLoadCleared(placeholder: Drawable?) {
            //Nothing
        }

    }
}
