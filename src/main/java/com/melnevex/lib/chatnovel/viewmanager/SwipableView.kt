/*
 * Wraps a bubble view in an inflated swipe container and builds the ChatViewHolder that matches a
 * bubble type. The constructor inflates the container, looks up its child views and adds the given
 * bubble view to the content group. getViewHolder then picks a bubble class by type, passes it the
 * whole container, and attaches this object's long-click and fling listeners. Both listeners are
 * empty objects, so the holders get hooks that do nothing beyond any defaults their interfaces
 * supply.
 */
package com.melnevex.lib.chatnovel.viewmanager

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.melnevex.lib.chatnovel.R
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.enum_class.BubbleType
import com.melnevex.lib.chatnovel.interfaceclass.OnFlingChatView
import com.melnevex.lib.chatnovel.interfaceclass.OnItemLongClickListener
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BaseFacebookViewHolder
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleCalledViewHolder
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleCancelCalledViewHolder
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleGifViewHolder
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleImageLeftViewHolder
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleImageRightViewHolder
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleJoystagramRightViewHolder
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleJoystagramleftViewHolder
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleMissCalledViewHolder
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleNarrativeViewHolder
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleStickerLeftViewHolder
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleStickerRightViewHolder
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleTextLeftViewHolder
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleTextRightHolder
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleTwitterViewHolder
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleYoutubeLeftViewHolder
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleYoutubeRightViewHolder
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.ChatViewHolder
import com.melnevex.shared.models.services.model.ContentEvent

/**
 * mViewType is fixed at construction, so each instance can only build one kind of holder, however
 * many times getViewHolder is called.
 */
class SwipableView(val context: Context, view: View, private val mViewType: BubbleType, private val mReaderConfig: ReaderConfigV2) {
    /**
     * The throwaway LinearLayout is passed as parent so that the root's layout params resolve as
     * LinearLayout params. attachToRoot false keeps the result detached. The cast throws
     * ClassCastException if the layout root is not a ViewGroup.
     */
    val mView: ViewGroup = LayoutInflater.from(context).inflate(R.layout.base_swipe_laout, LinearLayout(context), false) as ViewGroup

    /**
     * Each lookup ends in !!, so a missing id throws NullPointerException at construction rather
     * than failing later during binding.
     */
    private val layoutFunction: LinearLayout = mView.findViewById<LinearLayout>(R.id.layout_function)!!
    private val allSwipeLayout: View = mView.findViewById<View>(R.id.swipeLayout)!!
    private val imgMoreAnimation: ImageView = mView.findViewById<ImageView>(R.id.img_more_function)!!
    /**
     * This is the group that receives the caller's bubble view in init.
     */
    private val group = mView.findViewById<LinearLayout>(R.id.linearLayout_content)!!

    /**
     * Kotlin runs initializers and init blocks in declaration order, so group is already set here.
     * Android's addView throws IllegalStateException if the view already has a parent, so each
     * view passed in must be new or detached first.
     */
    init {
        group.addView(view)
    }

    /**
     * Kotlin accepts an empty object only when the interface has no abstract members, so any fling
     * behavior comes from interface defaults. One instance is shared by every holder this object
     * builds.
     */
    val onFlingChatView = object : OnFlingChatView {
    }
    /**
     * Each call builds a new holder, so two calls give two holders bound to the same mView.
     * Holders get the whole container, not the original view, so their view lookups search it,
     * including the bubble added in init.
     */
    fun getViewHolder(): ChatViewHolder {
        // Any BubbleType without its own branch falls through to the final else, which builds the
        // same text-left holder as MESSAGE_LEFT.
        when (mViewType) {
            // Every branch wraps its bubble in a ChatViewHolder with the same config, then chains
            // setOnLongClickListener and setOnFling. The chain compiles because both setters
            // return the ChatViewHolder that this method returns.
            BubbleType.MESSAGE_LEFT -> return ChatViewHolder(BubbleTextLeftViewHolder(context, mView,mReaderConfig), mReaderConfig)
                    .setOnLongClickListener(onItemLongClickListener)
                    .setOnFling(onFlingChatView)
            BubbleType.MESSAGE_RIGHT -> return ChatViewHolder(BubbleTextRightHolder(context, mView,mReaderConfig), mReaderConfig)
                    .setOnLongClickListener(onItemLongClickListener)
                    .setOnFling(onFlingChatView)
            BubbleType.IMAGE_LEFT -> return ChatViewHolder(BubbleImageLeftViewHolder(context, mView,mReaderConfig), mReaderConfig)
                    .setOnLongClickListener(onItemLongClickListener)
                    .setOnFling(onFlingChatView)
            BubbleType.IMAGE_RIGHT -> return ChatViewHolder(BubbleImageRightViewHolder(context, mView,mReaderConfig), mReaderConfig)
                    .setOnLongClickListener(onItemLongClickListener)
                    .setOnFling(onFlingChatView)
            BubbleType.JOYSTAGRAM_LEFT -> return ChatViewHolder(BubbleJoystagramleftViewHolder(context, mView,mReaderConfig), mReaderConfig)
                    .setOnLongClickListener(onItemLongClickListener)
                    .setOnFling(onFlingChatView)
            BubbleType.JOYSTAGRAM_RIGHT -> return ChatViewHolder(BubbleJoystagramRightViewHolder(context, mView,mReaderConfig), mReaderConfig)
                    .setOnLongClickListener(onItemLongClickListener)
                    .setOnFling(onFlingChatView)
            // FACEBOOK_LEFT and FACEBOOK_RIGHT both build BaseFacebookViewHolder, so this choice
            // does not set the side.
            BubbleType.FACEBOOK_LEFT -> return ChatViewHolder(BaseFacebookViewHolder(context, mView,mReaderConfig), mReaderConfig)
                    .setOnLongClickListener(onItemLongClickListener)
                    .setOnFling(onFlingChatView)
            BubbleType.FACEBOOK_RIGHT -> return ChatViewHolder(BaseFacebookViewHolder(context, mView,mReaderConfig), mReaderConfig)
                    .setOnLongClickListener(onItemLongClickListener)
                    .setOnFling(onFlingChatView)
            // Both Twitter sides share BubbleTwitterViewHolder, as the Facebook pair does.
            BubbleType.TWITTER_LEFT -> return ChatViewHolder(BubbleTwitterViewHolder(context, mView,mReaderConfig), mReaderConfig)
                    .setOnLongClickListener(onItemLongClickListener)
                    .setOnFling(onFlingChatView)
            BubbleType.TWITTER_RIGHT -> return ChatViewHolder(BubbleTwitterViewHolder(context, mView,mReaderConfig), mReaderConfig)
                    .setOnLongClickListener(onItemLongClickListener)
                    .setOnFling(onFlingChatView)
            BubbleType.YOUTUBE_LEFT -> return ChatViewHolder(BubbleYoutubeLeftViewHolder(context, mView,mReaderConfig), mReaderConfig)
                    .setOnLongClickListener(onItemLongClickListener)
                    .setOnFling(onFlingChatView)
            BubbleType.YOUTUBE_RIGHT -> return ChatViewHolder(BubbleYoutubeRightViewHolder(context, mView,mReaderConfig), mReaderConfig)
                    .setOnLongClickListener(onItemLongClickListener)
                    .setOnFling(onFlingChatView)
            // GIF_LEFT and GIF_RIGHT both build BubbleGifViewHolder.
            BubbleType.GIF_LEFT -> return ChatViewHolder(BubbleGifViewHolder(context, mView,mReaderConfig), mReaderConfig)
                    .setOnLongClickListener(onItemLongClickListener)
                    .setOnFling(onFlingChatView)
            BubbleType.GIF_RIGHT -> return ChatViewHolder(BubbleGifViewHolder(context, mView,mReaderConfig), mReaderConfig)
                    .setOnLongClickListener(onItemLongClickListener)
                    .setOnFling(onFlingChatView)
            // Both missed-call sides use one class, and so do the cancelled-call and called pairs
            // below.
            BubbleType.MISS_CALLED_LEFT -> return ChatViewHolder(BubbleMissCalledViewHolder(context, mView,mReaderConfig), mReaderConfig)
                    .setOnLongClickListener(onItemLongClickListener)
                    .setOnFling(onFlingChatView)
            BubbleType.MISS_CALLED_RIGHT -> return ChatViewHolder(BubbleMissCalledViewHolder(context, mView,mReaderConfig), mReaderConfig)
                    .setOnLongClickListener(onItemLongClickListener)
                    .setOnFling(onFlingChatView)
            BubbleType.CANCEL_CALLED_LEFT -> return ChatViewHolder(BubbleCancelCalledViewHolder(context, mView,mReaderConfig), mReaderConfig)
                    .setOnLongClickListener(onItemLongClickListener)
                    .setOnFling(onFlingChatView)
            BubbleType.CANCEL_CALLED_RIGHT -> return ChatViewHolder(BubbleCancelCalledViewHolder(context, mView,mReaderConfig), mReaderConfig)
                    .setOnLongClickListener(onItemLongClickListener)
                    .setOnFling(onFlingChatView)
            // Like the two call pairs above, CALLED_LEFT and CALLED_RIGHT share
            // BubbleCalledViewHolder.
            BubbleType.CALLED_LEFT -> return ChatViewHolder(BubbleCalledViewHolder(context, mView,mReaderConfig), mReaderConfig)
                    .setOnLongClickListener(onItemLongClickListener)
                    .setOnFling(onFlingChatView)
            BubbleType.CALLED_RIGHT -> return ChatViewHolder(BubbleCalledViewHolder(context, mView,mReaderConfig), mReaderConfig)
                    .setOnLongClickListener(onItemLongClickListener)
                    .setOnFling(onFlingChatView)
            // Stickers have a separate class for each side, as do text, image, Joystagram and
            // YouTube.
            BubbleType.STICKER_LEFT -> return ChatViewHolder(BubbleStickerLeftViewHolder(context, mView,mReaderConfig), mReaderConfig)
                    .setOnLongClickListener(onItemLongClickListener)
                    .setOnFling(onFlingChatView)
            BubbleType.STICKER_RIGHT -> return ChatViewHolder(BubbleStickerRightViewHolder(context, mView,mReaderConfig), mReaderConfig)
                    .setOnLongClickListener(onItemLongClickListener)
                    .setOnFling(onFlingChatView)
            // NARRATIVE has a single type with no left or right variant.
            BubbleType.NARRATIVE -> return ChatViewHolder(BubbleNarrativeViewHolder(context, mView,mReaderConfig), mReaderConfig)
                    .setOnLongClickListener(onItemLongClickListener)
                    .setOnFling(onFlingChatView)
            else -> return ChatViewHolder(BubbleTextLeftViewHolder(context, mView,mReaderConfig), mReaderConfig)
                    .setOnLongClickListener(onItemLongClickListener)
                    .setOnFling(onFlingChatView)
        }
    }
    /**
     * Property initializers run top to bottom during construction, so this is assigned before any
     * outside caller can reach getViewHolder. A getViewHolder call placed in an initializer above
     * this line would read it before it is assigned.
     */
    val onItemLongClickListener : OnItemLongClickListener<ContentEvent> =
        object : OnItemLongClickListener<ContentEvent> {
            // The body is empty, so long presses on any holder built here are ignored at this
            // level, and item and position are not read.
            override fun onLongClicked(item: ContentEvent, position: Int) {
            }
        }
}
