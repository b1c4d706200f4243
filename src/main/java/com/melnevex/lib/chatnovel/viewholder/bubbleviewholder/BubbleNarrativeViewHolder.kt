/*
 * Shows a narrative event as plain text with no name or avatar. setInfo stores the event for
 * getContentEvent and writes its text. The bubble, avatar and image hooks are empty, so taps on
 * these rows are never wired. applyTheme only swaps the text background: GRAY, DARK and DEFAULT
 * use the grey drawable, and every other theme uses the light one.
 */
package com.melnevex.lib.chatnovel.viewholder.bubbleviewholder

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.melnevex.lib.chatnovel.R
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.enum_class.Theme
import com.melnevex.lib.chatnovel.interfaceclass.OnItemClickListener
import com.melnevex.shared.models.CharacterInfo
import com.melnevex.shared.models.services.model.ContentEvent

class BubbleNarrativeViewHolder(context: Context, itemView: View, readerConfig: ReaderConfigV2) :
    ChatView(context, itemView, readerConfig) {
    /**
     * Looked up on itemView with a non-null assertion, so a layout without this id throws during
     * construction.
     */
    private val textViewMessage: TextView = itemView.findViewById<TextView>(R.id.textView_bubbleNarrative)!!
    private var mContentInfo: ContentEvent? = null

    init {
        invalidateTheme()
    }

    override fun setInfo(info: ContentEvent, characterInfo: CharacterInfo?, hideAddDot: Boolean) {
        mContentInfo = info
        // Null or empty text clears the view, so a recycled holder shows no earlier event's message.
        if (!TextUtils.isEmpty(info.content.text)) {
            textViewMessage.text = info.content.text
        } else {
            textViewMessage.text = ""
        }
    }

    override fun getContentEvent(): ContentEvent? {
        return mContentInfo
    }

    /**
     * Left empty: narrative rows ignore bubble taps, and the other empty overrides below ignore
     * image clearing and avatar taps as well.
     */
    override fun setOnBubbleClickListener(listener: OnItemClickListener<ContentEvent>?) {

    }

    override fun clearImage() {

    }

    override fun setOnCharacterImageClickListener(listener: OnItemClickListener<String>?) {

    }

    /**
     * Unlike the GIF holder, this override doesn't call super, so only the narrative background
     * changes with the theme.
     */
    override fun applyTheme(theme: Theme) {
        when (theme) {
            Theme.GRAY, Theme.DARK, Theme.DEFAULT -> textViewMessage.setBackgroundResource(R.drawable.bg_round_grey_narrative)
            else -> textViewMessage.setBackgroundResource(R.drawable.bg_round_grey_narrative_light)
        }
    }
}
