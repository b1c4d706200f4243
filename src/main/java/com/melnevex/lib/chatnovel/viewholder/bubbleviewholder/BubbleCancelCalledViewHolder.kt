/*
 * Shows an unanswered call as a bubble with a fixed no-response icon and a fixed not-responded
 * string, whatever the event holds.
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

class BubbleCancelCalledViewHolder constructor(context: Context, itemView: View, readerConfig: ReaderConfigV2) : BaseBubbleImageViewHolder(context, itemView, readerConfig) {

    val txtMessage: TextView = findViewById<TextView>(R.id.txt_message)!!

    /**
     * The message is set here because, unlike the call bubble, this holder does not override
     * setInfo.
     */
    override fun bindBody(contentEvent: ContentEvent?) {
        with(context) {
            ImageLoaderExtension.loadWithMetaSize(this, R.drawable.ic_no_response_chat)
                .apply(RequestOptions.fitCenterTransform())
                .intoImage(imageDisplay)

            // resources comes from the context receiver of with, so the string follows that
            // context's locale.
            txtMessage.text = resources.getString(R.string.text_not_respond)
        }
    }
}
