/*
 * Shows a profile picture with a frame and a badge over it. Glide loads each of the three from a
 * URL into its own child of an inflated layout. The view is always measured as a square whose side
 * is dimen, which init takes from the dimen attribute. setDisable dims the picture until the next
 * setImageUrl.
 */
package com.melnevex.tunwalai.android.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.LayoutProfileFrameBinding

class ProfileFrameView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs) {

    private var dimen: Int = 0
    private var binding = LayoutProfileFrameBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        context.theme.obtainStyledAttributes(
            attrs, R.styleable.ProfileFrameView, defStyleAttr, 0
        ).also {
            try {
                // The attribute is scaled up by a quarter, so 40 px gives a side of 50 px, and a
                // missing attribute gives 0.
                setDimen((it.getDimensionPixelSize(R.styleable.ProfileFrameView_dimen, 0) * 1.25).toInt())

                it.getDrawable(R.styleable.ProfileFrameView_foregroundIcon)?.let { drawable ->
                    setForegroundIcon(drawable)
                }

                // A color of 0 is taken as unset, so the foreground color is applied only when the
                // attribute holds a non-zero value.
                it.getColor(R.styleable.ProfileFrameView_foregroundColor, 0).takeIf { color ->
                    color != 0
                }?.let { color ->
                    setForegroundColor(color)
                }
            } finally {
                it.recycle()
            }
        }
    }

    fun setDimen(value: Int) {
        dimen = value
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The parent's width and height specs are ignored. The children are measured against
        // exactly dimen by dimen, and this view reports that same square.
        val measure = MeasureSpec.makeMeasureSpec(dimen, MeasureSpec.EXACTLY)
        super.onMeasure(measure, measure)
        setMeasuredDimension(dimen, dimen)
    }

    fun setImageUrl(url: String?) {
        binding.image.alpha = 1f
        // The request is tied to this view's lifecycle. The picture is cropped to a circle, the
        // placeholder shows until the load finishes, and both the source and the transformed
        // images are cached on disk.
        Glide.with(this)
            .load(url)
            .apply(
                RequestOptions()
                    .circleCrop()
                    .placeholder(R.drawable.ic_tunya_profile_placeholder)
            )
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(binding.image)
    }

    fun setFrameUrl(url: String?) {
        Glide.with(this)
            .load(url)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(binding.frame)
    }

    fun setBadgeUrl(url: String?) {
        Glide.with(this)
            .load(url)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(binding.badge)
    }

    fun setForegroundIcon(drawable: Drawable) {
        binding.image.setForegroundIcon(drawable)
    }

    fun setForegroundColor(@ColorInt color: Int) {
        binding.image.setForegroundColor(color)
    }

    /**
     * The next setImageUrl sets the alpha back.
     */
    fun setDisable() {
        binding.image.alpha = 0.5f
    }
}
