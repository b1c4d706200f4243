/*
 * Chat row shown at the end of a chapter, built from the give-star layout binding. It carries no
 * content event, so getContentEvent returns null and the bubble and character listener hooks do
 * nothing. Its own setInfo re-applies the theme, hides both divider lines and the give-star text,
 * and routes taps on that text to the given listener.
 */
package com.melnevex.tunwalai.android.noveltap.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.melnevex.lib.chatnovel.databinding.ChatViewGiveStarBinding
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.interfaceclass.OnItemClickListener
import com.melnevex.lib.chatnovel.model.CurrentChapterInfo
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.ChatView
import com.melnevex.shared.models.CharacterInfo
import com.melnevex.shared.models.services.model.ContentEvent
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.gone

@SuppressLint("ViewConstructor")
class TapEndChapterViewHolder(context: Context,
                              private val binding: ChatViewGiveStarBinding,
                              config: ReaderConfigV2)
    : ChatView(context, binding.root, config) {

    override fun getContentEvent(): ContentEvent? {
        // Returning null means callers get no content event for this row.
        return null
    }

    override fun setInfo(contentEvent: ContentEvent?, characterInfo: CharacterInfo?, isShowContent: Boolean) {}

    override fun setOnBubbleClickListener(listener: OnItemClickListener<ContentEvent>) {
    }

    override fun setOnCharacterImageClickListener(listener: OnItemClickListener<String>) {
    }

    fun setInfo(currentChapterInfo: CurrentChapterInfo?, listener: View.OnClickListener?) {
        // The theme is re-applied on every bind because a recycled holder may have been styled
        // under a different reader theme.
        invalidateTheme()
        binding.line1.gone()
        binding.line2.gone()
        // The text is filled in even though the next line hides the view.
        binding.textViewGiveStar.text = context.getString(R.string.text_give_star_to_this_chapter)
        binding.textViewGiveStar.visibility = View.GONE
        // The tapped view is passed on to the listener. When the listener is null, a tap does
        // nothing.
        binding.textViewGiveStar.setOnClickListener { listener?.onClick(it) }
    }

    override fun clearImage() {}
}
