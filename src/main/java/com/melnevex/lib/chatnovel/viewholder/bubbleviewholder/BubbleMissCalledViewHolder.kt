/*
 * Shows a missed-call bubble. bindBody fills the base class's imageDisplay with a fixed
 * missed-call drawable, fit-centered, and sets a fixed string resource as the message. No field of
 * the event is read.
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
import com.melnevex.shared.models.services.model.ContentEvent

class BubbleMissCalledViewHolder(context: Context, itemView: View, readerConfig: ReaderConfigV2) :
    BaseBubbleImageViewHolder(context, itemView, readerConfig) {

    /**
     * The non-null assertion makes construction fail at once if the layout lacks txt_message.
     */
    private val txtMessage: TextView = findViewById<TextView>(R.id.txt_message)!!

    override fun bindBody(event: ContentEvent?) {
        val req = ImageLoaderExtension.loadWithMetaSize(context, R.drawable.ic_misscall_chat).apply(RequestOptions.fitCenterTransform())

        req.intoImage(imageDisplay)

        txtMessage.text = context.resources.getString(R.string.text_misscall)

    }
}
