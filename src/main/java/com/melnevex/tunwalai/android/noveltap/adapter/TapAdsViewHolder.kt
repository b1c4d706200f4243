/*
 * Chat row that holds an advertisement. setInfo only stores the content event, getContentEvent
 * returns it, and image and character-click hooks do nothing. A bubble click goes to the listener
 * with the stored event and the row's adapter position. clickBubble sends the tap to the MREC ad
 * view once it has rendered, and to the same listener otherwise.
 */
package com.melnevex.tunwalai.android.noveltap.adapter

import android.content.Context
import android.view.View
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.interfaceclass.OnItemClickListener
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.ChatView
import com.melnevex.library.ads.view.ObMRECView
import com.melnevex.shared.models.CharacterInfo
import com.melnevex.shared.models.services.model.ContentEvent
import com.melnevex.tunwalai.android.dev.ezy.R

/* Note
 mInfo save ad event here
 */
class TapAdsViewHolder(context: Context, itemView: View, readerConfig: ReaderConfigV2) : ChatView(context, itemView, readerConfig) {

    private var mInfo: ContentEvent? = null
    private var listener: OnItemClickListener<ContentEvent>? = null

    init {
        // The theme is applied once when the holder is constructed.
        invalidateTheme()
    }

    override fun getContentEvent(): ContentEvent? {
        return mInfo
    }

    override fun setInfo(contentEvent: ContentEvent?, characterInfo: CharacterInfo?, isShowContent: Boolean) {
        this.mInfo = contentEvent
    }

    override fun clearImage() {}

    override fun setOnCharacterImageClickListener(listener: OnItemClickListener<String>?) {}

    override fun setOnBubbleClickListener(listener: OnItemClickListener<ContentEvent>?) {
        this.listener = listener
        // With a null listener no click handler is installed.
        if (listener != null) {
            itemView?.setOnClickListener {
                // contentEvent is read at click time, so the click reports the event from the most
                // recent setInfo call.
                listener.onClicked(contentEvent, adapterPosition)
            }
        }
    }

    fun clickBubble() {
        // The ad view is looked up on each call. The `!!` on the next line throws if the row's
        // layout has no obMrecView.
        val obMrec = itemView.findViewById<ObMRECView>(R.id.obMrecView)
        if (obMrec!!.isRendered) {
            obMrec!!.callClickAds()
        } else {
            listener?.onClicked(contentEvent, adapterPosition)
        }
    }
}
