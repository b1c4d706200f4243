/*
 * Feeds a RecyclerView with a chat-style story: a list of content events mixed with banner ad rows
 * taken from bannerAdsStorage. getItemCount, getItemByPosition and getItemViewType share one
 * position layout. In it a block of top banners sits at the start or at positionAds, events fill
 * the other slots in order, and bottom banners follow the last event. getItemViewType turns each
 * event's type, content type and alignment into a BubbleType code, and onCreateViewHolder turns
 * that code back into a BubbleType and builds the view from the BubbleTypeMap table.
 * onBindViewHolder then hands the click listeners and the event to the holder, and banner rows
 * take a separate path.
 */
package com.melnevex.tunwalai.android.noveltap.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.lib.chatnovel.datacenter.BannerAdsStorage
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.enum_class.BubbleType
import com.melnevex.lib.chatnovel.interfaceclass.OnItemClickListener
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BaseBubbleAdsBannerViewHolder
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleAdsBannerLeftViewHolder
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleAdsBannerRightViewHolder
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleCalledViewHolder
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleCancelCalledViewHolder
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleGifViewHolder
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleMissCalledViewHolder
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleTextLeftViewHolder
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleTextRightHolder
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleYoutubeLeftViewHolder
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleYoutubeRightViewHolder
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.ChatView
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.ChatViewHolder
import com.melnevex.shared.models.CharacterInfo
import com.melnevex.shared.models.services.model.ContentEvent
import com.melnevex.tunwalai.android.dev.ezy.R

/**
 * Open so subclasses can override isEnableTypingMode. mReaderTheme is given to each holder when it
 * is created, so reassigning it later does not change the object that existing holders already
 * received.
 */
open class BaseNovelTapActivityAdapter(val bannerAdsStorage: BannerAdsStorage, var mReaderTheme: ReaderConfigV2
) :
    RecyclerView.Adapter<com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.ChatViewHolder>() {
    /**
     * Adapter position where the block of top banners starts, and 0 means the block starts at
     * position 0. Readers clamp it to contentEventList.size, so a value of 50 with 10 events puts
     * the banners right after the tenth event.
     */
    var positionAds: Int = 0
    /**
     * The count, type and bind calls read this list directly each time. The adapter never notifies
     * the RecyclerView itself, so code that changes the list must call the notify methods.
     */
    val contentEventList: MutableList<ContentEvent> = ArrayList()

    /**
     * The share, bubble and row listeners receive the ContentEvent, while the character image
     * listener receives a String.
     */
    var onShareClickListener: OnItemClickListener<ContentEvent>? = null
    var onBubbleClickListener: OnItemClickListener<ContentEvent>? = null
    var onCharacterImageClickListener: OnItemClickListener<String>? = null
    var onClickListener: OnItemClickListener<ContentEvent>? = null

    /**
     * Looks up the layout and constructor for the type and falls back to the UNKNOWN entry. It
     * inflates the layout against parent without attaching it, as RecyclerView expects, and builds
     * the ChatView with the current theme.
     */
    fun createBubbleViewHolder(
        parent: ViewGroup,
        type: BubbleType
    ): ChatView = with(BubbleTypeMap.fromType(type)) {
        parent.context.run {
            viewBuilder(this, LayoutInflater.from(this).inflate(layoutResourceId, parent, false), mReaderTheme)
        }
    }

    /**
     * Subclasses override this to turn typing mode off. The value reaches setInfo only for
     * non-banner rows.
     */
    open fun isEnableTypingMode(): Boolean = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatViewHolder {
        // The int view type is mapped back to a BubbleType, and getBubbleType turns codes that
        // BubbleType does not know into CHAPTER_END.
        return ChatViewHolder(createBubbleViewHolder(parent, getBubbleType(viewType)), mReaderTheme)
    }

    override fun onBindViewHolder(holder: ChatViewHolder, position: Int) {
        // Listeners are set again on every bind, so a listener assigned later reaches each row the
        // next time it is bound, and a null value is passed through unchanged.
        holder.chatView.setOnShareClickListener(onShareClickListener)
        holder.chatView.setOnBubbleClickListener(onBubbleClickListener)
        holder.chatView.setOnCharacterImageClickListener(onCharacterImageClickListener)
        holder.setOnClickListener(onClickListener)
        val model = getItemByPosition(position)
        // A null event type or content type is compared as an empty string and falls through to
        // the normal bind below. Only a message whose content type is banner takes the banner
        // path, where the cast throws if the holder is of another kind.
        when (model.type ?: "") {
            "message" -> when (model.content?.type ?: "") {
                "banner" -> {
                    // Banner rows must be backed by an ads view
                    holder.chatView as BaseBubbleAdsBannerViewHolder
                    // A holder marked not recyclable is kept out of RecyclerView's reuse pool, so
                    // this banner view is not handed to another row. The banner is bound with no
                    // character and typing off, and the return skips the normal bind.
                    holder.setIsRecyclable(false)
                    holder.chatView.setInfo(model, null, false)
                    return
                }
            }
        }
        // Every other row gets a character built from its senderId, along with the adapter's
        // typing mode setting.
        holder.chatView.setInfo(model, getCharacter(model.senderId), isEnableTypingMode())
    }

    /**
     * Always returns CharacterInfo.dummyCharacter for the sender id. isAlignRight relies on its
     * align value when an event has no explicit alignment.
     */
    fun getCharacter(senderId: Long): CharacterInfo {
        return CharacterInfo.dummyCharacter(senderId)
    }

    override fun onViewRecycled(holder: ChatViewHolder) {
        super.onViewRecycled(holder)
        // Runs as the holder enters the recycled pool, before any rebind, so the view's theme and
        // image state are cleared here rather than in onBindViewHolder.
        holder.chatView.invalidateTheme()
        holder.chatView.clearImage()
    }

    /**
     * Banner checks come first and use only position arithmetic, so only positions in the event
     * range reach getItemByPosition. Example with 2 top banners, 10 events, 1 bottom banner and
     * positionAds 4: positions 4 and 5 are top banners, 12 is the bottom banner, and 0 to 3 and 6
     * to 11 are events.
     */
    override fun getItemViewType(position: Int): Int {
        // Top banners cannot start past the last content event
        val positionAds = minOf(this.positionAds, contentEventList.size)
        // Top banners come first, or start at positionAds when it is set
        if (position < bannerAdsStorage.topAdsCount && positionAds == 0)
            // Top and bottom banners both get the right-hand banner type, and BANNER_BUBBLE_LEFT
            // is never returned here.
            return BubbleType.BANNER_BUBBLE_RIGHT.type
        else if (positionAds != 0
            && position >= positionAds
            && position < positionAds + bannerAdsStorage.topAdsCount
            && bannerAdsStorage.topAdsCount > 0
        )
            return BubbleType.BANNER_BUBBLE_RIGHT.type

        // Bottom banners follow the content; positions past them get no type
        if (position >= bannerAdsStorage.topAdsCount + contentEventList.size && positionAds == 0)
            // Positions at or past topAdsCount + events + bottomAdsCount get type 0 instead of a
            // banner.
            return if (position < bannerAdsStorage.topAdsCount + contentEventList.size + bannerAdsStorage.bottomAdsCount)
                BubbleType.BANNER_BUBBLE_RIGHT.type
            else 0
        else if (positionAds != 0
            && position >= positionAds
            && (position < positionAds + bannerAdsStorage.topAdsCount
                || position - bannerAdsStorage.topAdsCount >= contentEventList.size)
        )
            // With positionAds set, a position at or after it is a banner when it lies inside the
            // top block, or when subtracting topAdsCount still leaves it past the last event. With
            // 2 top banners and 10 events, position 12 gives 12 - 2 = 10, so it is a bottom
            // banner.
            return if (position < bannerAdsStorage.topAdsCount + contentEventList.size + bannerAdsStorage.bottomAdsCount)
                BubbleType.BANNER_BUBBLE_RIGHT.type
            else 0

        getItemByPosition(position).run {
            // Narrative and end events ignore alignment, and any other event type gets 0.
            return when (type) {
                "narrative" -> BubbleType.NARRATIVE.type
                "message" -> when {
                    // The right and left branches mirror each other, and any content type not
                    // listed yields 0.
                    isAlignRight(this) -> {
                        when {
                            content.type == "sticker" -> BubbleType.STICKER_RIGHT.type
                            else -> {
                                when (content.type) {
                                    "text" -> {
                                        // Text with a non-empty string becomes a message bubble,
                                        // while null or empty text becomes an image bubble on
                                        // either side.
                                        if (content.text?.isEmpty() == false) {
                                            BubbleType.MESSAGE_RIGHT.type
                                        } else {
                                            BubbleType.IMAGE_RIGHT.type
                                        }
                                    }
                                    "social/instagram" -> BubbleType.JOYSTAGRAM_RIGHT.type
                                    "social/facebook" -> BubbleType.FACEBOOK_RIGHT.type
                                    "social/twitter" -> BubbleType.TWITTER_RIGHT.type
                                    "social/youtube" -> BubbleType.YOUTUBE_RIGHT.type
                                    "gif"            -> BubbleType.GIF_RIGHT.type
                                    "called"         -> BubbleType.CALLED_RIGHT.type
                                    "misscalled"     -> BubbleType.MISS_CALLED_RIGHT.type
                                    "cancelcalled"   -> BubbleType.CANCEL_CALLED_RIGHT.type
                                    else             -> 0
                                }
                            }
                        }
                    }
                    else -> when {
                        content.type == "sticker" -> BubbleType.STICKER_LEFT.type
                        else -> {
                            when (content.type) {
                                "text" -> {
                                    if (content.text?.isEmpty() == false) {
                                        BubbleType.MESSAGE_LEFT.type
                                    } else {
                                        BubbleType.IMAGE_LEFT.type
                                    }
                                }
                                "social/instagram" -> BubbleType.JOYSTAGRAM_LEFT.type
                                "social/facebook" -> BubbleType.FACEBOOK_LEFT.type
                                "social/twitter" -> BubbleType.TWITTER_LEFT.type
                                "social/youtube" -> BubbleType.YOUTUBE_LEFT.type
                                "gif"            -> BubbleType.GIF_LEFT.type
                                "called"         -> BubbleType.CALLED_LEFT.type
                                "misscalled"     -> BubbleType.MISS_CALLED_LEFT.type
                                "cancelcalled"   -> BubbleType.CANCEL_CALLED_LEFT.type
                                else             -> 0
                            }
                        }
                    }
                }
                "end" -> BubbleType.CHAPTER_END.type
                else  -> 0
            }
        }
    }

    /**
     * onCreateViewHolder passes the view type here, and codes that BubbleType.fromType does not
     * recognise fall back to CHAPTER_END.
     */
    fun getBubbleType(position: Int): BubbleType {
        return BubbleType.fromType(position) ?: BubbleType.CHAPTER_END
    }

    fun isAlignRight(contentEvent: ContentEvent): Boolean {
        // An explicit right or left alignment wins, and anything else, null included, defers to
        // the sender's character. Example: an alignment of center with a character whose align is
        // null resolves to right.
        return if (contentEvent.alignment == "right" || contentEvent.alignment == "left") {
            contentEvent.alignment == "right"
        } else {
            getDefualtFromCharacter(contentEvent) == "right"
        }
    }

    fun getDefualtFromCharacter(contentEvent: ContentEvent): String {
        // A null character alignment defaults to right, so events without a usable alignment are
        // right-aligned unless the character says otherwise.
        return getCharacter(contentEvent.senderId).align ?: "right"
    }

    override fun getItemCount(): Int {
        // Counts every event plus adsCount banners. getItemViewType gives type 0 to positions at
        // or past topAdsCount + events + bottomAdsCount, so any extra positions this count allows
        // beyond that get type 0.
        return contentEventList.size + bannerAdsStorage.adsCount
    }

    // Maps an adapter position to a top banner, a content event or a bottom banner
    fun getItemByPosition(position: Int) = minOf(this.positionAds, contentEventList.size).let { positionAds -> when {
        // Without positionAds the order is top banners, then events shifted by topAdsCount, then
        // bottom banners. With 2 top banners, 3 events and 1 bottom banner, positions 0 and 1 are
        // banners, 2 to 4 are events 0 to 2, and 5 is bottom banner 0.
        positionAds == 0 -> when {
            position < bannerAdsStorage.topAdsCount -> bannerAdsStorage.getTopBanner(position)
            position - bannerAdsStorage.topAdsCount < contentEventList.size -> contentEventList[position - bannerAdsStorage.topAdsCount]
            else -> bannerAdsStorage.getBottomBanner(position - bannerAdsStorage.topAdsCount - contentEventList.size)
        }
        // With positionAds set, the top block fills positionAds up to positionAds + topAdsCount -
        // 1, and each banner is indexed from the block's start.
        position >= positionAds && bannerAdsStorage.topAdsCount > 0 && position < positionAds + bannerAdsStorage.topAdsCount -> bannerAdsStorage.getTopBanner(
            position - positionAds
        )
        // Events before the top block keep their own index.
        position < positionAds && position < contentEventList.size -> contentEventList[position]
        // Events after the block shift back by topAdsCount, and what remains is a bottom banner
        // indexed from 0 after the last event. With 2 top banners and 10 events, position 11 is
        // event 9 and position 12 is bottom banner 0.
        position >= positionAds + bannerAdsStorage.topAdsCount && position - bannerAdsStorage.topAdsCount < contentEventList.size -> contentEventList[position - bannerAdsStorage.topAdsCount]
        else -> bannerAdsStorage.getBottomBanner(position - bannerAdsStorage.topAdsCount - contentEventList.size)
    } }

    companion object {
        const val TAG = "ChatActivityAdapter"
    }

    /**
     * Table from BubbleType to the layout to inflate and the constructor that wraps it. Entries
     * are found by their type field, not by entry name, so JOYBOOK_LEFT serves FACEBOOK_LEFT. Each
     * constructor must accept a Context, the inflated View and a ReaderConfigV2.
     */
    enum class BubbleTypeMap(
        private val type: BubbleType,
        val layoutResourceId: Int,
        val viewBuilder: (Context, View, ReaderConfigV2) -> ChatView
    ) {
        NARRATIVE(
            type = BubbleType.NARRATIVE,
            layoutResourceId = R.layout.bubble_narrative_novel_tap,
            viewBuilder = ::TapNarrativeViewHolder
        ),
        MESSAGE_LEFT(
            type = BubbleType.MESSAGE_LEFT,
            layoutResourceId = R.layout.bubble_text_chat_left,
            viewBuilder = ::BubbleTextLeftViewHolder
        ),
        MESSAGE_RIGHT(
            type = BubbleType.MESSAGE_RIGHT,
            layoutResourceId = R.layout.bubble_text_chat_right,
            viewBuilder = ::BubbleTextRightHolder
        ),
        /**
         * The left and right image bubbles share one layout and view class, and only their view
         * type differs.
         */
        IMAGE_LEFT(
            type = BubbleType.IMAGE_LEFT,
            layoutResourceId = R.layout.bubble_image_novel_tap,
            viewBuilder = ::TapImageViewHolder
        ),
        IMAGE_RIGHT(
            type = BubbleType.IMAGE_RIGHT,
            layoutResourceId = R.layout.bubble_image_novel_tap,
            viewBuilder = ::TapImageViewHolder
        ),
        STICKER_LEFT(
            type = BubbleType.STICKER_LEFT,
            layoutResourceId = R.layout.bubble_sticker_chat_left,
            viewBuilder = ::TapSocialViewHolder
        ),
        STICKER_RIGHT(
            type = BubbleType.STICKER_RIGHT,
            layoutResourceId = R.layout.bubble_sticker_chat_right,
            viewBuilder = ::TapSocialViewHolder
        ),
        /**
         * All social entries share one layout and TapSocialViewHolder, which also builds both
         * sticker bubbles on their own layouts.
         */
        JOYSTAGRAM_LEFT(
            type = BubbleType.JOYSTAGRAM_LEFT,
            layoutResourceId = R.layout.tab_social_bubble,
            viewBuilder = ::TapSocialViewHolder
        ),
        JOYSTAGRAM_RIGHT(
            type = BubbleType.JOYSTAGRAM_RIGHT,
            layoutResourceId = R.layout.tab_social_bubble,
            viewBuilder = ::TapSocialViewHolder
        ),
        JOYBOOK_LEFT(
            type = BubbleType.FACEBOOK_LEFT,
            layoutResourceId = R.layout.tab_social_bubble,
            viewBuilder = ::TapSocialViewHolder
        ),
        JOYBOOK_RIGHT(
            type = BubbleType.FACEBOOK_RIGHT,
            layoutResourceId = R.layout.tab_social_bubble,
            viewBuilder = ::TapSocialViewHolder
        ),
        JWITTER_LEFT(
            type = BubbleType.TWITTER_LEFT,
            layoutResourceId = R.layout.tab_social_bubble,
            viewBuilder = ::TapSocialViewHolder
        ),
        JWITTER_RIGHT(
            type = BubbleType.TWITTER_RIGHT,
            layoutResourceId = R.layout.tab_social_bubble,
            viewBuilder = ::TapSocialViewHolder
        ),
        YOUTUBE_LEFT(
            type = BubbleType.YOUTUBE_LEFT,
            layoutResourceId = R.layout.bubble_youtube_left,
            viewBuilder = ::BubbleYoutubeLeftViewHolder
        ),
        YOUTUBE_RIGHT(
            type = BubbleType.YOUTUBE_RIGHT,
            layoutResourceId = R.layout.bubble_youtube_right,
            viewBuilder = ::BubbleYoutubeRightViewHolder
        ),
        GIPHY_LEFT(
            type = BubbleType.GIF_LEFT,
            layoutResourceId = R.layout.bubble_gif_left,
            viewBuilder = ::BubbleGifViewHolder
        ),
        GIPHY_RIGHT(
            type = BubbleType.GIF_RIGHT,
            layoutResourceId = R.layout.bubble_gif_right,
            viewBuilder = ::BubbleGifViewHolder
        ),
        /**
         * Left call bubbles share one layout and right call bubbles share another, while the view
         * class depends on whether the call was made, missed or cancelled.
         */
        CALLED_LEFT(
            type = BubbleType.CALLED_LEFT,
            layoutResourceId = R.layout.bubble_image_with_text_chat_left,
            viewBuilder = ::BubbleCalledViewHolder
        ),
        MISSED_CALL_LEFT(
            type = BubbleType.MISS_CALLED_LEFT,
            layoutResourceId = R.layout.bubble_image_with_text_chat_left,
            viewBuilder = ::BubbleMissCalledViewHolder
        ),
        CANCELLED_CALL_LEFT(
            type = BubbleType.CANCEL_CALLED_LEFT,
            layoutResourceId = R.layout.bubble_image_with_text_chat_left,
            viewBuilder = ::BubbleCancelCalledViewHolder
        ),
        CALLED_RIGHT(
            type = BubbleType.CALLED_RIGHT,
            layoutResourceId = R.layout.bubble_image_with_text_chat_right,
            viewBuilder = ::BubbleCalledViewHolder
        ),
        MISSED_CALL_RIGHT(
            type = BubbleType.MISS_CALLED_RIGHT,
            layoutResourceId = R.layout.bubble_image_with_text_chat_right,
            viewBuilder = ::BubbleMissCalledViewHolder
        ),
        CANCELLED_CALL_RIGHT(
            type = BubbleType.CANCEL_CALLED_RIGHT,
            layoutResourceId = R.layout.bubble_image_with_text_chat_right,
            viewBuilder = ::BubbleCancelCalledViewHolder
        ),
        /**
         * CHAPTER_END reuses the left text layout and view class.
         */
        CHAPTER_END(
            type = BubbleType.CHAPTER_END,
            layoutResourceId = R.layout.bubble_text_chat_left,
            viewBuilder = ::BubbleTextLeftViewHolder
        ),
        BANNER_BUBBLE_LEFT(
            type = BubbleType.BANNER_BUBBLE_LEFT,
            layoutResourceId = R.layout.layout_bubble_ads_left,
            viewBuilder = ::BubbleAdsBannerLeftViewHolder
        ),
        BANNER_BUBBLE_RIGHT(
            type = BubbleType.BANNER_BUBBLE_RIGHT,
            layoutResourceId = R.layout.layout_bubble_ads_right,
            viewBuilder = ::BubbleAdsBannerRightViewHolder
        ),
        /**
         * UNKNOWN is what fromType returns for a type with no entry, and it also reuses the left
         * text bubble.
         */
        UNKNOWN(
            type = BubbleType.UNKNOWN,
            layoutResourceId = R.layout.bubble_text_chat_left,
            viewBuilder = ::BubbleTextLeftViewHolder
        );

        companion object {
            /**
             * Built once from all entries, with each BubbleType appearing in exactly one entry, so
             * no entry hides another. A type missing from the table resolves to UNKNOWN.
             */
            private val map = values().associateBy(BubbleTypeMap::type)
            fun fromType(bubbleType: BubbleType): BubbleTypeMap = map[bubbleType] ?: UNKNOWN
        }
    }
}
