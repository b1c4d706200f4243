/*
 * Shows one image bubble in a chat-style reader and switches between its image body and typing-dot
 * views. setInfo stores the event in mContentEvent before it calls bindBody, and that order
 * matters because bindBody reads the image URL from mContentEvent rather than from its argument.
 * bindBody makes the row transparent, and Glide's listener fades it back in on both success and
 * failure. The click listener reads the event through getContentEvent, so it reports whatever
 * setInfo stored last.
 */
package com.melnevex.tunwalai.android.noveltap.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.interfaceclass.OnItemClickListener
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.ChatView
import com.melnevex.shared.models.CharacterInfo
import com.melnevex.shared.models.services.model.ContentEvent
import com.melnevex.tunwalai.android.dev.ezy.R

open class TapImageViewHolder(context: Context, itemView: View, readerConfig : ReaderConfigV2) : ChatView(context, itemView, readerConfig) {

    /**
     * Looked up in init. It is open, so a subclass can point it at a different ImageView.
     */
    open var imageDisplay: ImageView? = null
    var mContentEvent: ContentEvent? = null
    var isShowTyping = false
    /**
     * These lookups can return null when a layout lacks the id, and every use goes through ?., so
     * a missing view is simply skipped.
     */
    val viewDotAnimation: View? = itemView.findViewById(R.id.view_dot_animate)
    val layoutBodyContent: View? = itemView.findViewById(R.id.layout_body_content)
    val iconHaveDot: View? = itemView.findViewById(R.id.img_icon_have_typing)


    init {
        imageDisplay = itemView.findViewById(R.id.imageView_bubbleImage)
            invalidateTheme()
    }

    open fun bindBody(event: ContentEvent?) {
        // A null event returns before the alpha is touched, so the row keeps whatever alpha it
        // had.
        event ?: return
        // Hidden until the image load finishes, then faded in
        itemView.alpha = 0f

        // The URL comes from mContentEvent, so callers other than setInfo must assign
        // mContentEvent first or an older event's image is loaded.
        imageDisplay?.let {
            Glide.with(itemView.context)
                .load(mContentEvent?.content?.displayImageUrl)
                .addListener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean
                    ): Boolean {
                        itemView.animate().alpha(1f).setDuration(200).start()
                        // Returning false leaves the request unhandled, so Glide still draws the
                        // error drawable cover_default_small.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean
                    ): Boolean {
                        itemView.animate().alpha(1f).setDuration(200).start()
                        // Returning false lets Glide set the loaded drawable into the ImageView as
                        // usual.
                        return false
                    }
                }).apply(RequestOptions().placeholder(R.drawable.cover_default_small).error(R.drawable.cover_default_small)).into(it)
        }
    }

    override fun clearImage() {
        // Clearing the drawable stops a recycled row from briefly showing the previous image
        // before the next load sets the placeholder.
        imageDisplay?.setImageDrawable(null)
    }

    override fun setInfo(info: ContentEvent?, characterInfo: CharacterInfo?, isShowTyping: Boolean) {
        mContentEvent = info
        this.isShowTyping = isShowTyping
        info?.let {
            bindBody(mContentEvent)
        }

        // With isShowTyping true and the event typing, only the dot animation shows. With
        // isShowTyping true and no typing, the body shows. With isShowTyping false, the body and
        // imgAddDot always show, and iconHaveDot follows isTyping.
        if (isShowTyping) {
            imgAddDot?.visibility = View.GONE
            iconHaveDot?.visibility = View.GONE
            if (info?.isTyping == true) {
                viewDotAnimation?.visibility = View.VISIBLE
                layoutBodyContent?.visibility = View.GONE
            } else {
                viewDotAnimation?.visibility = View.GONE
                layoutBodyContent?.visibility = View.VISIBLE
            }
        } else {
            layoutBodyContent?.visibility = View.VISIBLE
            if (info?.isTyping == true) {
                iconHaveDot?.visibility = View.VISIBLE
            } else {
                iconHaveDot?.visibility = View.GONE
            }
            imgAddDot?.visibility = View.VISIBLE
        }
    }

    override fun setOnBubbleClickListener(listener: OnItemClickListener<ContentEvent>?) {
        listener ?: return
        // The event and adapterPosition are read when the click happens, not when the listener is
        // set, so they match the row's current binding.
        imageDisplay?.setOnClickListener { listener?.onClicked(contentEvent, adapterPosition) }
    }

    override fun setOnCharacterImageClickListener(listener: OnItemClickListener<String>?) {}

    override fun getContentEvent(): ContentEvent? {
        return mContentEvent
    }
}
