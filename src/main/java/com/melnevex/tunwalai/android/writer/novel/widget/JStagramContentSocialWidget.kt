/*
 * Shows one social-post card from a segment's NovelContentSocial: date, username, location, like
 * count, a round avatar and a content image. initView inflates the layout and adds its root, and
 * initValue fills in blanks and default images. refreshContent, triggered by the segmentSocial
 * setter, resolves both image paths and starts Glide loads. The content image goes through a
 * shared target that notifies callback once loading ends, whether it succeeded or failed.
 */
package com.melnevex.tunwalai.android.writer.novel.widget

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View

import androidx.core.graphics.drawable.RoundedBitmapDrawable
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory

import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.melnevex.ebook.R
import com.melnevex.ebook.databinding.WidgetContentJstagramBinding
import com.melnevex.shared.models.novel.model.NovelContentSocial

import misatra.isHttp

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

import utils.NumberFormatUtils

class JStagramContentSocialWidget(context: Context) : BaseContentSocialWidget(context) {

    /**
     * One target is reused for every content load; Glide clears the request previously set on a
     * target when a new one starts on it, so a stale image cannot land after a refresh.
     */
    private val contentTarget = object : SimpleTarget<Drawable>() {
        override fun onLoadStarted(placeholder: Drawable?) {
            binding?.jtgImgContent?.setImageDrawable(placeholder)
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            // Failure also reports onResourceReady, so a listener waiting for the image is
            // released either way.
            callback?.onResourceReady()
            binding?.jtgImgContent?.setImageDrawable(errorDrawable)
        }

        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            callback?.onResourceReady()
            binding?.jtgImgContent?.setImageDrawable(resource)
        }

        override fun onLoadCleared(placeholder: Drawable?) {
            binding?.jtgImgContent?.setImageDrawable(placeholder)
        }
    }

    /**
     * Decoded once on first use and made circular, so it matches the circle-cropped avatar when
     * shown as placeholder or error.
     */
    private val avatarPlaceholder: Drawable by lazy {
        val bitmap = BitmapFactory.decodeResource(resources, R.drawable.placeholder_avatar)
        val drawable: RoundedBitmapDrawable = RoundedBitmapDrawableFactory.create(resources, bitmap)
        drawable.isCircular = true
        drawable
    }

    override fun getType(): Int = 2

    private var binding: WidgetContentJstagramBinding? = null

    override fun initView() {
        val inflater = LayoutInflater.from(context)
        binding = WidgetContentJstagramBinding.inflate(inflater, this, false)
        addView(binding?.root)
    }

    override fun initValue() {
        // Defaults before any segment arrives: empty texts, a like count of "0", and the stock
        // avatar and cover.
        binding?.jtgDayPost?.text = ""
        binding?.jtgUsername?.text = ""
        binding?.jtgLocation?.text = ""
        binding?.jtgLikeTotal?.text = "0"
        binding?.jtgImgUser?.setImageResource(R.drawable.placeholder_avatar)
        binding?.jtgImgContent?.setImageResource(R.drawable.cover_default_small)
    }

    override fun refreshContent() {
        // Without contentSocial nothing changes, leaving the current or default values on screen.
        val contentSocial: NovelContentSocial = segmentSocial.contentSocial ?: return
        // Path order: a local file wins, then a URL for which isHttp holds, otherwise the callback
        // maps the stored value. For example, a null local path and a userImageUrl of "a.png" that
        // is not http gives onGetPathLinkUrl("a.png"), and a null userImageUrl is passed as "".
        // With no callback the path is null.
        val userImagePath: String? = when {
            contentSocial.localUserImageUrl != null -> contentSocial.localUserImageUrl
            (contentSocial.userImageUrl?.isHttp() == true) -> contentSocial.userImageUrl
            else -> callback?.onGetPathLinkUrl(contentSocial.userImageUrl ?: "")
        }
        // Same resolution order as the avatar path, applied to the content image fields.
        val contentImagePath: String? = when {
            contentSocial.localContentImageUrl != null -> contentSocial.localContentImageUrl
            (contentSocial.contentImageUrl?.isHttp() == true) -> contentSocial.contentImageUrl
            else -> callback?.onGetPathLinkUrl(contentSocial.contentImageUrl ?: "")
        }

        binding?.apply {
            jtgDayPost?.text = contentSocial.postDate
            jtgUsername?.text = contentSocial.username
            jtgLocation?.text = contentSocial.location
            jtgLikeTotal?.text = NumberFormatUtils.getCoolFormat(contentSocial.likeCount)

            jtgImgUser?.let {
                // Loaded straight into the view rather than the shared target, so avatar loads
                // never trigger callback.
                Glide
                        .with(context)
                        .load(userImagePath)
                        .apply(RequestOptions.circleCropTransform()
                                .circleCrop()
                                .placeholder(avatarPlaceholder)
                                .error(avatarPlaceholder))
                        .into(it)
            }

            // With a hardware layer the content image is loaded without the rounded-corner transformation
            if (layerType == View.LAYER_TYPE_HARDWARE) {
                jtgImgContent?.let {
                    Glide
                            .with(context)
                            .load(contentImagePath)
                            .apply(RequestOptions().placeholder(R.drawable.cover_default_small))
                            .into(contentTarget)
                }
            } else jtgImgContent?.let {
                                // CenterCrop runs before rounding, so only the bottom two corners
                                // of the cropped image are rounded, with radius it.round converted
                                // to Int and no margin.
                                Glide
                                        .with(context)
                                        .load(contentImagePath)
                                        .apply(RequestOptions.bitmapTransform(
                                                MultiTransformation(CenterCrop(),
                                                        RoundedCornersTransformation(it.round.toInt(), 0, RoundedCornersTransformation.CornerType.BOTTOM)))
                                                .placeholder(R.drawable.cover_default_small))
                                        .into(contentTarget)
                            }
        }
    }
}
