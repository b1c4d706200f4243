/*
 * Shows one social post as a card: username, location, status text, formatted like count, a
 * circular avatar and an optional content image. initView inflates the layout and stores the
 * binding, which initValue, refreshContent and the image target all use, so it must run before
 * them. initValue resets the card to defaults. refreshContent reads segmentSocial.contentSocial,
 * fills the text, and starts Glide loads for both images. The content image goes into one shared
 * target that tells the callback when the load succeeds or fails.
 */
package com.melnevex.library.writer.novel.widget

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.melnevex.ebook.R
import com.melnevex.ebook.databinding.WidgetContentJbookBinding
import com.melnevex.tunwalai.android.writer.novel.widget.BaseContentSocialWidget
import misatra.isHttp
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import utils.NumberFormatUtils

class JBookContentSocialWidget(context: Context) : BaseContentSocialWidget(context) {
    lateinit var binding: WidgetContentJbookBinding

    /**
     * Decoded and made circular only on first use. It then serves as both the placeholder and the
     * error drawable for the avatar load.
     */
    val avatarPlaceholder: Drawable by lazy {
        val avatar = BitmapFactory.decodeResource(resources, R.drawable.placeholder_avatar)
        val roundedAvatar = RoundedBitmapDrawableFactory.create(resources, avatar).apply { isCircular = true }
        return@lazy roundedAvatar
    }

    /**
     * One target object is reused across refreshes, so each new content image load is drawn into
     * the same ImageView through these callbacks.
     */
    private val contentTarget = object : CustomTarget<Drawable>() {
        override fun onLoadStarted(placeholder: Drawable?) {
            binding.fbImgContent.setImageDrawable(placeholder)
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            binding.fbImgContent.setImageDrawable(errorDrawable)
            // The callback also fires on failure, so a listener waiting for the content image
            // hears back whether or not the load worked.
            callback?.onResourceReady()
        }

        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            binding.fbImgContent.setImageDrawable(resource)
            callback?.onResourceReady()
        }

        // On clear the released drawable is replaced by the placeholder.
        override fun onLoadCleared(placeholder: Drawable?) {
            binding.fbImgContent.setImageDrawable(placeholder)
        }
    }

    override fun getType(): Int {
        return 0
    }

    /**
     * Blank text, a like count of "0" and the default drawables, so no values from an earlier post
     * remain.
     */
    override fun initValue() {
        binding.fbUsername.text = ""
        binding.fbLocation.text = ""
        binding.fbStatus.text = ""
        binding.fbLikeTotal.text = "0"

        binding.fbImgUser.setImageResource(R.drawable.placeholder_avatar)
        binding.fbImgContent.setImageResource(R.drawable.cover_default_small)
    }

    override fun initView() {
        // Inflated with attachToRoot false and then added by hand, so binding.root is the inflated
        // layout itself.
        binding = WidgetContentJbookBinding.bind(LayoutInflater.from(context).inflate(R.layout.widget_content_jbook, this, false))
        addView(binding.root)
    }

    override fun refreshContent() {
        // If there is no contentSocial, the method returns before touching any view, so the
        // current content stays on screen.
        val contentSocial = segmentSocial.contentSocial ?: return
        // A local path wins. An http URL is used as is. Any other value is resolved through the
        // callback. For example, "img/a.png" becomes onGetPathLinkUrl("img/a.png"). With no
        // callback the URL is null.
        val userImageUrl = contentSocial.localUserImageUrl
            ?: if (contentSocial.userImageUrl?.isHttp() == true) contentSocial.userImageUrl else callback?.onGetPathLinkUrl(contentSocial.userImageUrl ?: "")
        val contentImageUrl = contentSocial.localContentImageUrl
            ?: if (contentSocial.contentImageUrl?.isHttp() == true) contentSocial.contentImageUrl else callback?.onGetPathLinkUrl(contentSocial.contentImageUrl ?: "")
        binding.fbUsername.text = contentSocial.username
        binding.fbLocation.text = contentSocial.location
        binding.fbStatus.text = contentSocial.contentLabel
        binding.fbLikeTotal.text = NumberFormatUtils.getCoolFormat(contentSocial.likeCount)

        Glide.with(context)
            .load(userImageUrl)
            .apply(RequestOptions.circleCropTransform().circleCrop().placeholder(avatarPlaceholder).error(avatarPlaceholder))
            .into(binding.fbImgUser)

        // A null or empty URL hides the whole image group and switches the like count to the
        // day/night text color.
        if (contentImageUrl.isNullOrEmpty()) {
            binding.groupContentImage.visibility = View.GONE
            binding.fbLikeTotal.setTextColor(ContextCompat.getColor(context, R.color.colorTextBlackDayNight))
        } else {
            binding.groupContentImage.visibility = View.VISIBLE
            binding.fbLikeTotal.setTextColor(ContextCompat.getColor(context, R.color.colorTextBlack))

            // On a hardware layer the image loads untransformed. Otherwise it is center-cropped
            // and its bottom corners are rounded by fbImgContent.round.
            if (layerType == View.LAYER_TYPE_HARDWARE) {
                Glide.with(binding.fbImgContent)
                    .load(contentImageUrl)
                    .apply(RequestOptions().placeholder(R.drawable.cover_default_small))
                    .into(contentTarget)
            } else {
                Glide.with(binding.fbImgContent)
                    .load(contentImageUrl)
                    .apply(RequestOptions.bitmapTransform(MultiTransformation(CenterCrop(), RoundedCornersTransformation(binding.fbImgContent.round.toInt(), 0, RoundedCornersTransformation.CornerType.BOTTOM)))
                        .placeholder(R.drawable.cover_default_small))
                    .into(contentTarget)
            }
        }
    }
}
