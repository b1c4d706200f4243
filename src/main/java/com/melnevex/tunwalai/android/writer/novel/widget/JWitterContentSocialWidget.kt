/*
 * Fills an inflated layout with one social post taken from segmentSocial.contentSocial. initView
 * inflates and attaches the binding, initValue resets every text and image view to blanks, zero
 * counts and default drawables, and refreshContent writes the post's name, text, date and
 * formatted counts and then starts the Glide image loads. Both image URLs are resolved the same
 * way: the local path first, then the remote value if it is http, and otherwise whatever
 * callback.onGetPathLinkUrl maps the raw value to. Only the content image load reports back
 * through callback.onResourceReady, and it does so on failure as well as success, so waiters are
 * not left hanging on a broken image.
 */
package com.melnevex.tunwalai.android.writer.novel.widget

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.melnevex.ebook.R
import com.melnevex.ebook.databinding.WidgetContentJwitterBinding
import misatra.isHttp
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import utils.NumberFormatUtils

class JWitterContentSocialWidget : BaseContentSocialWidget {

    private var binding: WidgetContentJwitterBinding? = null

    constructor(context: Context) : super(context)

    override fun initView() {
        // Inflated with attachToParent false and added by hand on the next line, so the root is
        // attached exactly once.
        binding = WidgetContentJwitterBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding?.root)
    }

    override fun initValue() {
        binding?.run {
            twitterUsername.text = ""
            twitterStatus.text = ""
            twitterDayPost.text = ""
            twitterLikeCount.text = "0"
            twitterCommentCount.text = "0"
            twitterRetweetCount.text = "0"
            twitterImgUser.setImageResource(R.drawable.placeholder_avatar)
            twitterImgContent.setImageResource(R.drawable.cover_default_small)
        }
    }

    /**
     * Fixed type code for this widget; the caller interprets the value.
     */
    override fun getType(): Int = 1

    /**
     * Receives the content image load. Calling onResourceReady in onLoadFailed as well means a
     * failed image still counts as finished for the callback.
     */
    private val contentTarget = object : SimpleTarget<Drawable>() {
        override fun onLoadStarted(placeholder: Drawable?) {
            binding?.twitterImgContent?.setImageDrawable(placeholder)
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            callback?.onResourceReady()
            binding?.twitterImgContent?.setImageDrawable(errorDrawable)
        }

        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            callback?.onResourceReady()
            binding?.twitterImgContent?.setImageDrawable(resource)
        }

        // Runs when Glide clears or reuses this target, putting the placeholder back so a recycled
        // bitmap is not left on screen.
        override fun onLoadCleared(placeholder: Drawable?) {
            binding?.twitterImgContent?.setImageDrawable(placeholder)
        }
    }

    /**
     * Built lazily because resources are only needed on first use. It is a circular bitmap
     * drawable so the placeholder matches the circle-cropped avatar.
     */
    private val avatarPlaceholder: Drawable by lazy {
        val avatarPlaceholder = BitmapFactory.decodeResource(resources, R.drawable.placeholder_avatar)
        val roundedDrawable = RoundedBitmapDrawableFactory.create(resources, avatarPlaceholder)
        roundedDrawable.isCircular = true
        roundedDrawable
    }

    override fun refreshContent() {
        // Without post data nothing is refreshed, and the values from initValue stay on screen.
        val contentSocial = segmentSocial.contentSocial ?: return
        var imgUrl = contentSocial.localUserImageUrl
        if (imgUrl == null) {
            if (contentSocial.userImageUrl != null && contentSocial.userImageUrl!!.isHttp()) {
                imgUrl = contentSocial.userImageUrl
            } else {
                // A null remote value is passed as an empty string. With no callback, imgUrl stays
                // null.
                imgUrl = callback?.onGetPathLinkUrl(contentSocial.userImageUrl ?: "")
            }
        }

        // Same resolution order as the avatar, for example a relative path "img/a.png" with no
        // local copy goes through onGetPathLinkUrl.
        var contentImageUrl = contentSocial.localContentImageUrl
        if (contentImageUrl == null) {
            if (contentSocial.contentImageUrl != null && contentSocial.contentImageUrl!!.isHttp()) {
                contentImageUrl = contentSocial.contentImageUrl
            } else {
                contentImageUrl = callback?.onGetPathLinkUrl(contentSocial.contentImageUrl ?: "")
            }
        }

        binding?.run {
            twitterUsername.text = contentSocial.username
            twitterStatus.text = contentSocial.contentLabel
            twitterDayPost.text = contentSocial.postDate
            // Counts go through getCoolFormat instead of raw toString, so large numbers are
            // shortened.
            twitterLikeCount.text = NumberFormatUtils.getCoolFormat(contentSocial.likeCount)
            twitterCommentCount.text = NumberFormatUtils.getCoolFormat(contentSocial.commentCount)
            twitterRetweetCount.text = NumberFormatUtils.getCoolFormat(contentSocial.retweetCount)

            twitterImgUser.let {
                // The avatar uses its own ImageView as target, so it does not notify callback, and
                // the circular placeholder doubles as the error image.
                Glide.with(it)
                    .load(imgUrl)
                    .apply(RequestOptions.circleCropTransform().circleCrop()
                        .placeholder(avatarPlaceholder)
                        .error(avatarPlaceholder)
                    )
                    .into(it)
            }

            // An empty or null resolved URL hides the content view entirely instead of showing a
            // placeholder.
            if (!contentImageUrl.isNullOrEmpty()) {
                twitterImgContent.visibility = View.VISIBLE
                // With a hardware layer the image is loaded without the rounded-corner transformation
                if (layerType == View.LAYER_TYPE_HARDWARE) {
                    Glide.with(twitterImgContent)
                        .load(contentImageUrl)
                        .apply(RequestOptions()
                            .placeholder(R.drawable.cover_default_small)
                        )
                        .into(contentTarget)
                } else {
                    // CenterCrop runs before the corner rounding so the corners are cut from the
                    // already cropped bitmap. The radius comes from the view's round value.
                    Glide.with(twitterImgContent)
                        .load(contentImageUrl)
                        .apply(RequestOptions.bitmapTransform(
                            MultiTransformation(
                                CenterCrop(),
                                RoundedCornersTransformation(twitterImgContent.round.toInt(), 0, RoundedCornersTransformation.CornerType.ALL)
                            )
                        )
                            .placeholder(R.drawable.cover_default_small)
                        )
                        .into(contentTarget)
                }
            } else {
                twitterImgContent.visibility = View.GONE
            }

        }

    }

}
