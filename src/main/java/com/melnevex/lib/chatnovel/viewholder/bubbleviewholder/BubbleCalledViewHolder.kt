/*
 * Shows a finished call as a bubble: a fixed talking icon in the base class's image view and,
 * below it, the call length taken from the event's timeSeconds. The base setInfo runs first, and
 * then the text is set; bindBody supplies only the icon.
 */
package com.melnevex.lib.chatnovel.viewholder.bubbleviewholder

import android.content.Context
import android.view.View
import android.widget.TextView
import com.bumptech.glide.request.RequestOptions
import com.melnevex.lib.chatnovel.R
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.extension.ImageLoaderExtension
import com.melnevex.lib.chatnovel.extension.intoImage
import com.melnevex.lib.chatnovel.utils.NumberFormatUtils
import com.melnevex.shared.models.CharacterInfo
import com.melnevex.shared.models.services.model.ContentEvent

class BubbleCalledViewHolder constructor(context: Context, itemView: View, readerConfig: ReaderConfigV2) : BaseBubbleImageViewHolder(context, itemView, readerConfig) {

    val txtMessage: TextView = findViewById<TextView>(R.id.txt_message)!!

    override fun setInfo(contentEvent: ContentEvent, characterInfo: CharacterInfo, isCurrentUser: Boolean) {
        super.setInfo(contentEvent, characterInfo, isCurrentUser)
        // Throws if the event has no content or no timeSeconds.
        txtMessage.text = NumberFormatUtils.getTimeFormat(contentEvent.content?.timeSeconds!!)
    }

    /**
     * The event is ignored; every call bubble gets the same drawable.
     */
    override fun bindBody(contentEvent: ContentEvent?) {
        with(context) {
            ImageLoaderExtension.loadWithMetaSize(this, R.drawable.ic_talking_chat)
                .apply(RequestOptions.fitCenterTransform())
                .intoImage(imageDisplay)
        }
    }
}
