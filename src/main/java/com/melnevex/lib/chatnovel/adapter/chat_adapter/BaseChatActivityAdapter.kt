/*
 * Feeds a RecyclerView with a chat transcript where ContentEvent items from contentEventList are
 * mixed with banner entries taken from bannerAdsStorage. The flow has three steps. First,
 * getItemViewType turns each adapter position into a BubbleType integer. Second,
 * onCreateViewHolder turns that integer back into a BubbleType and lets BubbleTypeMap pick the
 * layout and view builder. Third, onBindViewHolder fills the view with the item from
 * getItemByPosition. getItemViewType and getItemByPosition each encode the same position layout,
 * driven by positionAds and the storage's top and bottom ad counts, so a change to one must be
 * matched in the other. Alignment and character data come from the characters passed in, indexed
 * by senderId.
 */
package com.melnevex.lib.chatnovel.adapter.chat_adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.lib.chatnovel.R
import com.melnevex.lib.chatnovel.datacenter.BannerAdsStorage
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.enum_class.BubbleType
import com.melnevex.lib.chatnovel.interfaceclass.OnItemClickListener
import com.melnevex.lib.chatnovel.interfaceclass.OnItemLongClickListener
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BaseBubbleAdsBannerViewHolder
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.ChatView
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.ChatViewHolder
import com.melnevex.shared.models.CharacterInfo
import com.melnevex.shared.models.services.model.ContentEvent

open class BaseChatActivityAdapter (
        val characters: Iterable<CharacterInfo>,
        val bannerAdsStorage: BannerAdsStorage,
        var mReaderTheme: ReaderConfigV2
): RecyclerView.Adapter<ChatViewHolder>() {

    /**
     * Ties each BubbleType to a layout to inflate and a function that wraps the inflated view into
     * a ChatView for the given reader config. The three left call kinds share one layout and the
     * three right ones share another, differing only in builder. CHAPTER_END and UNKNOWN reuse the
     * left text layout, and the FACEBOOK and TWITTER bubble types are served by the JOYBOOK and
     * JWITTER entries.
     */
    enum class BubbleTypeMap (
            val type:BubbleType,
            val layoutResourceId:Int,
            val viewBuilder: (context: Context,view:View,readerMode: ReaderConfigV2)->ChatView
    ){
        NARRATIVE(BubbleType.NARRATIVE,R.layout.bubble_narrative_chat,::narrativeViewBuilder),

        MESSAGE_LEFT(BubbleType.MESSAGE_LEFT,R.layout.bubble_text_chat_left,::messageLeftViewBuilder),
        MESSAGE_RIGHT(BubbleType.MESSAGE_RIGHT,R.layout.bubble_text_chat_right,::messageRightViewBuilder),

        IMAGE_LEFT(BubbleType.IMAGE_LEFT,R.layout.bubble_image_chat_left,::imageLeftViewBuilder),
        IMAGE_RIGHT(BubbleType.IMAGE_RIGHT,R.layout.bubble_image_chat_right,::imageRightViewBuilder),

        STICKER_LEFT(BubbleType.STICKER_LEFT,R.layout.bubble_sticker_chat_left,::stickerLeftViewBuilder),
        STICKER_RIGHT(BubbleType.STICKER_RIGHT,R.layout.bubble_sticker_chat_right,::stickerRightViewBuilder),

        JOYSTAGRAM_LEFT(BubbleType.JOYSTAGRAM_LEFT,R.layout.bubble_joystagram_chat_left,::joystagramLeftViewBuilder),
        JOYSTAGRAM_RIGHT(BubbleType.JOYSTAGRAM_RIGHT,R.layout.bubble_joystagram_chat_right,::joystagramRightViewBuilder),

        JOYBOOK_LEFT(BubbleType.FACEBOOK_LEFT,R.layout.bubble_facebook_chat_left,::joybookLeftViewBuilder),
        JOYBOOK_RIGHT(BubbleType.FACEBOOK_RIGHT,R.layout.bubble_facebook_chat_right,::joybookRightViewBuilder),

        JWITTER_LEFT(BubbleType.TWITTER_LEFT,R.layout.bubble_twitter_chat_left,::jwitterLeftViewBuilder),
        JWITTER_RIGHT(BubbleType.TWITTER_RIGHT,R.layout.bubble_twitter_chat_right,::jwitterRightViewBuilder),

        YOUTUBE_LEFT(BubbleType.YOUTUBE_LEFT,R.layout.bubble_youtube_left,::youtubeLeftViewBuilder),
        YOUTUBE_RIGHT(BubbleType.YOUTUBE_RIGHT,R.layout.bubble_youtube_right,::youtubeRightViewBuilder),

        GIF_LEFT(BubbleType.GIF_LEFT,R.layout.bubble_gif_left,::gifLeftViewBuilder),
        GIF_RIGHT(BubbleType.GIF_RIGHT,R.layout.bubble_gif_right,::gifRightViewBuilder),

        CALLED_LEFT(BubbleType.CALLED_LEFT,R.layout.bubble_image_with_text_chat_left,::calledLeftViewBuilder),
        MISSED_CALL_LEFT(BubbleType.MISS_CALLED_LEFT,R.layout.bubble_image_with_text_chat_left,::missedCallLeftViewBuilder),
        CANCELLED_CALL_LEFT(BubbleType.CANCEL_CALLED_LEFT,R.layout.bubble_image_with_text_chat_left,::cancelledCallLeftViewBuilder),

        CALLED_RIGHT(BubbleType.CALLED_RIGHT,R.layout.bubble_image_with_text_chat_right,::calledRightViewBuilder),
        MISSED_CALL_RIGHT(BubbleType.MISS_CALLED_RIGHT,R.layout.bubble_image_with_text_chat_right,::missedCallRightViewBuilder),
        CANCELLED_CALL_RIGHT(BubbleType.CANCEL_CALLED_RIGHT,R.layout.bubble_image_with_text_chat_right,::cancelledCallRightViewBuilder),


        CHAPTER_END(BubbleType.CHAPTER_END,R.layout.bubble_text_chat_left,::chapterEndViewBuilder),

        BANNER_BUBBLE_LEFT(BubbleType.BANNER_BUBBLE_LEFT,R.layout.layout_bubble_ads_left,::bannerBubbleLeftViewBuilder),
        BANNER_BUBBLE_RIGHT(BubbleType.BANNER_BUBBLE_RIGHT,R.layout.layout_bubble_ads_right,::bannerBubbleRightViewBuilder),

        UNKNOWN(BubbleType.UNKNOWN,R.layout.bubble_text_chat_left,::unknownViewBuilder);

        companion object {
            /**
             * Built once from all entries; each entry carries a different BubbleType, so no key
             * overwrites another. A type with no entry, such as WRITER_NOTE, which getItemViewType
             * can return, resolves to UNKNOWN in fromType.
             */
            private val map = BubbleTypeMap.values().associateBy(keySelector = BubbleTypeMap::type)
            fun fromType(bubbleType:BubbleType): BubbleTypeMap = map[bubbleType] ?: UNKNOWN
        }
    }

    companion object{
        private const val TAG = "ChatActivityAdapter"
    }



    /**
     * These are stored on the adapter and pushed onto a holder only in onBindViewHolder, so
     * changing one affects only views bound afterwards.
     */
    var onShareClickListener: OnItemClickListener<ContentEvent>? = null
    var onBubbleClickListener: OnItemClickListener<ContentEvent>? = null
    var onCharacterImageClickListener: OnItemClickListener<String>? = null
    var onClickListener: OnItemClickListener<ContentEvent>? = null
    var onLongClickListener: OnItemLongClickListener<ContentEvent>? = null
    private var positionAds: Int = 0
    open var lastPosition = 0

    /**
     * Holds chat content only, never banners, so indices into it are list indices, not adapter
     * positions. The setter copies into the existing list instead of replacing it, so the adapter
     * keeps the same list instance.
     */
    var contentEventList: MutableList<ContentEvent> = ArrayList()
        set(value) {
            field.clear()
            field.addAll(value)
        }
    /**
     * When several characters share a senderId, distinctBy keeps the first one seen and later
     * duplicates are ignored.
     */
    val charactersHashMap: Map<Long, CharacterInfo> = characters.distinctBy { it.senderId }.associateBy { it.senderId }

    /**
     * Inflates without attaching to parent, since RecyclerView attaches item views itself; the
     * current mReaderTheme is given to the builder at creation time.
     */
    fun createBubbleViewHolder(parent: ViewGroup, type: BubbleType): ChatView{
        val viewType = BubbleTypeMap.fromType(type)
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(viewType.layoutResourceId, parent, false)
        return viewType.viewBuilder(parent.context,view,mReaderTheme)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatViewHolder {
        // The integer comes from getItemViewType; a value BubbleType.fromType cannot resolve
        // becomes CHAPTER_END through getBubbleType.
        @Suppress("NAME_SHADOWING") val viewType = getBubbleType(viewType)

        val view = createBubbleViewHolder(parent, viewType)

        return ChatViewHolder(view, mReaderTheme)
    }

    override fun onBindViewHolder(viewHolder: ChatViewHolder, position: Int) {
        // Listeners are reassigned on every bind, so a recycled holder takes whatever listener the
        // adapter holds now, including null.
        viewHolder.chatView.setOnShareClickListener(onShareClickListener)
        viewHolder.chatView.setOnBubbleClickListener(onBubbleClickListener)
        viewHolder.chatView.setOnCharacterImageClickListener(onCharacterImageClickListener)
        viewHolder.setOnClickListener(onClickListener)

        val contentEvent = getItemByPosition(position)

        // Banner items are bound with no character and typing mode off, and setInfo is called for
        // them only when the created view is a BaseBubbleAdsBannerViewHolder.
        if (contentEvent.type == "message" && contentEvent.content?.type == "banner") {
            if (viewHolder.chatView is BaseBubbleAdsBannerViewHolder) {
                val viewHolderAds = viewHolder.chatView as BaseBubbleAdsBannerViewHolder
                viewHolder.chatView.setInfo(contentEvent, null, false)
            }
        } else {
            viewHolder.chatView.setInfo(contentEvent, getCharacter(contentEvent.senderId), isEnableTypingMode())
        }
    }

    /**
     * Resets the theme and clears the image before the holder is reused for another position.
     */
    override fun onViewRecycled(holder: ChatViewHolder) {
        super.onViewRecycled(holder)
        holder.chatView.invalidateTheme()
        holder.chatView.clearImage()
    }


    /**
     * Example with topAdsCount 2, five content events, bottomAdsCount 1 and positionAds 0:
     * positions 0 and 1 are banners, 2 to 6 are content, 7 is the bottom banner, and anything past
     * 7 falls back to MESSAGE_LEFT. With positionAds 3, the top banners sit at positions 3 and 4,
     * content fills 0 to 2 and 5 to 6, and 7 is the bottom banner.
     */
    override fun getItemViewType(position: Int): Int {
        if (position < bannerAdsStorage.topAdsCount && positionAds == 0) {
            return BubbleType.BANNER_BUBBLE_RIGHT.type
        } else if (positionAds != 0 && position >= positionAds && position < positionAds + bannerAdsStorage.topAdsCount) {
            return BubbleType.BANNER_BUBBLE_RIGHT.type
        } else if (position >= contentEventList.size + bannerAdsStorage.topAdsCount && positionAds == 0 ||
                (positionAds != 0 && position >= positionAds && positionAds != 0 && position - bannerAdsStorage.topAdsCount >= contentEventList.size)) {
            // Bottom banners fill the slots after all top banners and content; a position beyond
            // that range still gets a plain left text bubble.
            if (position < bannerAdsStorage.topAdsCount + contentEventList.size +
                    bannerAdsStorage.bottomAdsCount) {
                return BubbleType.BANNER_BUBBLE_RIGHT.type
            } else {
                return BubbleType.MESSAGE_LEFT.type
            }
        } else {
            // Only content events reach here: isAlignRight picks the side and content.type picks
            // the bubble kind. Unrecognised message subtypes map to MESSAGE_LEFT on both sides,
            // and an event type other than narrative, message, writer_note or end falls through to
            // MESSAGE_LEFT below.
            val contentEvent = getItemByPosition(position)
            if (contentEvent.type == "narrative") {
                return BubbleType.NARRATIVE.type
            } else if (contentEvent.type == "message") {
                return if (isAlignRight(contentEvent)) {
                    if (contentEvent.content?.type == "sticker") {
                        BubbleType.STICKER_RIGHT.type
                    } else when (contentEvent.content?.type) {
                        "text" -> if (contentEvent.content?.text.isNullOrEmpty()) {
                            // Text content whose text is null or empty is shown as an image bubble
                            // rather than a text bubble.
                            BubbleType.IMAGE_RIGHT.type
                        } else {
                            BubbleType.MESSAGE_RIGHT.type
                        }
                        "gif" -> {
                            BubbleType.GIF_RIGHT.type
                        }
                        "social/youtube" -> BubbleType.YOUTUBE_RIGHT.type
                        "social/instagram" -> BubbleType.JOYSTAGRAM_RIGHT.type
                        "social/facebook" -> BubbleType.FACEBOOK_RIGHT.type
                        "social/twitter" -> BubbleType.TWITTER_RIGHT.type
                        "cancelcalled" -> BubbleType.CANCEL_CALLED_RIGHT.type
                        "called" -> BubbleType.CALLED_RIGHT.type
                        "misscalled" -> BubbleType.MISS_CALLED_RIGHT.type
                        else -> BubbleType.MESSAGE_LEFT.type
                    }
                } else {
                    if (contentEvent.content?.type == "sticker") {
                        BubbleType.STICKER_LEFT.type
                    } else when (contentEvent.content?.type) {
                        "text" -> if (contentEvent.content?.text.isNullOrEmpty()) {
                            BubbleType.IMAGE_LEFT.type
                        } else {
                            BubbleType.MESSAGE_LEFT.type
                        }
                        "gif" -> {
                            BubbleType.GIF_LEFT.type
                        }
                        "social/youtube" -> BubbleType.YOUTUBE_LEFT.type
                        "social/instagram" -> BubbleType.JOYSTAGRAM_LEFT.type
                        "social/facebook" -> BubbleType.FACEBOOK_LEFT.type
                        "social/twitter" -> BubbleType.TWITTER_LEFT.type
                        "cancelcalled" -> BubbleType.CANCEL_CALLED_LEFT.type
                        "called" -> BubbleType.CALLED_LEFT.type
                        "misscalled" -> BubbleType.MISS_CALLED_LEFT.type
                        else -> BubbleType.MESSAGE_LEFT.type
                    }
                }
            } else if (contentEvent.type == "writer_note") {
                return BubbleType.WRITER_NOTE.type
            } else if (contentEvent.type == "end") {
                return BubbleType.CHAPTER_END.type
            }
        }
        return BubbleType.MESSAGE_LEFT.type
    }

    /**
     * Falls back to CHAPTER_END when the integer matches no BubbleType.
     */
    fun getBubbleType(viewType: Int): BubbleType = BubbleType.fromType(viewType) ?: BubbleType.CHAPTER_END


    /**
     * Checks if a chat bubble should align right or left depending on the 'align' value of its
     * character.
     *
     * @param senderId Character senderId
     * @return True if the chat bubble should be aligned to the right, false if left.
     */
    fun isAlignRight(senderId: Long): Boolean {
        // A character with a null align counts as left here, whereas getDefaultFromCharacter
        // treats a null align as right.
        return getCharacter(senderId).align == "right"
    }

    /**
     * An unknown sender gets the character that CharacterInfo.dummyCharacter builds for that id,
     * so this never returns null.
     */
    fun getCharacter(senderId: Long): CharacterInfo = charactersHashMap[senderId] ?: CharacterInfo.dummyCharacter(senderId)



    /**
     * Checks if a chat bubble should align right or left depending on its align value,
     * if align value is missing or neither "right" nor "left", use the value from its character instead.
     *
     * @param contentEvent chat content.
     * @return True if the chat bubble should be aligned to the right, false if left.
     */
    fun isAlignRight(contentEvent: ContentEvent): Boolean {
        // For example, alignment null and a character align of null gives right, while alignment
        // "left" gives left whatever the character says.
        return if (contentEvent.alignment == "right" || contentEvent.alignment == "left") contentEvent.alignment == "right" else getDefaultFromCharacter(contentEvent) == "right"
    }

    fun getDefaultFromCharacter(contentEvent: ContentEvent): String {
        return getCharacter(contentEvent.senderId).align ?: "right"
    }

    /**
     * Prepends the given items in their given order, after clearing isTyping on each; inserting
     * [a, b] before [c] gives [a, b, c].
     */
    fun addHistoryContentEvent(contentEventList: List<ContentEvent>) {
        for (contentEvent in contentEventList) {
            contentEvent.isTyping = false
        }
        this.contentEventList.addAll(0, contentEventList)
    }

    /**
     * The index is a list index; an index at or past the end returns null.
     */
    fun getContentEvent(index: Int): ContentEvent? {
        if (contentEventList.size > index) {
            return contentEventList[index]
        }
        return null
    }

    /**
     * Clear the list of ContentEvents
     */
    fun clearList() {
        // Like the other list mutators here, this changes only the backing list and calls no
        // notify method, so the caller must tell RecyclerView about the change.
        contentEventList.clear()
    }

    open fun addContentEvent(contentEvent: ContentEvent) {
        contentEventList.add(contentEvent)
    }

    /**
     * The index is a list index and must lie between 0 and the list size, or add throws.
     */
    fun insertContentEvent(contentEvent: ContentEvent, index: Int) {
        contentEventList.add(index, contentEvent)
    }

    override fun getItemCount(): Int {
        // Counts content plus bannerAdsStorage.adsCount, so it differs from contentCount whenever
        // that ad count is non-zero.
        return contentEventList.size + bannerAdsStorage.adsCount
    }

    val contentCount: Int
        get() = contentEventList.size

    /**
     * Maps an adapter position to a content event or a banner event from storage. With positionAds
     * 3, topAdsCount 2 and five events, positions 0 to 2 give events 0 to 2. Positions 3 and 4
     * give top banners 0 and 1, positions 5 and 6 give events 3 and 4, and position 7 gives bottom
     * banner 0.
     */
    fun getItemByPosition(position: Int): ContentEvent {
        return if (positionAds == 0) {
            if (position < bannerAdsStorage.topAdsCount) {
                bannerAdsStorage.getTopBanner(position)
            } else if (position - bannerAdsStorage.topAdsCount < contentEventList.size) {
                contentEventList[position - bannerAdsStorage.topAdsCount]
            } else {
                bannerAdsStorage.getBottomBanner(position - bannerAdsStorage.topAdsCount - contentEventList.size)
            }
        } else {
            if (position >= positionAds && bannerAdsStorage.topAdsCount > 0 && position < positionAds + bannerAdsStorage.topAdsCount) {
                bannerAdsStorage.getTopBanner(position - positionAds)
            } else {
                if (position < positionAds && position < contentEventList.size) {
                    contentEventList[position]
                } else if (position >= positionAds + bannerAdsStorage.topAdsCount && position - bannerAdsStorage.topAdsCount < contentEventList.size) {
                    contentEventList[position - bannerAdsStorage.topAdsCount]
                } else {
                    bannerAdsStorage.getBottomBanner(position - bannerAdsStorage.topAdsCount - contentEventList.size)
                }
            }
        }
    }

    /**
     * Zero means top banners start at position 0; any other value is the adapter position where
     * the top banner block begins. Positions of existing items shift after this call.
     */
    fun setPositionAds(positionAds: Int) {
        this.positionAds = positionAds
    }

    val positionStartAdsTop: Int
        get() = positionAds

    /**
     * Returns the list index, not the adapter position, or -1 when absent; matching uses
     * ContentEvent's equals.
     */
    fun getContentEventPosition(contentEvent: ContentEvent): Int {
        return contentEventList.indexOf(contentEvent)
    }

    /**
     * Only holders created afterwards receive the new config, through createBubbleViewHolder and
     * the ChatViewHolder constructor; nothing is passed to existing holders here.
     */
    fun setReaderMode(theme: ReaderConfigV2) {
        mReaderTheme = theme
    }

    /**
     * The position is a list index into contentEventList, not an adapter position, since banners
     * are not stored there.
     */
    fun remove(position: Int) {
        contentEventList.removeAt(position)
    }

    /**
     * Passed to setInfo for every non-banner bubble; subclasses can override it to turn typing
     * off.
     */
    open fun isEnableTypingMode(): Boolean {
        return true
    }
}
