/*
 * Shows an image bubble: the sender's circular avatar and name, and a rounded picture loaded from
 * a local path or a remote URL. The constructor finds the views and applies the theme once.
 * setInfo stores the event and installs an add-typing handler that posts ShowExtraMenuEditBubble
 * on the EventBus. It then binds the character and the body, and last sets which views are visible
 * for typing. The click handlers read contentEvent and adapterPosition when tapped, so they report
 * the row as it is bound at that moment.
 */
package com.melnevex.lib.chatnovel.viewholder.bubbleviewholder

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.request.RequestOptions
import com.melnevex.lib.chatnovel.R
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.extension.ImageLoaderExtension
import com.melnevex.lib.chatnovel.extension.intoImage
import com.melnevex.lib.chatnovel.interfaceclass.OnItemClickListener
import com.melnevex.lib.chatnovel.services.local.ShowExtraMenuEditBubble
import com.melnevex.lib.chatnovel.utils.NumberFormatUtils
import com.melnevex.shared.models.CharacterInfo
import com.melnevex.shared.models.services.model.ContentEvent

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

import org.greenrobot.eventbus.EventBus

open class BaseBubbleImageViewHolder constructor(context: Context, itemView: View , readerConfig: ReaderConfigV2)
    : ChatView(context, itemView , readerConfig) {
    /**
     * Assigned by setInfo. If getContentEvent or a click handler reads it earlier, it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mContentEvent: ContentEvent
    private var textViewName: TextView? = null
    private var imageProfile: ImageView? = null
    var imageDisplay: ImageView? = null
        private set
    /**
     * Non-null: the layout must contain textView_firstAlphabet, or the !! in init throws during
     * construction.
     */
    private var firstAlphabet: TextView
    private val viewDotAnimation: View?
    private val layoutBodyContent: View?
    var isShowTyping = false
    private val iconHaveDot: View?
    init {
        textViewName = itemView.findViewById(R.id.textView_bubbleName)
        imageProfile = itemView.findViewById(R.id.imageView_bubbleUser)
        imageDisplay = itemView.findViewById(R.id.imageView_bubbleImage)
        firstAlphabet = itemView.findViewById<TextView>(R.id.textView_firstAlphabet)!!
        viewDotAnimation = itemView.findViewById(R.id.view_dot_animate)
        layoutBodyContent = itemView.findViewById(R.id.layout_body_content)
        iconHaveDot = itemView.findViewById(R.id.img_icon_have_typing)

        invalidateTheme()
    }

    override fun setInfo(info: ContentEvent, character: CharacterInfo, isShowTyping: Boolean) {
        mContentEvent = info
        this.isShowTyping = isShowTyping
        // The handler captures character but reads mContentEvent, adapterPosition and isTyping at
        // tap time.
        setOnClickAddTypingListener {
            v ->
            EventBus.getDefault().post(
                ShowExtraMenuEditBubble(
                    v,
                    mContentEvent,
                    adapterPosition,
                    character ,
                    mContentEvent.isTyping
                )
            )
        }
        if (mContentEvent != null) {
            bindCharacter(character)
            bindBody(info)
        }
        // In edit mode both dot icons are hidden, and a typing event shows the dot animation
        // instead of the body. Outside edit mode the body always shows, the add-dot icon shows,
        // and the have-dot icon marks typing events. For example, isShowTyping false with isTyping
        // true shows the body, imgAddDot and iconHaveDot.
        if (isShowTyping){
            imgAddDot?.visibility = View.GONE
            iconHaveDot?.visibility = View.GONE
            if (info.isTyping){
                viewDotAnimation?.visibility = View.VISIBLE
                layoutBodyContent?.visibility = View.GONE
            }
            else {
                viewDotAnimation?.visibility = View.GONE
                layoutBodyContent?.visibility = View.VISIBLE
            }
        }
        else{
            layoutBodyContent?.visibility = View.VISIBLE
            if (info.isTyping){
                iconHaveDot?.visibility = View.VISIBLE
            }
            else {
                iconHaveDot?.visibility = View.GONE
            }
            imgAddDot?.visibility = View.VISIBLE
        }
    }

    fun bindCharacter(character: CharacterInfo?) {
        // A null character leaves the name and avatar from the previous bind.
        if (character == null) return;

        // An empty name keeps the earlier text, but the theme colour is still applied.
        if (!TextUtils.isEmpty(character.name)) {
            textViewName?.text = character.name
        }
        textViewName?.setTextColor(themeTextName)

        // 45 is converted through toDp and passed as the size hint for the avatar load.
        val avatarSize = NumberFormatUtils.toDp(context, 45).toInt()
        imageProfile?.let {
            ImageLoaderExtension.loadWithMetaSize(
                context,
                character.displayImagePath.trim(),
                avatarSize
            ).
                apply(
                    RequestOptions.centerCropTransform()
                        .circleCrop()
                        .placeholder(avatarPlaceHolder)
                        .error(avatarPlaceHolder)
                ).into(it)
        }

        // The first-letter view ends up hidden on every bind that has a character.
        firstAlphabet.visibility = View.GONE
    }

    /**
     * Bind Bubble .
     */
    open fun bindBody(info: ContentEvent?) {
        if (info == null) return
        // A local path wins over the remote URL. It is loaded with no size hint and no error
        // drawable. The remote URL is loaded with a 200-unit width hint from toDp and falls back
        // to cover_default_small.
        if (mContentEvent.content?.localImagePath != null) {
            val builder = ImageLoaderExtension.loadWithMetaSize(context, mContentEvent.content?.localImagePath)
                    .apply(RequestOptions.bitmapTransform(RoundedCornersTransformation(10, 10)))
            builder.intoImage(imageDisplay)
        } else if (info.getContent().displayImageUrl != null) {
            val targetWidth = NumberFormatUtils.toDp(context, 200).toInt()
            val builder = ImageLoaderExtension.loadWithMetaSize(context, mContentEvent.content?.displayImageUrl, targetWidth)
                    .apply(RequestOptions.bitmapTransform(RoundedCornersTransformation(10, 10)).error(R.drawable.cover_default_small))
            builder.intoImage(imageDisplay)
        } else {
            // When there is neither a path nor a URL, imageDisplay is left as it was and only the
            // first-letter view is hidden.
            firstAlphabet.visibility = View.GONE
        }
    }


    override fun getContentEvent(): ContentEvent? {
        return mContentEvent
    }

    override fun clearImage() {
        // Drops the drawables from both the picture and the avatar.
        imageDisplay?.setImageDrawable(null)
        imageProfile?.setImageDrawable(null)
    }


    override fun setOnBubbleClickListener(listener: OnItemClickListener<ContentEvent>?) {
        // A null listener leaves any earlier click listener on imageDisplay in place.
        if (listener != null) {
            imageDisplay?.setOnClickListener { listener.onClicked(contentEvent, adapterPosition) }
        }
    }

    override fun setOnCharacterImageClickListener(listener: OnItemClickListener<String>?) {
        if ( listener != null ){
            imageProfile?.setOnClickListener {
                // Sends the sender id as a string, or an empty string when there is no event or
                // sender id.
                listener.onClicked(contentEvent?.senderId?.toString()?: "", adapterPosition )
            }
        }
    }

}
