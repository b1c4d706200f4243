/*
 * Binds a chat item shaped as a social post: a sender header with name and round avatar, and a
 * card with the poster's avatar, username, location, like count, post date and content image.
 * setInfo first stores the event in mContentEvent and fills the header from characterInfo. It
 * fills the card from the event's contentSocial only when characterInfo and the current event are
 * both present. Click handlers are set on each bind and read the stored event when they fire, so
 * they follow whatever event was bound last. Images load through ImageLoaderExtension, and the
 * avatar placeholder stands in for missing or failing user images.
 */
package com.melnevex.lib.chatnovel.viewholder.bubbleviewholder

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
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

open class BaseJoystagramViewHolder constructor(context: Context, itemView: View, readerConfig: ReaderConfigV2) :
    ChatView(context, itemView, readerConfig) {

    /**
     * Last event given to setInfo; the click handlers and getContentEvent read it, so it must be
     * set before any of them fire.
     */
    var mContentEvent: ContentEvent? = null

    var root: View? = null
    var textViewName: TextView
    var imageProfile: ImageView? = null

    var imgJtgImageUser: ImageView? = null
    var textJtgUsername: TextView? = null
    var textJtgLocation: TextView? = null
    var imgJtgImageContent: RoundedBottomImageView? = null
    var imgJstCover: RoundedBottomImageView? = null
    var textJtgTotalLike: TextView? = null
    var textJtgDayPost: TextView? = null

    init {
        this.root = itemView.findViewById(R.id.rootView)
        // Only the name view is forced non-null, so a layout without textView_bubbleName throws
        // here; the other views are nullable fields.
        this.textViewName = itemView.findViewById<TextView>(R.id.textView_bubbleName)!!
        this.imageProfile = itemView.findViewById(R.id.imageView_bubbleUser)
        this.imgJtgImageUser = findViewById(R.id.jtg_img_user)
        this.textJtgUsername = findViewById(R.id.jtg_username)
        this.textJtgLocation = findViewById(R.id.jtg_location)
        this.imgJtgImageContent = findViewById(R.id.jtg_img_content)
        this.imgJstCover = itemView.findViewById(R.id.cover_jst)
        this.textJtgTotalLike = findViewById(R.id.jtg_like_total)
        this.textJtgDayPost = findViewById(R.id.jtg_day_post)
        // Called last, once every view field has been assigned.
        invalidateTheme()
    }

    override fun getContentEvent(): ContentEvent? {
        return mContentEvent
    }

    override fun setInfo(mContentEvent: ContentEvent, characterInfo: CharacterInfo?, isCurrentUser: Boolean) {
        this.mContentEvent = mContentEvent

        // Reads the field, not the parameter, so a click posts whichever event is bound when the
        // click happens. With a null characterInfo the click posts nothing.
        setOnClickAddTypingListener { mView ->
            characterInfo?.let { info ->
                EventBus.getDefault().post(
                        ShowExtraMenuEditBubble(mView, this.mContentEvent!!, getAdapterPosition(), info, this.mContentEvent!!.isTyping)
                )
            }
        }

        // The name is replaced only when it is non-empty, so a blank name leaves the text the view
        // already showed; the colour is applied either way.
        characterInfo?.let {
            if (!TextUtils.isEmpty(it.name))
                textViewName.text = it.name
            textViewName.setTextColor(themeTextName)
            val context = context
            // The avatar is requested at the size NumberFormatUtils.toDp returns for 45.
            val horizontal = NumberFormatUtils.toDp(context, 45)
            ImageLoaderExtension.loadWithMetaSize(context, it.displayImagePath?.trim().orEmpty()
                    , horizontal)
                    .apply(RequestOptions.centerCropTransform()
                            .circleCrop()
                            .placeholder(avatarPlaceHolder)
                            .error(avatarPlaceHolder))
                    .intoImage(imageProfile)
        }

        if (characterInfo == null || contentEvent == null) {
            return
        }
        // The local copy of the content image wins; the remote contentImageUrl is used only when
        // contentSocial or the local path is null. An empty local path is kept, so it clears the
        // view below instead of falling back.
        var openChatImPath: String? = mContentEvent.content!!.contentSocial?.localContentImageUrl

        if (mContentEvent.content?.contentSocial == null || openChatImPath == null) {
            openChatImPath = mContentEvent.content.contentSocial?.contentImageUrl
        }


        // With no usable URL the load is skipped and the view is cleared.
        if (!openChatImPath.isNullOrEmpty()) {
            ImageLoaderExtension.loadWithMetaSize(context, openChatImPath)
                    .apply(RequestOptions.centerCropTransform())
                    .intoImage(imgJtgImageContent)
        } else {
            imgJtgImageContent?.setImageDrawable(null)
        }

        // USER IMAGE
        val userImageUrl = mContentEvent.content!!.contentSocial?.localUserImageUrl
                ?: mContentEvent.content.contentSocial?.userImageUrl

        // A missing user image URL becomes an empty string, so the placeholder or error avatar is
        // shown.
        ImageLoaderExtension.loadWithMetaSize(context, userImageUrl ?: "")
                .apply(RequestOptions.centerCropTransform()
                        .circleCrop()
                        .placeholder(avatarPlaceHolder)
                        .error(avatarPlaceHolder))
                .intoImage(imgJtgImageUser)


        // The add-dot shows only for items that are not the current user's.
        if (isCurrentUser) {
            imgAddDot.visibility = View.GONE
        } else {
            imgAddDot.visibility = View.VISIBLE
        }

        textJtgUsername!!.text = mContentEvent.content.contentSocial?.username
        textJtgLocation!!.text = mContentEvent.content.contentSocial?.location ?: ""
        // A null like count is shown as the formatted value of 0.
        textJtgTotalLike!!.text = NumberFormatUtils.getCoolFormat(mContentEvent.content.contentSocial?.likeCount ?: 0L)
        textJtgDayPost!!.text = mContentEvent.content.contentSocial?.postDate


    }

    /**
     * Only the header avatar is cleared; the card images are left as they are.
     */
    override fun clearImage() {
        if (imageProfile != null)
            imageProfile!!.setImageDrawable(null)
    }

    override fun setOnBubbleClickListener(listener: OnItemClickListener<ContentEvent>?) {
        // A null listener leaves any earlier click listener on root in place.
        if (listener != null) {
            root?.setOnClickListener {
                listener.onClicked(getContentEvent(), getAdapterPosition())
            }
        }
    }

    override fun setOnCharacterImageClickListener(listener: OnItemClickListener<String>?) {
        imageProfile?.setOnClickListener {
            // Passes the sender id as text, or an empty string when the event or its senderId is
            // null; a null listener makes the click do nothing.
            listener?.onClicked(contentEvent?.senderId?.toString() ?: "", adapterPosition)
        }
    }
}
