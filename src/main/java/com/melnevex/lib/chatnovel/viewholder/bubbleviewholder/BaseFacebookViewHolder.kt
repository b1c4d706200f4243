/*
 * Binds a chat bubble laid out like a Facebook post. init looks up every view once and applies the
 * theme; textViewName must exist, while the other views may be null. setInfo stores the event and
 * wires the add-typing menu. If a character is given, it then fills in the character name and
 * avatar, the post image, the poster's avatar, the username, the like count, the location and the
 * status label. Local image paths are preferred over remote URLs. The like-count text colour
 * depends on whether a post image is shown.
 */
package com.melnevex.lib.chatnovel.viewholder.bubbleviewholder

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.request.RequestOptions
import com.melnevex.lib.chatnovel.R
import com.melnevex.lib.chatnovel.customview.RoundedBottomImageView
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.extension.ImageLoaderExtension
import com.melnevex.lib.chatnovel.extension.intoImage
import com.melnevex.lib.chatnovel.interfaceclass.OnItemClickListener
import com.melnevex.lib.chatnovel.services.local.ShowExtraMenuEditBubble
import com.melnevex.lib.chatnovel.utils.NumberFormatUtils
import com.melnevex.shared.models.CharacterInfo
import com.melnevex.shared.models.services.model.ContentEvent
import org.greenrobot.eventbus.EventBus

open class BaseFacebookViewHolder(context: Context, itemView: View, readerConfig: ReaderConfigV2) : ChatView(
    context,
    itemView,
    readerConfig
) {

    private var root: View? = null
    private lateinit var textViewName: TextView
    private var imageProfile: ImageView? = null
    private var imgFbImageUser: ImageView? = null
    private var textFbUsername: TextView? = null
    private var textFbStatus: TextView? = null
    private var imgFbImageContent: RoundedBottomImageView? = null
    private var textFbTotalLike: TextView? = null
    private var textFbLocation: TextView? = null
    private var imgLikeFb: ImageView? = null
    private var mContentEvent: ContentEvent? = null

    init {
        root = itemView.findViewById(R.id.rootView)
        // The !! throws if the layout lacks this view, which keeps the lateinit textViewName
        // non-null from here on.
        textViewName = itemView.findViewById<TextView>(R.id.textView_bubbleName)!!
        imageProfile = itemView.findViewById(R.id.imageView_bubbleUser)
        imgFbImageUser = itemView.findViewById(R.id.fb_img_user)
        textFbUsername = itemView.findViewById(R.id.fb_username)
        textFbStatus = itemView.findViewById(R.id.textView_fb_status)
        imgFbImageContent = itemView.findViewById(R.id.fb_img_content)
        textFbTotalLike = itemView.findViewById(R.id.fb_like_total)
        textFbLocation = itemView.findViewById(R.id.fb_location)
        imgLikeFb = itemView.findViewById(R.id.img_like_fb)
        invalidateTheme()
    }

    override fun setInfo(info: ContentEvent, character: CharacterInfo?, isNarration: Boolean) {
        mContentEvent = info
        // The listener is set before the early return below, so it exists even without a
        // character. At click time it posts the menu event only when a character was passed in.
        setOnClickAddTypingListener { view ->
            if (character != null) {
                EventBus.getDefault()
                    .post(ShowExtraMenuEditBubble(view, mContentEvent!!, adapterPosition, character, mContentEvent?.isTyping ?: false))
            }
        }
        // Without a character, nothing below runs, and the views keep whatever an earlier bind put
        // there.
        if (character == null || mContentEvent == null) {
            return
        }
        // An empty name leaves the existing text in place, but the colour is still reapplied.
        if (!TextUtils.isEmpty(character.name)) {
            textViewName.text = character.name
        }
        textViewName.setTextColor(themeTextName)

        var characterAvatarUrl = character.displayImagePath
        characterAvatarUrl = characterAvatarUrl.trim()
        // The requested size of 45 goes through NumberFormatUtils.toDp before it is used in the
        // image load.
        var size = 45
        size = NumberFormatUtils.toDp(context, size)
        val request = ImageLoaderExtension.loadWithMetaSize(context, characterAvatarUrl, size)
            .apply(
                RequestOptions.centerCropTransform().circleCrop()
                    .placeholder(avatarPlaceHolder)
                    .error(avatarPlaceHolder)
            )
        request.intoImage(imageProfile)
        // The remote URL is used only when the local URL is null; an empty local URL is still
        // chosen and then treated as no image.
        val contentImageUrl = mContentEvent?.content!!.contentSocial?.localContentImageUrl
            ?: mContentEvent!!.content.contentSocial?.contentImageUrl
        // When there is a post image, the like count is coloured white; otherwise hideImageContent
        // hides the image and turns the like count gray.
        if (contentImageUrl != null && !contentImageUrl.isEmpty()) {
            imgFbImageContent?.visibility = View.VISIBLE
            textFbTotalLike?.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorWhite))
            val imageUrlRequest = ImageLoaderExtension.loadWithMetaSize(context, contentImageUrl)
            imageUrlRequest.intoImage(imgFbImageContent)
        } else {
           hideImageContent()
        }
        // The same local-first rule applies to the poster's avatar, and an empty string is passed
        // when both URLs are null.
        val userImageUrl = mContentEvent?.content!!.contentSocial?.localUserImageUrl
            ?: mContentEvent!!.content.contentSocial?.userImageUrl
        val fbRequest = ImageLoaderExtension.loadWithMetaSize(context, userImageUrl ?: "")
            .apply(
                RequestOptions.circleCropTransform().circleCrop()
                    .placeholder(avatarPlaceHolder)
                    .error(avatarPlaceHolder)
            )
        fbRequest.intoImage(imgFbImageUser)

        textFbUsername!!.text = mContentEvent!!.content.contentSocial?.username
        // A missing like count is shown as the getCoolFormat result for 0.
        textFbTotalLike?.text = NumberFormatUtils.getCoolFormat(mContentEvent!!.content.contentSocial?.likeCount ?: 0L)
        textFbLocation?.text = mContentEvent!!.content.contentSocial?.location
        // The status label is shown only when contentLabel is neither null nor empty.
        if (!mContentEvent?.content?.contentSocial?.contentLabel.isNullOrEmpty()) {
            textFbStatus?.visibility = View.VISIBLE
            textFbStatus?.text = mContentEvent!!.content.contentSocial?.contentLabel
        } else {
            textFbStatus?.visibility = View.GONE
        }
        if (isNarration) {
            imgAddDot.visibility = View.GONE
        } else {
            imgAddDot.visibility = View.VISIBLE
        }
    }

    fun hideImageContent() {
        imgFbImageContent?.visibility = View.GONE
        textFbTotalLike?.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorTextGray))
    }

    override fun clearImage() {
        imageProfile?.setImageDrawable(null)
    }

    override fun setOnBubbleClickListener(listener: OnItemClickListener<ContentEvent>?) {
        if (listener != null) {
            root?.setOnClickListener {
                listener.onClicked(contentEvent, adapterPosition)
            }
        }
    }

    /**
     * Unlike the bubble listener, a click handler is always installed here. With a null listener a
     * click does nothing, and a missing senderId is sent as an empty string.
     */
    override fun setOnCharacterImageClickListener(listener: OnItemClickListener<String>?) {
        imageProfile?.setOnClickListener {
            listener?.onClicked(contentEvent?.senderId?.toString()?:"", adapterPosition)
        }
    }

    /**
     * Returns null until setInfo has run.
     */
    override fun getContentEvent(): ContentEvent? {
        return mContentEvent
    }

}
