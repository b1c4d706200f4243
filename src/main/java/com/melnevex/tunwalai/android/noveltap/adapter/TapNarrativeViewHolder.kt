/*
 * Shows a narrative text bubble. setInfo keeps the event and writes its text into a fixed-font
 * TextView. The click and image hooks are no-ops, and getContentEvent returns the stored event
 * cast to NovelTapContentEvent.
 */
package com.melnevex.tunwalai.android.noveltap.adapter

import android.content.Context
import android.view.View
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.interfaceclass.OnItemClickListener
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.ChatView
import com.melnevex.shared.models.CharacterInfo
import com.melnevex.shared.models.services.model.ContentEvent
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.noveltap.model.NovelTapContentEvent
import com.melnevex.tunwalai.android.widget.FixedFontTextView

class TapNarrativeViewHolder(context: Context?, itemView: View, v: ReaderConfigV2?) : ChatView(context, itemView, v) {

    var mContentInfo: ContentEvent? = null
    /**
     * Because of !!, construction throws a NullPointerException if the layout has no
     * textView_bubbleNarrative.
     */
    val textViewMessage: FixedFontTextView = itemView.findViewById(R.id.textView_bubbleNarrative)!!

    init {
        invalidateTheme()
    }

    override fun setInfo(info: ContentEvent?, characterInfo: CharacterInfo?, isShowTyping: Boolean) {
        mContentInfo = info
        info?.content?.text?.let {
            // Null or empty text leaves the TextView unchanged, so a recycled holder keeps the
            // text from its last binding.
            if (it.isNotEmpty()) {
                textViewMessage.text = info.content?.text
            }
        }
    }

    override fun clearImage() {}

    override fun setOnBubbleClickListener(listener: OnItemClickListener<ContentEvent>?) {}

    override fun setOnCharacterImageClickListener(listener: OnItemClickListener<String>?) {}

    override fun getContentEvent(): NovelTapContentEvent? {
        // The nullable cast lets null through, but any stored event that is not a
        // NovelTapContentEvent throws ClassCastException.
        return this.mContentInfo as NovelTapContentEvent?
    }
}
