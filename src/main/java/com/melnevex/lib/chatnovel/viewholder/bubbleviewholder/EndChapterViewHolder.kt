/*
 * Binds the end-of-chapter row of the chat reader: the story, chapter and writer labels, a
 * give-star label that starts hidden, and an ad area that is shown or hidden by a flag. Callers
 * use the setInfo overload that takes CurrentChapterInfo, because the ContentEvent-based bubble
 * hooks inherited from ChatView do nothing here. applyTheme recolors the three labels and both
 * divider lines for the current theme.
 */
package com.melnevex.lib.chatnovel.viewholder.bubbleviewholder

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import com.melnevex.lib.chatnovel.R
import com.melnevex.lib.chatnovel.adapter.chat_adapter.ReaderViewChatAdapter
import com.melnevex.lib.chatnovel.databinding.ChatViewGiveStarBinding
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.enum_class.Theme
import com.melnevex.lib.chatnovel.interfaceclass.OnItemClickListener
import com.melnevex.lib.chatnovel.model.CurrentChapterInfo
import com.melnevex.shared.models.CharacterInfo
import com.melnevex.shared.models.services.model.ContentEvent

@SuppressLint("ViewConstructor")
class EndChapterViewHolder(context: Context, itemView: View, config: ReaderConfigV2) : ChatView(context, itemView, config) {

    /**
     * Lazy, so the binding over itemView is created on first access and reused by every later bind
     * and theme call.
     */
    val binding by lazy { ChatViewGiveStarBinding.bind(itemView) }

    var layoutAdsInhouse: View? = itemView.findViewById(R.id.layout_ads_inhouse)

    var adsListener: ReaderViewChatAdapter.OnClickAdsBanner? = null

    /**
     * A null info leaves each label empty, so a reused row never keeps text from its previous
     * chapter.
     */
    fun setInfo(info: CurrentChapterInfo?,
                isAdsEnabled: Boolean,
                storyId: String?,
                chapterId: String?,
                onClickListener: View.OnClickListener?,
                onWriterNameClickListener: View.OnClickListener?) {

        invalidateTheme()
        binding.textViewStoryName.text = info?.storyName ?: ""
        binding.textViewChapterName.text = info?.chapterName ?: ""
        // The suffix is always added, so a writer named "Ann" shows "Ann >", and a null info shows
        // just " >".
        binding.textViewWriterName.text = (info?.writerName ?: "") + " >"
        binding.textViewGiveStar.text = "ให้ดาวตอนนี้"
        binding.textViewGiveStar.visibility = View.GONE
        // Wrapping the nullable listener in a lambda means a null listener turns taps into no-ops
        // and does not clear the click handler.
        binding.textViewGiveStar.setOnClickListener { onClickListener?.onClick(it) }
        binding.textViewWriterName.setOnClickListener { onWriterNameClickListener?.onClick(it) }

        // Ad visibility is set again on every bind, so a recycled row does not keep the previous
        // chapter's ad state.
        setAdsEnabled(isAdsEnabled, storyId, chapterId)
    }

    /**
     * Does nothing, because this row is not bound from a ContentEvent.
     */
    override fun setInfo(info: ContentEvent, character: CharacterInfo, adsEnabled: Boolean) {
    }

    /**
     * Returns null because this row carries no ContentEvent.
     */
    override fun getContentEvent(): ContentEvent? {
        return null
    }

    override fun setOnBubbleClickListener(l: OnItemClickListener<ContentEvent>) {

    }

    override fun setOnCharacterImageClickListener(l: OnItemClickListener<String>) {

    }

    override fun clearImage() {
    }

    override fun applyTheme(theme: Theme) {
        super.applyTheme(theme)
        binding.textViewStoryName.setTextColor(themeTextName)
        binding.textViewChapterName.setTextColor(themeTextName)
        binding.textViewWriterName.setTextColor(themeTextName)
        // Computed once and applied to both dividers so the two lines always match.
        val linkColor = getThemeLineColor(theme)
        binding.line1.setBackgroundColor(linkColor)
        binding.line2.setBackgroundColor(linkColor)
    }

    /**
     * A null theme, or any theme other than GRAY, takes the colorBgChatGray resource.
     */
    private fun getThemeLineColor(theme: Theme?): Int {
        return if (theme == Theme.GRAY) {
            Color.WHITE
        } else {
            ContextCompat.getColor(itemView.context, R.color.colorBgChatGray)
        }
    }

    fun setAdsEnabled(isAdsEnabled: Boolean, storyId: String?, chapterId: String?) {
        if (isAdsEnabled) {
            binding.layoutAdsInhouse.visibility = View.VISIBLE
        } else {
            binding.layoutAdsInhouse.visibility = View.GONE
        }
    }
}
