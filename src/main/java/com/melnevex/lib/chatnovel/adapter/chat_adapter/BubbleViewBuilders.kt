/*
 * Stateless factory functions, one per bubble kind and side. Each passes the context, the item
 * view and the reader config to one ChatView holder class and returns it. Several kinds reuse one
 * holder class for both sides, and the unknown kind falls back to the left text holder.
 */
package com.melnevex.lib.chatnovel.adapter.chat_adapter

import android.content.Context
import android.view.View
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleAdsBannerLeftViewHolder
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleAdsBannerRightViewHolder
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleCalledViewHolder
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleCancelCalledViewHolder
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleFacebookRightViewHolder
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleFacebookleftViewHolder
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
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.ChatView
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.EndChapterViewHolder

// The view builders of BaseChatActivityAdapter.BubbleTypeMap: each makes the bubble view of its
// type from an inflated item view.

internal fun narrativeViewBuilder(context: Context, view: View, config: ReaderConfigV2): ChatView =
    BubbleNarrativeViewHolder(context, view, config)

/**
 * Left and right text bubbles use distinct holder classes, unlike the jwitter, gif and call kinds
 * further down.
 */
internal fun messageLeftViewBuilder(context: Context, view: View, config: ReaderConfigV2): ChatView =
    BubbleTextLeftViewHolder(context, view, config)

/**
 * The right text holder's class name ends in Holder rather than ViewHolder, unlike the left one.
 */
internal fun messageRightViewBuilder(context: Context, view: View, config: ReaderConfigV2): ChatView =
    BubbleTextRightHolder(context, view, config)

/**
 * Image bubbles have one holder class per side, as text and sticker bubbles do.
 */
internal fun imageLeftViewBuilder(context: Context, view: View, config: ReaderConfigV2): ChatView =
    BubbleImageLeftViewHolder(context, view, config)

internal fun imageRightViewBuilder(context: Context, view: View, config: ReaderConfigV2): ChatView =
    BubbleImageRightViewHolder(context, view, config)

internal fun stickerLeftViewBuilder(context: Context, view: View, config: ReaderConfigV2): ChatView =
    BubbleStickerLeftViewHolder(context, view, config)

internal fun stickerRightViewBuilder(context: Context, view: View, config: ReaderConfigV2): ChatView =
    BubbleStickerRightViewHolder(context, view, config)

/**
 * The joystagram left holder is spelled BubbleJoystagramleftViewHolder, with a lower-case "left".
 */
internal fun joystagramLeftViewBuilder(context: Context, view: View, config: ReaderConfigV2): ChatView =
    BubbleJoystagramleftViewHolder(context, view, config)

internal fun joystagramRightViewBuilder(context: Context, view: View, config: ReaderConfigV2): ChatView =
    BubbleJoystagramRightViewHolder(context, view, config)

/**
 * The joybook kinds build the Facebook-named holders; the left class is spelled
 * BubbleFacebookleftViewHolder.
 */
internal fun joybookLeftViewBuilder(context: Context, view: View, config: ReaderConfigV2): ChatView =
    BubbleFacebookleftViewHolder(context, view, config)

internal fun joybookRightViewBuilder(context: Context, view: View, config: ReaderConfigV2): ChatView =
    BubbleFacebookRightViewHolder(context, view, config)

/**
 * Both jwitter sides build BubbleTwitterViewHolder, so the two sides can differ only through the
 * view or config passed in.
 */
internal fun jwitterLeftViewBuilder(context: Context, view: View, config: ReaderConfigV2): ChatView =
    BubbleTwitterViewHolder(context, view, config)

/**
 * Same body as the left jwitter builder, but a separate function, so one side's holder can be
 * changed without touching the other.
 */
internal fun jwitterRightViewBuilder(context: Context, view: View, config: ReaderConfigV2): ChatView =
    BubbleTwitterViewHolder(context, view, config)

/**
 * YouTube bubbles have their own holder class per side, unlike gif bubbles.
 */
internal fun youtubeLeftViewBuilder(context: Context, view: View, config: ReaderConfigV2): ChatView =
    BubbleYoutubeLeftViewHolder(context, view, config)

internal fun youtubeRightViewBuilder(context: Context, view: View, config: ReaderConfigV2): ChatView =
    BubbleYoutubeRightViewHolder(context, view, config)

/**
 * One holder class serves both gif sides, as with jwitter.
 */
internal fun gifLeftViewBuilder(context: Context, view: View, config: ReaderConfigV2): ChatView =
    BubbleGifViewHolder(context, view, config)

internal fun gifRightViewBuilder(context: Context, view: View, config: ReaderConfigV2): ChatView =
    BubbleGifViewHolder(context, view, config)

/**
 * Each call outcome (called, missed, cancelled) has one holder class, and the right-side builders
 * reuse it unchanged.
 */
internal fun calledLeftViewBuilder(context: Context, view: View, config: ReaderConfigV2): ChatView =
    BubbleCalledViewHolder(context, view, config)

internal fun missedCallLeftViewBuilder(context: Context, view: View, config: ReaderConfigV2): ChatView =
    BubbleMissCalledViewHolder(context, view, config)

internal fun cancelledCallLeftViewBuilder(context: Context, view: View, config: ReaderConfigV2): ChatView =
    BubbleCancelCalledViewHolder(context, view, config)

/**
 * Same holder as calledLeftViewBuilder; any difference between the sides rests on the view and
 * config passed in.
 */
internal fun calledRightViewBuilder(context: Context, view: View, config: ReaderConfigV2): ChatView =
    BubbleCalledViewHolder(context, view, config)

/**
 * Same holder as missedCallLeftViewBuilder.
 */
internal fun missedCallRightViewBuilder(context: Context, view: View, config: ReaderConfigV2): ChatView =
    BubbleMissCalledViewHolder(context, view, config)

/**
 * Same holder as cancelledCallLeftViewBuilder.
 */
internal fun cancelledCallRightViewBuilder(context: Context, view: View, config: ReaderConfigV2): ChatView =
    BubbleCancelCalledViewHolder(context, view, config)

/**
 * The chapter end has a single builder, with no left or right variant.
 */
internal fun chapterEndViewBuilder(context: Context, view: View, config: ReaderConfigV2): ChatView =
    EndChapterViewHolder(context, view, config)

/**
 * Banner-ad bubbles have a separate holder class per side.
 */
internal fun bannerBubbleLeftViewBuilder(context: Context, view: View, config: ReaderConfigV2): ChatView =
    BubbleAdsBannerLeftViewHolder(context, view, config)

internal fun bannerBubbleRightViewBuilder(context: Context, view: View, config: ReaderConfigV2): ChatView =
    BubbleAdsBannerRightViewHolder(context, view, config)

/**
 * The unknown kind is shown as a left text bubble: its view is handed to BubbleTextLeftViewHolder,
 * just as a left message's is.
 */
internal fun unknownViewBuilder(context: Context, view: View, config: ReaderConfigV2): ChatView =
    BubbleTextLeftViewHolder(context, view, config)
