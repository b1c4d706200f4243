/*
 * Shows a chat transcript as a list of bubbles from which the user picks a contiguous run of
 * messages to share. getItemViewType maps each ContentEvent to a BubbleType by alignment and
 * content type, and onCreateViewHolder inflates the matching layout inside a SwipableView.
 * onBindViewHolder draws a select circle on the bubble's side and dims bubbles that cannot join
 * the selection. selectedIndex holds the chosen adapter positions: setDefaultSelectedIndex seeds
 * it, and updateSelectedIndex toggles one position under the checkCanSelectIndex and
 * checkCanRemoveIndex rules, capping the run at five. A tap does not change selectedIndex itself;
 * it only reports the requested change to the listener.
 */
package com.melnevex.lib.chatnovel.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.melnevex.lib.chatnovel.R
import com.melnevex.lib.chatnovel.adapter.chat_adapter.BaseChatActivityAdapter
import com.melnevex.lib.chatnovel.customview.SwipeViewLayout
import com.melnevex.lib.chatnovel.datacenter.BannerAdsStorage
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.enum_class.BubbleType
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleGifViewHolder
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.ChatViewHolder
import com.melnevex.lib.chatnovel.viewmanager.SwipableView
import com.melnevex.shared.models.CharacterInfo
import com.melnevex.shared.models.services.model.ContentEvent

/**
 * The base class gets a BannerAdsStorage created here rather than one supplied by the caller.
 */
class ShareBubbleAdapter(characters: Iterable<CharacterInfo>, readerConfig: ReaderConfigV2) :
    BaseChatActivityAdapter(characters, BannerAdsStorage(null, ""), readerConfig) {
    /**
     * Receives tap and over-limit notifications; while it is null, taps do nothing.
     */
    @JvmField
    var listener: ShareBubbleAdapter.OnSelectToShareListener? = null
    /**
     * Adapter positions chosen for sharing, in no particular order. The select and remove rules
     * keep them a contiguous run of at most five, but setDefaultSelectedIndex adds positions
     * without those checks.
     */
    @JvmField
    var selectedIndex: MutableList<Int>

    init {
        selectedIndex = java.util.ArrayList<Int>()
    }

    /**
     * Returns false, so the base adapter's typing mode stays off for this list.
     */
    override fun isEnableTypingMode(): Boolean {
        return false
    }

    /**
     * onSelectChange carries the tapped adapter position and the opposite of the bubble's current
     * selectedToShare flag. updateSelectedIndex raises onSelectFail when it refuses an adjacent
     * position because five are already selected.
     */
    interface OnSelectToShareListener {
        fun onSelectChange(position: Int, isSelected: Boolean)
        fun onSelectFail()
    }

    /**
     * Each BubbleType gets its own left or right layout. The three call kinds share the
     * image-with-text layouts and differ only in the BubbleType passed to SwipableView. Any other
     * type falls back to the left text layout and is built as MESSAGE_LEFT.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatViewHolder {
        val context = parent.context
        when (getBubbleType(viewType)) {
            BubbleType.MESSAGE_LEFT -> return SwipableView(
                context,
                LayoutInflater.from(context).inflate(R.layout.bubble_text_chat_left, parent, false),
                BubbleType.MESSAGE_LEFT,
                mReaderTheme
            ).getViewHolder()
            BubbleType.MESSAGE_RIGHT -> return SwipableView(
                context,
                LayoutInflater.from(context).inflate(R.layout.bubble_text_chat_right, parent, false),
                BubbleType.MESSAGE_RIGHT,
                mReaderTheme
            ).getViewHolder()
            BubbleType.IMAGE_LEFT -> return SwipableView(
                context,
                LayoutInflater.from(context).inflate(R.layout.bubble_image_chat_left, parent, false),
                BubbleType.IMAGE_LEFT,
                mReaderTheme
            ).getViewHolder()
            BubbleType.IMAGE_RIGHT -> return SwipableView(
                context,
                LayoutInflater.from(context).inflate(R.layout.bubble_image_chat_right, parent, false),
                BubbleType.IMAGE_RIGHT,
                mReaderTheme
            ).getViewHolder()
            BubbleType.JOYSTAGRAM_LEFT -> return SwipableView(
                context,
                LayoutInflater.from(context).inflate(R.layout.bubble_joystagram_chat_left, parent, false),
                BubbleType.JOYSTAGRAM_LEFT,
                mReaderTheme
            ).getViewHolder()
            BubbleType.JOYSTAGRAM_RIGHT -> return SwipableView(
                context,
                LayoutInflater.from(context).inflate(R.layout.bubble_joystagram_chat_right, parent, false),
                BubbleType.JOYSTAGRAM_RIGHT,
                mReaderTheme
            ).getViewHolder()
            BubbleType.FACEBOOK_LEFT -> return SwipableView(
                context,
                LayoutInflater.from(context).inflate(R.layout.bubble_facebook_chat_left, parent, false),
                BubbleType.FACEBOOK_LEFT,
                mReaderTheme
            ).getViewHolder()
            BubbleType.FACEBOOK_RIGHT -> return SwipableView(
                context,
                LayoutInflater.from(context).inflate(R.layout.bubble_facebook_chat_right, parent, false),
                BubbleType.FACEBOOK_RIGHT,
                mReaderTheme
            ).getViewHolder()
            BubbleType.TWITTER_LEFT -> return SwipableView(
                context,
                LayoutInflater.from(context).inflate(R.layout.bubble_twitter_chat_left, parent, false),
                BubbleType.TWITTER_LEFT,
                mReaderTheme
            ).getViewHolder()
            BubbleType.TWITTER_RIGHT -> return SwipableView(
                context,
                LayoutInflater.from(context).inflate(R.layout.bubble_twitter_chat_right, parent, false),
                BubbleType.TWITTER_RIGHT,
                mReaderTheme
            ).getViewHolder()
            BubbleType.YOUTUBE_LEFT -> return SwipableView(
                context,
                LayoutInflater.from(context).inflate(R.layout.bubble_youtube_left, parent, false),
                BubbleType.YOUTUBE_LEFT,
                mReaderTheme
            ).getViewHolder()
            BubbleType.YOUTUBE_RIGHT -> return SwipableView(
                context,
                LayoutInflater.from(context).inflate(R.layout.bubble_youtube_right, parent, false),
                BubbleType.YOUTUBE_RIGHT,
                mReaderTheme
            ).getViewHolder()
            BubbleType.GIF_RIGHT -> return SwipableView(
                context,
                LayoutInflater.from(context).inflate(R.layout.bubble_gif_right, parent, false),
                BubbleType.GIF_RIGHT,
                mReaderTheme
            ).getViewHolder()
            BubbleType.GIF_LEFT -> return SwipableView(
                context,
                LayoutInflater.from(context).inflate(R.layout.bubble_gif_left, parent, false),
                BubbleType.GIF_LEFT,
                mReaderTheme
            ).getViewHolder()
            BubbleType.CALLED_LEFT -> return SwipableView(
                context,
                LayoutInflater.from(context).inflate(R.layout.bubble_image_with_text_chat_left, parent, false),
                BubbleType.CALLED_LEFT,
                mReaderTheme
            ).getViewHolder()
            BubbleType.CALLED_RIGHT -> return SwipableView(
                context,
                LayoutInflater.from(context).inflate(R.layout.bubble_image_with_text_chat_right, parent, false),
                BubbleType.CALLED_RIGHT,
                mReaderTheme
            ).getViewHolder()
            BubbleType.MISS_CALLED_LEFT -> return SwipableView(
                context,
                LayoutInflater.from(context).inflate(R.layout.bubble_image_with_text_chat_left, parent, false),
                BubbleType.MISS_CALLED_LEFT,
                mReaderTheme
            ).getViewHolder()
            BubbleType.MISS_CALLED_RIGHT -> return SwipableView(
                context,
                LayoutInflater.from(context).inflate(R.layout.bubble_image_with_text_chat_right, parent, false),
                BubbleType.MISS_CALLED_RIGHT,
                mReaderTheme
            ).getViewHolder()
            BubbleType.CANCEL_CALLED_LEFT -> return SwipableView(
                context,
                LayoutInflater.from(context).inflate(R.layout.bubble_image_with_text_chat_left, parent, false),
                BubbleType.CANCEL_CALLED_LEFT,
                mReaderTheme
            ).getViewHolder()
            BubbleType.CANCEL_CALLED_RIGHT -> return SwipableView(
                context,
                LayoutInflater.from(context).inflate(R.layout.bubble_image_with_text_chat_right, parent, false),
                BubbleType.CANCEL_CALLED_RIGHT,
                mReaderTheme
            ).getViewHolder()
            BubbleType.STICKER_LEFT -> return SwipableView(
                context,
                LayoutInflater.from(context).inflate(R.layout.bubble_sticker_chat_left, parent, false),
                BubbleType.STICKER_LEFT,
                mReaderTheme
            ).getViewHolder()
            BubbleType.STICKER_RIGHT -> return SwipableView(
                context,
                LayoutInflater.from(context).inflate(R.layout.bubble_sticker_chat_right, parent, false),
                BubbleType.STICKER_RIGHT,
                mReaderTheme
            ).getViewHolder()
            // Narrative has a single layout with no left or right variant.
            BubbleType.NARRATIVE -> return SwipableView(
                context,
                LayoutInflater.from(context).inflate(R.layout.bubble_narrative_chat, parent, false),
                BubbleType.NARRATIVE,
                mReaderTheme
            ).getViewHolder()
            else -> return SwipableView(
                context,
                LayoutInflater.from(context).inflate(R.layout.bubble_text_chat_left, parent, false),
                BubbleType.MESSAGE_LEFT,
                mReaderTheme
            ).getViewHolder()
        }
    }

    /**
     * Narrative events are matched first, by the event's own type and before alignment. Every
     * other event is sorted by content.type within its side.
     */
    override fun getItemViewType(position: Int): Int {
        if (contentEventList.size > position) {
            if ((contentEventList[position] as ContentEvent).type == "narrative") {
                return BubbleType.NARRATIVE.type
            }

            if (isAlignRight(contentEventList[position] as ContentEvent)) {
                // On the right side, an unknown content type falls back to MESSAGE_LEFT rather
                // than to a right-hand type.
                when (getContentEvent(position)!!.content.type) {
                    "text" -> {
                        // A text event whose text is null or empty is drawn as an image bubble.
                        // For example, content.type "text" with text "" on the right gives
                        // IMAGE_RIGHT.
                        val isTextEmpty: Boolean = getContentEvent(position)!!.content.text.isNullOrEmpty()
                        if (!isTextEmpty) {
                            return BubbleType.MESSAGE_RIGHT.type
                        }

                        return BubbleType.IMAGE_RIGHT.type
                    }
                    "gif" -> return BubbleType.GIF_RIGHT.type
                    "social/instagram" -> return BubbleType.JOYSTAGRAM_RIGHT.type
                    "social/facebook" -> return BubbleType.FACEBOOK_RIGHT.type
                    "social/twitter" -> return BubbleType.TWITTER_RIGHT.type
                    "social/youtube" -> return BubbleType.YOUTUBE_RIGHT.type
                    "sticker" -> return BubbleType.STICKER_RIGHT.type
                    "called" -> return BubbleType.CALLED_RIGHT.type
                    "misscalled" -> return BubbleType.MISS_CALLED_RIGHT.type
                    "cancelcalled" -> return BubbleType.CANCEL_CALLED_RIGHT.type
                    else -> return BubbleType.MESSAGE_LEFT.type
                }
            }

            // Left-side stickers are caught here, which is why the when below has no sticker
            // branch.
            if ((contentEventList[position] as ContentEvent).content.type == "sticker") {
                return BubbleType.STICKER_LEFT.type
            }

            when (getContentEvent(position)!!.content.type) {
                "text" -> {
                    val isTextEmpty = getContentEvent(position)!!.content.text.isNullOrEmpty()
                    if (!isTextEmpty) {
                        return BubbleType.MESSAGE_LEFT.type
                    }

                    return BubbleType.IMAGE_LEFT.type
                }
                "gif" -> return BubbleType.GIF_LEFT.type
                "social/instagram" -> return BubbleType.JOYSTAGRAM_LEFT.type
                "social/facebook" -> return BubbleType.FACEBOOK_LEFT.type
                "social/twitter" -> return BubbleType.TWITTER_LEFT.type
                "social/youtube" -> return BubbleType.YOUTUBE_LEFT.type

                "called" -> return BubbleType.CALLED_LEFT.type
                "misscalled" -> return BubbleType.MISS_CALLED_LEFT.type
                "cancelcalled" -> return BubbleType.CANCEL_CALLED_LEFT.type
                else -> return BubbleType.MESSAGE_LEFT.type
            }
        }
        // Reached only when position is at or past the end of contentEventList.
        return BubbleType.MESSAGE_LEFT.type
    }

    /**
     * Runs the base binding first, then turns the bubble into a share item. The fling handler is
     * cleared, the typing image is hidden, swiping is disabled and GIFs stop animating.
     */
    override fun onBindViewHolder(holder: ChatViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Both select circles are looked up in every layout, and only the one on the bubble's side
        // is shown.
        val selectLeftImage = holder.itemView.findViewById<View>(R.id.img_select_to_share_left) as ImageView
        val selectRightImage = holder.itemView.findViewById<View>(R.id.img_select_to_share_right) as ImageView
        // The bubbles' filter overlay is a FrameLayout; only its visibility is set.
        val filterBgImg = holder.itemView.findViewById<View>(R.id.layout_filter_bg) as View
        val rootLayout = holder.itemView.findViewById<View>(R.id.root_layout) as View
        holder.setOnFling(null)
        val img = holder.itemView.findViewById<ImageView>(R.id.img_add_typing)
        if (img != null) {
            img.visibility = View.GONE
        }

        // Swiping is turned off on the content layout of every bubble in this list.
        val contentLayout = holder.chatView.findViewById<SwipeViewLayout>(R.id.content_layout)!!
        contentLayout.setSwipe(false)
        // Only GIF view types reach this cast, so chatView is expected to be a BubbleGifViewHolder
        // there.
        if (getItemViewType(position) == BubbleType.GIF_RIGHT.type || getItemViewType(position) == BubbleType.GIF_LEFT.type) {
            (holder.chatView as BubbleGifViewHolder).setAnimate(false)
        }

        if (!isAlignRight(contentEventList[position] as ContentEvent)) {
            selectRightImage.visibility = View.GONE
            selectLeftImage.visibility = View.VISIBLE
            // Selection is read by holder.adapterPosition, the same kind of position that
            // updateSelectedIndex stores. A selected circle is solid with a tick, and an
            // unselected one is an outline with a transparent image.
            if (selectedIndex.contains(holder.adapterPosition)) {
                selectLeftImage.setBackgroundResource(R.drawable.circle_solid_only)
                selectLeftImage.setImageResource(R.drawable.ic_correct_select)
            } else {
                selectLeftImage.setBackgroundResource(R.drawable.circle_stroke_only)
                selectLeftImage.setImageResource(android.R.color.transparent)
            }
        } else {
            selectLeftImage.visibility = View.GONE
            selectRightImage.visibility = View.VISIBLE
            if (selectedIndex.contains(holder.adapterPosition)) {
                selectRightImage.setBackgroundResource(R.drawable.circle_solid_only)
                selectRightImage.setImageResource(R.drawable.ic_correct_select)
            } else {
                selectRightImage.setBackgroundResource(R.drawable.circle_stroke_only)
                selectRightImage.setImageResource(android.R.color.transparent)
            }
        }

        // The overlay shows on bubbles that are neither selected nor next to the run. Example:
        // with {3, 4} selected, positions 2 through 5 stay clear and all others are dimmed. With
        // nothing selected, checkCanSelectIndex is false everywhere, so every bubble is dimmed.
        if (!checkCanSelectIndex(holder.adapterPosition) &&
            !selectedIndex.contains(holder.adapterPosition)
        ) {
            filterBgImg.visibility = View.VISIBLE
        } else {
            filterBgImg.visibility = View.GONE
        }

        // The tap reports the inverse of chatView.selectedToShare but leaves selectedIndex
        // unchanged.
        rootLayout.setOnClickListener {
            if (listener != null) {
                listener!!.onSelectChange(
                    holder.adapterPosition,
                    !holder.chatView.selectedToShare
                )
            }
        }
    }

    /**
     * Adds the positions from position through position + noOfIndex - 1, skipping any outside 0
     * until contentCount. Example: position 3, noOfIndex 4 and contentCount 5 add 3 and 4.
     * Existing entries are kept, and neither the five-item cap nor the adjacency rule is applied.
     */
    fun setDefaultSelectedIndex(position: Int, noOfIndex: Int) {
        for (i in position..<position + noOfIndex) {
            if (i >= 0 && i < contentCount) {
                selectedIndex.add(i)
            }
        }
    }

    fun setOnSelectedChangeListener(toShareListener: OnSelectToShareListener) {
        this.listener = toShareListener
    }

    override fun getItemCount(): Int {
        return super.getItemCount()
    }

    val countSelectedIndex: Int
        get() = selectedIndex.size

    /**
     * Toggles one position. A selected position is removed only if checkCanRemoveIndex allows it.
     * An unselected one is added only if it is adjacent to the run and fewer than five are held. A
     * refused removal or a non-adjacent add changes nothing and notifies no one; only the cap
     * triggers onSelectFail.
     */
    fun updateSelectedIndex(position: Int) {
        if (selectedIndex.contains(position)) {
            if (checkCanRemoveIndex(position)) {
                // remove takes an element here, so the value position is removed, not the entry at
                // that index.
                selectedIndex.remove(position)
            }
        } else {
            if (checkCanSelectIndex(position)) {
                // Example: with {2, 3, 4, 5, 6} held, asking for 7 calls onSelectFail and the list
                // stays at five.
                if (selectedIndex.size < 5) {
                    selectedIndex.add(position)
                } else {
                    listener?.onSelectFail()
                }
            }
        }
    }

    // Only positions directly next to the current selected range can be added.
    fun checkCanSelectIndex(position: Int): Boolean {
        // Example: {3, 4, 5} gives min 2 and max 6, so only 2 or 6 can be added. An empty
        // selection allows nothing, so updateSelectedIndex can never add a first item; the run has
        // to be seeded by other means, such as setDefaultSelectedIndex.
        if (!selectedIndex.isEmpty()) {
            val min = selectedIndex.min() - 1
            val max = selectedIndex.max() + 1
            return position == min || position == max
        }
        return false
    }

    // Only the ends of the selected range can be removed, and never the last remaining one.
    fun checkCanRemoveIndex(position: Int): Boolean {
        // Example: with {3, 4, 5}, 3 or 5 can be removed but 4 cannot, which keeps the run
        // contiguous. A selection of one item, or an empty one, returns false.
        if (selectedIndex.size != 1 && !selectedIndex.isEmpty()) {
            val min = selectedIndex.min()
            val max = selectedIndex.max()
            return position == min || position == max
        } else {
            return false
        }
    }

    /**
     * Returns the lowest selected position, which is the start of the run, or 0 when nothing is
     * selected. A run that starts at 0 therefore also returns 0.
     */
    fun getSelectedIndex(): Int {
        return selectedIndex.minOrNull() ?: 0
    }
}
