/*
 * Binds a chat bubble that shows a YouTube video card. The views are looked up once when the
 * holder is built and may be null, so every access is null-safe; init applies the theme straight
 * away. setInfo stores the event and wires the add-typing control to post a
 * ShowExtraMenuEditBubble on the EventBus. It then shows the character's name and circular avatar,
 * the title and description, and loads a thumbnail URL built from the video id through Glide. The
 * click listeners and getContentEvent read mContentEvent, so setInfo must run before any of them
 * is used.
 */
package com.melnevex.lib.chatnovel.viewholder.bubbleviewholder

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.lib.chatnovel.R
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.enum_class.Theme
import com.melnevex.lib.chatnovel.extension.ImageLoaderExtension
import com.melnevex.lib.chatnovel.extension.intoImage
import com.melnevex.lib.chatnovel.interfaceclass.OnItemClickListener
import com.melnevex.lib.chatnovel.services.local.ShowExtraMenuEditBubble
import com.melnevex.lib.chatnovel.utils.NumberFormatUtils
import com.melnevex.lib.chatnovel.youtube.YoutubeThumbnailView
import com.melnevex.shared.models.CharacterInfo
import com.melnevex.shared.models.services.model.ContentEvent
import org.greenrobot.eventbus.EventBus

open class BaseBubbleYoutubeViewHolder(context: Context, itemView: View, readerConfig: ReaderConfigV2) :
    ChatView(context, itemView, readerConfig) {

    private var textViewName: TextView? = findViewById(R.id.textView_bubbleName)
    private var textViewTitle: TextView? = findViewById(R.id.txt_title)
    private var textViewDescription: TextView? = findViewById(R.id.txt_description)
    private var imageProfile: ImageView? = findViewById(R.id.imageView_bubbleUser)
    val layoutContent: LinearLayout? = findViewById(R.id.layout_content)
    private var layoutCoverImage: RelativeLayout? = findViewById(R.id.layout_cover_image)
    private var thumbnailView: YoutubeThumbnailView? = findViewById(R.id.thumbnailView)

    /**
     * Has no value until setInfo runs, and reading it earlier throws.
     */
    lateinit var mContentEvent: ContentEvent

    init {
        invalidateTheme()
    }

    override fun setInfo(info: ContentEvent, character: CharacterInfo, isNarration: Boolean) {
        mContentEvent = info

        // The lambda reads mContentEvent and adapterPosition only when clicked, so after a rebind
        // it posts the latest event and position.
        setOnClickAddTypingListener { view ->
            EventBus.getDefault()
                .post(ShowExtraMenuEditBubble(view, mContentEvent, adapterPosition, character, mContentEvent.isTyping))
        }
        bindCharacter(character)
        // Narration bubbles hide the add dot.
        if (isNarration) {
            imgAddDot.visibility = View.GONE
        } else {
            imgAddDot.visibility = View.VISIBLE
        }

        val content = info.content.contentYoutube
        // If the event has no YouTube content, the title, description and video id all fall back
        // to empty strings.
        val title = content?.title ?: ""
        val description = content?.description ?: ""
        val videoId = content?.youtubeId ?: ""

        textViewTitle?.text = title
        textViewDescription?.text = description
        // An empty description collapses its view, so no blank gap is left under the title.
        if (TextUtils.isEmpty(description)) {
            textViewDescription?.visibility = View.GONE
        } else {
            textViewDescription?.visibility = View.VISIBLE
        }

        // clearThumbnail runs only when the incoming id differs from the thumbnail view's
        // currentVideoId, so rebinding the same video skips that step.
        if (videoId != thumbnailView?.currentVideoId) {
            thumbnailView?.clearThumbnail()
        }
        val thumbnailUrl = "https://i.ytimg.com/vi/$videoId/hqdefault.jpg"
        thumbnailView?.thumbnailView?.let { Glide.with(it.context).load(thumbnailUrl).into(it) }
    }

    override fun getContentEvent(): ContentEvent {
        return mContentEvent
    }

    /**
     * A null listener is ignored, and any listener set earlier stays on the cover layout.
     */
    override fun setOnBubbleClickListener(listener: OnItemClickListener<ContentEvent>?) {
        if (listener != null) {
            layoutCoverImage?.setOnClickListener {
                listener.onClicked(contentEvent, adapterPosition)
            }
        }
    }

    override fun setOnCharacterImageClickListener(listener: OnItemClickListener<String>?) {
        if (listener != null) {
            imageProfile?.setOnClickListener {
                listener.onClicked(contentEvent.senderId.toString(), adapterPosition)
            }
        }
    }

    override fun clearImage() {
        imageProfile?.setImageDrawable(null)
    }

    /**
     * The base theme is applied first, and then the name, title and description colours are
     * overridden with the theme's colours.
     */
    override fun applyTheme(theme: Theme) {
        super.applyTheme(theme)
        textViewName?.setTextColor(themeTextName)
        textViewTitle?.setTextColor(themeTextMessage)
        textViewDescription?.setTextColor(themeTextMessage)
    }

    /**
     * A null character gives an empty name and an empty avatar URL. The image is requested at
     * NumberFormatUtils.toDp(context, 150), and a failed load shows avatarPlaceHolder.
     */
    fun bindCharacter(info: CharacterInfo?) {
        val characterName = info?.name ?: ""
        var characterAvatarUrl = info?.displayImagePath ?: ""
        val size = NumberFormatUtils.toDp(context, 150)
        textViewName?.text = characterName
        val request = ImageLoaderExtension.loadWithMetaSize(context, characterAvatarUrl.trim(), size)
            .apply(
                RequestOptions.centerCropTransform().circleCrop()
                    .placeholder(avatarPlaceHolder)
                    .error(avatarPlaceHolder)
            )
        request.intoImage(imageProfile)
    }
}
