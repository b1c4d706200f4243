/*
 * Glide helpers for ImageView that load a URL or a drawable resource with placeholder and error
 * drawables, where the error drawable defaults to the placeholder. The variants add
 * centre-cropping, rounded bottom corners, or caller-supplied options plus a callback that reports
 * whether the load succeeded.
 */
@file:JvmName("ImageViewExtKt")

package com.melnevex.tunwalai.android.utils

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.melnevex.tunwalai.android.dev.ezy.R
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * Glide.with(this) binds the request to the view's lifecycle, and into(this) replaces any earlier
 * request still pending on the same view.
 */
fun ImageView.setImageUrl(
    url: String,
    @DrawableRes placeholderRes: Int = R.drawable.ic_place_holder,
    @DrawableRes errorRes: Int = placeholderRes
) {
    val options = RequestOptions()
        .placeholder(placeholderRes)
        .error(errorRes)

    Glide.with(this).load(url).apply(options).into(this)
}

fun ImageView.setImageUrlWithCenterCrop(
    url: String,
    @DrawableRes placeholderRes: Int = R.drawable.ic_place_holder,
    @DrawableRes errorRes: Int = placeholderRes
) {
    val options = RequestOptions()
        .placeholder(placeholderRes)
        .error(errorRes)
        .centerCrop()

    Glide.with(this).load(url).apply(options).into(this)
}

/**
 * The dimension is resolved to whole pixels, and the zero margin rounds the image's own bottom
 * corners while the top corners stay square.
 */
fun ImageView.setBottomRoundedImageResource(
    @DrawableRes imageRes: Int,
    @DimenRes cornerRadiusRes: Int = R.dimen.default_corner_radius_extra_extra_large,
    @DrawableRes placeholderRes: Int = R.drawable.ic_place_holder,
    @DrawableRes errorRes: Int = placeholderRes
) {
    val cornerRadiusPx = this.context.resources.getDimensionPixelSize(cornerRadiusRes)
    val options = RequestOptions()
        .placeholder(placeholderRes)
        .error(errorRes)
        .transform(
            RoundedCornersTransformation(
                cornerRadiusPx,
                0,
                RoundedCornersTransformation.CornerType.BOTTOM
            )
        )
    Glide.with(this).load(imageRes).apply(options).into(this)
}

@SuppressLint("CheckResult")
fun ImageView.setImageUrl(
    url: String,
    @DrawableRes placeholderRes: Int = R.drawable.ic_place_holder,
    @DrawableRes errorRes: Int = placeholderRes,
    options: (RequestOptions.() -> RequestOptions)? = null,
    onLoadedListener: ((Boolean) -> Unit)? = null
) {
    // The return values of placeholder, error and the options lambda are ignored. This relies on
    // RequestOptions changing the instance it is called on, which is also why CheckResult is
    // suppressed.
    val option = RequestOptions()
    option.placeholder(placeholderRes)
    option.error(errorRes)
    options?.invoke(option)

    Glide.with(this).load(url)
        .apply(option)
        .listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>?,
                isFirstResource: Boolean
            ): Boolean {
                onLoadedListener?.invoke(false)
                // Returning false leaves Glide to handle the failure as usual, so the error
                // drawable is still shown after the callback gets false.
                return false
            }

            override fun onResourceReady(
                resource: Drawable?,
                model: Any?,
                target: Target<Drawable>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                onLoadedListener?.invoke(true)
                // Returning false lets Glide set the loaded drawable on the view itself.
                return false
            }

        })
        .into(this)
}
