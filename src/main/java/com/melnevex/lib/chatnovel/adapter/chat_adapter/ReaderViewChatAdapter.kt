/*
 * Adapts a chat-novel reader list, playing a sound as events are appended and adding a chapter-end
 * bubble plus a toggle that shows one share view. Events pass through the two-argument
 * addContentEvent, which may play a sound, and then to the base adapter; showEndView appends an
 * "end" event the same way. Binding the CHAPTER_END view type fills an EndChapterViewHolder from
 * the ad theme that AdsThemeController has cached for the current chapter id, then sets isEnded.
 * Chapter info and listeners are read only when that row is bound, so set them before it binds.
 */
package com.melnevex.lib.chatnovel.adapter.chat_adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.melnevex.lib.chatnovel.R
import com.melnevex.lib.chatnovel.controller.AdsThemeController
import com.melnevex.lib.chatnovel.controller.ChatSoundController
import com.melnevex.lib.chatnovel.datacenter.BannerAdsStorage
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.enum_class.BubbleType
import com.melnevex.lib.chatnovel.model.CurrentChapterInfo
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.ChatViewHolder
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.EndChapterViewHolder
import com.melnevex.shared.models.CharacterInfo
import com.melnevex.shared.models.services.model.ContentEvent
import com.melnevex.shared.models.services.model.ContentInfo

open class ReaderViewChatAdapter(
    context: Context, listCharacter: List<CharacterInfo>, bannerAdsStorage: BannerAdsStorage,
    readerConfig: ReaderConfigV2
) : BaseChatActivityAdapter(listCharacter, bannerAdsStorage, readerConfig) {

    companion object {
        private val TAG = "ViewChatAdapter"
    }

    private var mCurrentChapterInfo: CurrentChapterInfo? = null
    private var mGiveStarListener: View.OnClickListener? = null
    var mWriterClickListener: View.OnClickListener? = null
    private val soundControl = ChatSoundController(context)
    var isEnded = false
        private set
    private var onClickAdsBanner: OnClickAdsBanner? = null
    var mCurrentShareViewPosition = -1

    interface OnClickAdsBanner {

    }

    fun setOnClickAdsBanner(onClickAdsBanner: OnClickAdsBanner?) {
        this.onClickAdsBanner = onClickAdsBanner
    }

    /**
     * The getter ignores the backing field: 0 when there is no content, otherwise itemCount - 1.
     */
    override var lastPosition: Int = 0
        get() {
        return if (contentCount == 0) 0 else itemCount - 1
    }

    /**
     * Counts from contentEventList and topAdsCount rather than itemCount, e.g. 5 events with 1 top
     * ad gives 5.
     */
    val lastDisplayPosition: Int
        get() = if (contentCount == 0) 0 else contentEventList.size + bannerAdsStorage.topAdsCount - 1

    fun setCurrentChapterInfo(currentChapterInfo: CurrentChapterInfo) {
        mCurrentChapterInfo = currentChapterInfo
    }

    /**
     * Sends base-signature adds through the overload, so they always play the sound.
     */
    override fun addContentEvent(contentEvent: ContentEvent) {
        addContentEvent(contentEvent, true)
    }

    fun addContentEvent(contentEvent: ContentEvent, playSound: Boolean) {
        if (playSound) {
            // The sound starts before the event reaches the base adapter.
            playSound()
        }
        super.addContentEvent(contentEvent)
    }

    fun playSound() {
        soundControl.playBlob()
    }

    /**
     * Call once the adapter is no longer used, so its sound controller leaves the event bus.
     */
    fun release() {
        soundControl.release()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatViewHolder {
        Log.i(TAG, "onCreateViewHolder: $viewType")
        // Only the chapter-end type gets the give-star layout; every other type uses the base
        // holder.
        return if (getBubbleType(viewType) === BubbleType.CHAPTER_END) {
            ChatViewHolder(
                EndChapterViewHolder(
                    parent.context,
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.chat_view_give_star, parent, false), mReaderTheme
                ), mReaderTheme
            )
        } else super.onCreateViewHolder(parent, viewType)
    }

    fun setOnGiveStarClickListener(listener: View.OnClickListener) {
        mGiveStarListener = listener
    }

    fun setOnWriterNameClickListener(listener: View.OnClickListener) {
        mWriterClickListener = listener
    }

    override fun onBindViewHolder(holder: ChatViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (holder.itemViewType == BubbleType.CHAPTER_END.type) {
            val themeAdsChat =
                AdsThemeController.getInstance().getCacheAdsThemeInfo(mCurrentChapterInfo?.id)
            // A missing theme or link becomes an empty string, not null.
            val bannerUrl = themeAdsChat?.currentInfo?.linkUrl ?: ""
            val adsCenterAssetInfo =
                themeAdsChat?.currentInfo?.assets?.firstOrNull { it.position == "Center" }
            val centerChapterUrl = adsCenterAssetInfo?.url ?: ""
            val endChapterViewHolder = holder.chatView as EndChapterViewHolder
            endChapterViewHolder.adsListener = onClickAdsBanner
            endChapterViewHolder.setInfo(
                mCurrentChapterInfo,
                themeAdsChat?.currentInfo != null,
                centerChapterUrl,
                bannerUrl,
                mGiveStarListener,
                mWriterClickListener
            )
            // Set once the end row is bound and never reset in this class.
            isEnded = true
        } else {
            // Only the row equal to mCurrentShareViewPosition shows its share view, and -1 hides
            // them all.
            holder.chatView.showShareView(mCurrentShareViewPosition == position)
        }
    }

    /**
     * @param playSound if true will play the chat shouding sound.
     */
    @JvmOverloads
    fun showEndView(playSound: Boolean = true) {
        val contentEvent = ContentEvent()
        // The end event uses sender id 0 and type "end" on both the event and its content.
        contentEvent.senderId = 0L
        contentEvent.type = "end"
        contentEvent.content = ContentInfo().apply { type = "end" }
        addContentEvent(contentEvent, playSound)
    }

    fun showShareViewAt(position: Int) {
        // Toggles the share view, e.g. calling with 3 twice sets 3, then -1; the screen only
        // changes when rows are next bound.
        if (position == mCurrentShareViewPosition) mCurrentShareViewPosition = -1
        else mCurrentShareViewPosition = position
    }

}
