/*
 * Shows one attachment preview inside the given container for a chat editor: a call state, a
 * YouTube video, a GIF, an image or a social post. Each generate method picks the text and
 * drawables, then hands off to a create helper. The helper inflates a layout, wires its taps to
 * the listener and starts the image loads. It then clears the container and adds the new view, so
 * each build replaces whatever the container held. Close buttons notify the listener and then
 * clear the container again.
 */
package com.melnevex.lib.chatnovel.writer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.lib.chatnovel.R
import com.melnevex.lib.chatnovel.databinding.ImageChatAddBinding
import com.melnevex.lib.chatnovel.databinding.OthersChatAddBinding
import com.melnevex.lib.chatnovel.databinding.SocialChatAddBinding
import com.melnevex.lib.chatnovel.databinding.YoutubeChatAddBinding
import com.melnevex.lib.chatnovel.extension.ImageLoaderExtension.Companion.loadWithMetaSize
import com.melnevex.lib.chatnovel.interfaceclass.IOnClickSocialEditorListener
import com.melnevex.lib.chatnovel.utils.NumberFormatUtils
import com.melnevex.shared.models.services.model.ContentSocial

/**
 * The container is the only state; every preview is attached to it and removed from it.
 */
class GenerateLayoutMessage(
        @JvmField val container: ViewGroup
) {
    fun generateMisscall(listener: IOnClickSocialEditorListener) {
        val text = container.context.resources.getString(R.string.text_misscall)
        createCallLayout(text, R.drawable.ic_misscall_chat, listener)
    }

    fun generateNotResponds(listener: IOnClickSocialEditorListener) {
        val text = container.context.resources.getString(R.string.text_not_respond)
        createCallLayout(text, R.drawable.ic_no_response_chat, listener)
    }

    fun generateCalling(time: Long, listener: IOnClickSocialEditorListener) {
        createCallLayout(NumberFormatUtils.getTimeFormat(time), R.drawable.ic_talking_chat, listener)
    }

    fun generateYoutube(videoId: String, listener: IOnClickSocialEditorListener) {
        createYoutubeLayout(videoId, listener)
    }

    fun generateGif(id: String?, listener: IOnClickSocialEditorListener) {
        createGifLayout(id, listener)
    }

    fun generateJoystagram(info: ContentSocial, listener: IOnClickSocialEditorListener) {
        createSocialLayout(R.drawable.ic_tunstagram, R.drawable.bg_joystagram_chat, info, listener)
    }

    fun generateJwitter(info: ContentSocial, listener: IOnClickSocialEditorListener) {
        createSocialLayout(R.drawable.ic_tunwitter, R.drawable.bg_jwitter_chat, info, listener)
    }

    fun generateJoybook(info: ContentSocial, listener: IOnClickSocialEditorListener) {
        createSocialLayout(R.drawable.ic_tunbook, R.drawable.bg_joybook_chat, info, listener)
    }

    fun generateImage(url: String, listener: IOnClickSocialEditorListener) {
        // Inflated without a parent, so the view joins the screen only through the addView at the
        // end, after the container is emptied.
        val imageView = ImageChatAddBinding.inflate(LayoutInflater.from(container.context), null, false)
        val imgUrl = imageView.imgBg
        imageView.imageViewCloseImage.setOnClickListener {
            listener.onClickClose()
            removeAllViews()
        }
        // Reselecting keeps this preview in place; only the listener is told.
        imageView.imageViewCaemra.setOnClickListener {
            listener.onClickReselectImage()
        }
        // The load starts before the view is attached, and the result goes into imgBg.
        loadWithMetaSize(container.context, url).into(imgUrl)
        removeAllViews()
        container.addView(imageView.root)
    }

    fun createSocialLayout(logoId: Int, bgId: Int, social: ContentSocial, listener: IOnClickSocialEditorListener) {
        val view = SocialChatAddBinding.inflate(LayoutInflater.from(container.context), null, false)
        // Taps on the close button go to its own listener, so they do not also trigger this edit
        // callback.
        view.root.setOnClickListener {
            listener.onClickEditSocial(social)
        }
        val imgBg = view.imgBgSocial
        val logo = view.imageViewLogoSocial
        val close = view.imageViewCloseSocial
        val name = view.textViewNameSocial
        val content = view.textViewContentSocial
        close.setOnClickListener {
            listener.onClickClose()
            removeAllViews()
        }
        // Only the logo is circle-cropped; the background drawable is loaded as is.
        loadWithMetaSize(container.context, logoId).apply(RequestOptions().circleCrop()).into(logo)
        loadWithMetaSize(container.context, bgId).into(imgBg)
        name.text = social.username
        content.text = social.contentLabel
        removeAllViews()
        container.addView(view.root)
    }

    /**
     * Shared by the missed-call, no-response and calling cards, so a tap on any of them reaches
     * onClickEditCalling.
     */
    fun createCallLayout(text: String, id: Int, listener: IOnClickSocialEditorListener) {
        val view = OthersChatAddBinding.inflate(LayoutInflater.from(container.context), null, false)
        val textView = view.textViewTimeOthers
        val logo = view.imageViewLogoOthers
        val close = view.imageViewCloseOthers
        close.setOnClickListener {
            listener.onClickClose()
            removeAllViews()
        }
        view.root.setOnClickListener {
            listener.onClickEditCalling()
        }
        loadWithMetaSize(container.context, id).into(logo)
        textView.text = text
        removeAllViews()
        container.addView(view.root)
    }

    fun createYoutubeLayout(videoId: String, listener: IOnClickSocialEditorListener) {
        val view = YoutubeChatAddBinding.inflate(LayoutInflater.from(container.context), null, false)
        val close = view.imageViewClose
        val thumbnail = view.thumbnailView
        view.root.setOnClickListener {
            listener.onClickEditYoutube()
        }
        close.setOnClickListener {
            listener.onClickClose()
            removeAllViews()
        }
        // The thumbnail address is built by inserting videoId unchanged into a fixed path; the id
        // is not checked or encoded.
        val url = "https://i.ytimg.com/vi/${videoId}/hqdefault.jpg"
        val image = thumbnail.thumbnailView
        // If the nested thumbnail view is absent, no image loads, but the card is still shown.
        if (image != null) {
            Glide.with(container.context).load(url).into(image)
        }
        removeAllViews()
        container.addView(view.root)
    }

    fun createGifLayout(id: String?, listener: IOnClickSocialEditorListener) {
        // A null id does nothing at all: unlike the other builders, the container keeps its
        // current content.
        id?.let {
            val view = LayoutInflater.from(container.context).inflate(R.layout.gif_chat_add, null)
            val close = view.findViewById<ImageView>(R.id.imageView_close)
            val thumbnail = view.findViewById<ImageView>(R.id.thumbnailView)
            view.setOnClickListener {
                listener.onClickEditGif()
            }
            // Close and thumbnail are found by id and may be null, hence the safe calls.
            close?.setOnClickListener {
                listener.onClickClose()
                removeAllViews()
            }
            removeAllViews()
            container.addView(view)
            // post defers the GIF load and layout reset until after the view has been added.
            // layout_all then gets wrap-content params that replace the ones from the XML, and
            // requestLayout makes it measure again.
            thumbnail?.post {
                // The id string is the load source. Glide.with(container) ties the request to the
                // container view, and the placeholder shows until the GIF arrives.
                Glide.with(container).asGif().load(id).apply(RequestOptions().placeholder(R.drawable.ic_place_holder)).into(thumbnail)
                view.findViewById<View>(R.id.layout_all)!!.layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
                view.findViewById<View>(R.id.layout_all)!!.requestLayout()
            }
        }
    }

    /**
     * Removes every child of the container, including views that this class did not add.
     */
    fun removeAllViews() {
        container.removeAllViews()
    }
}
