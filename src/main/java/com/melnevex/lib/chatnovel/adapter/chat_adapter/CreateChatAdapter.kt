/*
 * Turns a list of chat content events into RecyclerView rows for a chat editor, each bubble
 * sitting in a swipeable row. getItemViewType reads each event's alignment and content type to
 * choose a BubbleType, onCreateViewHolder inflates the matching layout and wraps it in a
 * SwipableView, and onBindViewHolder lets the base class fill the bubble before wiring the swipe
 * menu, the edit-mode controls and the click listeners. SwipeViewHelper keeps each row's open or
 * closed state, keyed by the row position as a string, so the state is restored when a recycled
 * view is bound again. The host screen receives insert, delete and selection events through
 * OnSwipMenuClickListener and the content count through OnContentSizeChanged, and it switches edit
 * mode and the selected index from outside.
 */
package com.melnevex.lib.chatnovel.adapter.chat_adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.melnevex.lib.chatnovel.R
import com.melnevex.lib.chatnovel.customview.SwipeViewHelper
import com.melnevex.lib.chatnovel.customview.SwipeViewLayout
import com.melnevex.lib.chatnovel.datacenter.BannerAdsStorage
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.enum_class.BubbleType
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.ChatViewHolder
import com.melnevex.lib.chatnovel.viewmanager.SwipableView
import com.melnevex.shared.models.CharacterInfo

/**
 * Reuses the base chat adapter's content list and binding, but gives it a BannerAdsStorage built
 * here instead of one supplied by the caller.
 */
class CreateChatAdapter(
    activity: Activity,
    characters: Iterable<CharacterInfo>,
    readerConfig: ReaderConfigV2
) : BaseChatActivityAdapter(
    characters,
    BannerAdsStorage(null, ""),
    readerConfig
) {
    /**
     * Receives the content count each time the adapter's item count is queried.
     */
    interface OnContentSizeChanged {
        fun onSizeChanged(size: Int)
    }

    /**
     * Callbacks from a row's swipe menu and filter area; every position passed is an adapter
     * position in this adapter.
     */
    interface OnSwipMenuClickListener {
        fun onClickedAdd(who: CharacterInfo, position: Int)
        fun onClickedDelete(position: Int)
        fun onSelected(position: Int, isSelected: Boolean)
    }

    /**
     * Null until setOnSwipeMenuClick is called; until then, menu taps do nothing because every
     * call goes through a safe call.
     */
    private var mSwipeListener: OnSwipMenuClickListener? = null
    /**
     * Null until setOnContentSizeChanged is called; getItemCount skips the report while it is
     * null.
     */
    private var mSizeChangeListener: OnContentSizeChanged? = null

    /**
     * Controls whether the sort icon and the more-function area are shown; onBindViewHolder reads
     * it, so rows that are already bound keep their old visibility until they are bound again.
     */
    var isEnableEditMode = false
        private set

    /**
     * Adapter position of the row whose menu was last opened through the more-function area, or -1
     * when none is selected.
     */
    private var selectedIndex = -1

    /**
     * Returning false keeps the base adapter from adding a typing row, so adapter positions line
     * up one to one with content events.
     */
    override fun isEnableTypingMode(): Boolean {
        return false
    }

    /**
     * Maps the view type back to a BubbleType, inflates that bubble's layout without attaching it
     * to parent, and returns the holder built by SwipableView, which adds the swipe menu around
     * the bubble.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatViewHolder {
        val context = parent.context
        val bubble = getBubbleType(viewType)
        return when (bubble) {
            BubbleType.MESSAGE_LEFT -> {
                val view = LayoutInflater.from(context).inflate(R.layout.bubble_text_chat_left, parent, false)
                SwipableView(context, view, BubbleType.MESSAGE_LEFT, mReaderTheme).getViewHolder()
            }
            BubbleType.MESSAGE_RIGHT -> {
                val view = LayoutInflater.from(context).inflate(R.layout.bubble_text_chat_right, parent, false)
                SwipableView(context, view, BubbleType.MESSAGE_RIGHT, mReaderTheme).getViewHolder()
            }
            BubbleType.IMAGE_LEFT -> {
                val view = LayoutInflater.from(context).inflate(R.layout.bubble_image_chat_left, parent, false)
                SwipableView(context, view, BubbleType.IMAGE_LEFT, mReaderTheme).getViewHolder()
            }
            BubbleType.IMAGE_RIGHT -> {
                val view = LayoutInflater.from(context).inflate(R.layout.bubble_image_chat_right, parent, false)
                SwipableView(context, view, BubbleType.IMAGE_RIGHT, mReaderTheme).getViewHolder()
            }
            BubbleType.JOYSTAGRAM_LEFT -> {
                val view = LayoutInflater.from(context).inflate(R.layout.bubble_joystagram_chat_left, parent, false)
                SwipableView(context, view, BubbleType.JOYSTAGRAM_LEFT, mReaderTheme).getViewHolder()
            }
            BubbleType.JOYSTAGRAM_RIGHT -> {
                val view = LayoutInflater.from(context).inflate(R.layout.bubble_joystagram_chat_right, parent, false)
                SwipableView(context, view, BubbleType.JOYSTAGRAM_RIGHT, mReaderTheme).getViewHolder()
            }
            BubbleType.FACEBOOK_LEFT -> {
                val view = LayoutInflater.from(context).inflate(R.layout.bubble_facebook_chat_left, parent, false)
                SwipableView(context, view, BubbleType.FACEBOOK_LEFT, mReaderTheme).getViewHolder()
            }
            BubbleType.FACEBOOK_RIGHT -> {
                val view = LayoutInflater.from(context).inflate(R.layout.bubble_facebook_chat_right, parent, false)
                SwipableView(context, view, BubbleType.FACEBOOK_RIGHT, mReaderTheme).getViewHolder()
            }
            BubbleType.TWITTER_LEFT -> {
                val view = LayoutInflater.from(context).inflate(R.layout.bubble_twitter_chat_left, parent, false)
                SwipableView(context, view, BubbleType.TWITTER_LEFT, mReaderTheme).getViewHolder()
            }
            BubbleType.TWITTER_RIGHT -> {
                val view = LayoutInflater.from(context).inflate(R.layout.bubble_twitter_chat_right, parent, false)
                SwipableView(context, view, BubbleType.TWITTER_RIGHT, mReaderTheme).getViewHolder()
            }
            BubbleType.YOUTUBE_LEFT -> {
                val view = LayoutInflater.from(context).inflate(R.layout.bubble_youtube_left, parent, false)
                SwipableView(context, view, BubbleType.YOUTUBE_LEFT, mReaderTheme).getViewHolder()
            }
            BubbleType.YOUTUBE_RIGHT -> {
                val view = LayoutInflater.from(context).inflate(R.layout.bubble_youtube_right, parent, false)
                SwipableView(context, view, BubbleType.YOUTUBE_RIGHT, mReaderTheme).getViewHolder()
            }
            // The called, missed-call and cancelled-call bubbles on each side share one
            // image-with-text layout; the BubbleType given to SwipableView is what tells them
            // apart.
            BubbleType.CALLED_LEFT -> {
                val view = LayoutInflater.from(context).inflate(R.layout.bubble_image_with_text_chat_left, parent, false)
                SwipableView(context, view, BubbleType.CALLED_LEFT, mReaderTheme).getViewHolder()
            }
            BubbleType.CALLED_RIGHT -> {
                val view = LayoutInflater.from(context).inflate(R.layout.bubble_image_with_text_chat_right, parent, false)
                SwipableView(context, view, BubbleType.CALLED_RIGHT, mReaderTheme).getViewHolder()
            }
            BubbleType.MISS_CALLED_LEFT -> {
                val view = LayoutInflater.from(context).inflate(R.layout.bubble_image_with_text_chat_left, parent, false)
                SwipableView(context, view, BubbleType.MISS_CALLED_LEFT, mReaderTheme).getViewHolder()
            }
            BubbleType.MISS_CALLED_RIGHT -> {
                val view = LayoutInflater.from(context).inflate(R.layout.bubble_image_with_text_chat_right, parent, false)
                SwipableView(context, view, BubbleType.MISS_CALLED_RIGHT, mReaderTheme).getViewHolder()
            }
            BubbleType.CANCEL_CALLED_LEFT -> {
                val view = LayoutInflater.from(context).inflate(R.layout.bubble_image_with_text_chat_left, parent, false)
                SwipableView(context, view, BubbleType.CANCEL_CALLED_LEFT, mReaderTheme).getViewHolder()
            }
            BubbleType.CANCEL_CALLED_RIGHT -> {
                val view = LayoutInflater.from(context).inflate(R.layout.bubble_image_with_text_chat_right, parent, false)
                SwipableView(context, view, BubbleType.CANCEL_CALLED_RIGHT, mReaderTheme).getViewHolder()
            }
            BubbleType.STICKER_LEFT -> {
                val view = LayoutInflater.from(context).inflate(R.layout.bubble_sticker_chat_left, parent, false)
                SwipableView(context, view, BubbleType.STICKER_LEFT, mReaderTheme).getViewHolder()
            }
            BubbleType.STICKER_RIGHT -> {
                val view = LayoutInflater.from(context).inflate(R.layout.bubble_sticker_chat_right, parent, false)
                SwipableView(context, view, BubbleType.STICKER_RIGHT, mReaderTheme).getViewHolder()
            }
            BubbleType.GIF_LEFT -> {
                val view = LayoutInflater.from(context).inflate(R.layout.bubble_gif_left, parent, false)
                SwipableView(context, view, BubbleType.GIF_LEFT, mReaderTheme).getViewHolder()
            }
            BubbleType.GIF_RIGHT -> {
                val view = LayoutInflater.from(context).inflate(R.layout.bubble_gif_right, parent, false)
                SwipableView(context, view, BubbleType.GIF_RIGHT, mReaderTheme).getViewHolder()
            }
            BubbleType.NARRATIVE -> {
                val view = LayoutInflater.from(context).inflate(R.layout.bubble_narrative_chat, parent, false)
                SwipableView(context, view, BubbleType.NARRATIVE, mReaderTheme).getViewHolder()
            }
            else -> {
                val view = LayoutInflater.from(context).inflate(R.layout.bubble_text_chat_left, parent, false)
                SwipableView(context, view, BubbleType.MESSAGE_LEFT, mReaderTheme).getViewHolder()
            }
        }
    }

    /**
     * Works out the bubble for a content event from its alignment and content type;
     * onCreateViewHolder turns the result back into a layout.
     */
    override fun getItemViewType(position: Int): Int {
        // A position past the end of the content list gets a left text bubble instead of an index
        // error.
        return if (contentEventList.size > position) {
            when {
                // Narrative is checked first, so a narrative event is centred whatever its
                // sender's alignment.
                contentEventList[position].type == "narrative" -> BubbleType.NARRATIVE.type
                isAlignRight(contentEventList[position]) -> {
                    when {
                        // Stickers are checked before the content-type switch, so a sticker never
                        // falls through to the text default; the !! assumes getContentEvent
                        // returns an event for every position inside the list.
                        getContentEvent(position)!!.content.type == "sticker" -> BubbleType.STICKER_RIGHT.type
                        else -> {
                            when (getContentEvent(position)!!.content.type) {
                                "text" -> {
                                    // A text event without text is shown as an image bubble
                                    when {
                                        // For example, a right-aligned event with content type
                                        // "text" and text "" becomes IMAGE_RIGHT, while the same
                                        // event with text "hi" becomes MESSAGE_RIGHT.
                                        getContentEvent(position)!!.content.text.isNullOrEmpty() -> BubbleType.IMAGE_RIGHT.type
                                        else -> BubbleType.MESSAGE_RIGHT.type
                                    }
                                }
                                "gif" -> BubbleType.GIF_RIGHT.type
                                "social/instagram" -> BubbleType.JOYSTAGRAM_RIGHT.type
                                "social/facebook" -> BubbleType.FACEBOOK_RIGHT.type
                                "social/twitter" -> BubbleType.TWITTER_RIGHT.type
                                "social/youtube" -> BubbleType.YOUTUBE_RIGHT.type
                                "called" -> BubbleType.CALLED_RIGHT.type
                                "misscalled" -> BubbleType.MISS_CALLED_RIGHT.type
                                "cancelcalled" -> BubbleType.CANCEL_CALLED_RIGHT.type
                                else -> BubbleType.MESSAGE_RIGHT.type
                            }
                        }
                    }
                }
                else -> {
                    // The left side repeats the right side's rules: stickers first, then the
                    // content-type switch, with empty text giving an image bubble.
                    when {
                        contentEventList[position].content.type == "sticker" -> BubbleType.STICKER_LEFT.type
                        else -> {
                            when (getContentEvent(position)!!.content.type) {
                                "gif" -> BubbleType.GIF_LEFT.type
                                "text" -> {
                                    when {
                                        getContentEvent(position)!!.content.text.isNullOrEmpty() -> BubbleType.IMAGE_LEFT.type
                                        else -> BubbleType.MESSAGE_LEFT.type
                                    }
                                }
                                "social/instagram" -> BubbleType.JOYSTAGRAM_LEFT.type
                                "social/facebook" -> BubbleType.FACEBOOK_LEFT.type
                                "social/twitter" -> BubbleType.TWITTER_LEFT.type
                                "social/youtube" -> BubbleType.YOUTUBE_LEFT.type
                                "called" -> BubbleType.CALLED_LEFT.type
                                "misscalled" -> BubbleType.MISS_CALLED_LEFT.type
                                "cancelcalled" -> BubbleType.CANCEL_CALLED_LEFT.type
                                else -> BubbleType.MESSAGE_LEFT.type
                            }
                        }
                    }
                }
            }
        } else BubbleType.MESSAGE_LEFT.type
    }

    /**
     * The base class binds the bubble content first; this method then adds the swipe and edit-mode
     * behaviour on top, so every call sets the listeners again for the current position.
     */
    override fun onBindViewHolder(viewHolder: ChatViewHolder, position: Int) {
        super.onBindViewHolder(viewHolder, position)
        // The swipe layout and the insert and delete labels are looked up as nullable, so a layout
        // without them simply gets no swipe handling or menu actions.
        val layoutSwipe =
            viewHolder.itemView.findViewById<View>(R.id.content_layout) as SwipeViewLayout?
        val tvInsert = viewHolder.itemView.findViewById<View>(R.id.txt_insertBubble) as TextView?
        val tvDelete = viewHolder.itemView.findViewById<View>(R.id.txt_deleteBubble) as TextView?

        if (layoutSwipe != null) {
            // Registers this row's layout with SwipeViewHelper under its position, which is also
            // the key used by getState below.
            SwipeViewHelper.bind(position.toString(), layoutSwipe)
        }
        // Set on every bind so that opening one row's menu closes any other open row.
        SwipeViewHelper.setOpenOnlyOne(true)

        tvInsert?.setOnClickListener {
            // The position is read when the tap happens rather than at bind time, because items
            // may have moved since; a negative value means the holder is no longer in the adapter.
            val adapterPos = viewHolder.adapterPosition
            if (adapterPos >= 0) {
                // The sender of the tapped event is passed along so the host can insert a new
                // bubble for the same character.
                mSwipeListener?.onClickedAdd(getCharacter(contentEventList[adapterPos].senderId), adapterPos)
            }
        }
        tvDelete?.setOnClickListener {
            mSwipeListener?.onClickedDelete(viewHolder.adapterPosition)
        }
        // Unlike the swipe views, these four views are required: the !! throws if any bubble
        // layout lacks one of them.
        val layoutMore = viewHolder.itemView.findViewById<View>(R.id.layout_more_func)!!
        val imgSort = viewHolder.itemView.findViewById<ImageView>(R.id.img_sort)!!
        val layoutFilter = viewHolder.itemView.findViewById<View>(R.id.layout_filter)!!
        val imgMore = viewHolder.itemView.findViewById<ImageView>(R.id.img_more_function)!!

        imgSort.run {
            if (isEnableEditMode) {
                layoutMore.visibility = View.VISIBLE
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
                layoutMore.visibility = View.GONE
            }
        }

        // Restores the stored state: an open row is opened without animation so that it shows open
        // at once, and the arrow is turned 90 degrees. Any other state leaves the layout and the
        // arrow unchanged.
        if (SwipeViewHelper.getState(position.toString()) == SwipeViewLayout.SwipeViewState.STATE_OPEN) {
            layoutSwipe?.open(false)
            imgMore.rotation = 90f
        } else if (SwipeViewHelper.getState(position.toString()) == SwipeViewLayout.SwipeViewState.STATE_CLOSE) {
            layoutSwipe?.close(true)
            imgMore.rotation = 0f
        }
        // The arrow's rotation serves as the open or closed marker: 90 means open, so a tap closes
        // the row and clears the selection, and any other angle opens it and selects this row.
        layoutMore.setOnClickListener {
            if (imgMore.rotation == 90f) {
                imgMore.rotation = 0f
                layoutSwipe?.close(true)
                selectedIndex = -1
            } else {
                imgMore.rotation = 90f
                layoutSwipe?.open(true)
                // Stores the position captured when the row was bound, not the adapter position at
                // the time of the tap.
                selectedIndex = position
            }
        }

        // Keeps the arrow in line with the layout when the user swipes the row open or closed by
        // hand rather than tapping the arrow.
        layoutSwipe?.addOnStateChangeListener(object : SwipeViewLayout.onStateChangeListener {
            override fun onStageChange(state: SwipeViewLayout.SwipeViewState) {
                when (state) {
                    SwipeViewLayout.SwipeViewState.STATE_CLOSE -> {
                        imgMore.rotation = 0f
                    }
                    SwipeViewLayout.SwipeViewState.STATE_OPEN -> {
                        imgMore.rotation = 90f
                    }
                    else -> {
                    }
                }
            }
        })

        // Reports this row's bind-time position with isSelected always false.
        layoutFilter.setOnClickListener {
            mSwipeListener?.onSelected(position, false)
        }

    }

    fun setOnSwipeMenuClick(listener: OnSwipMenuClickListener) {
        this.mSwipeListener = listener
    }

    fun setOnContentSizeChanged(listener: OnContentSizeChanged) {
        this.mSizeChangeListener = listener
    }

    /**
     * Reports contentCount to the size listener before returning the base count; RecyclerView
     * queries the count often during layout, so the listener runs many times and should be cheap.
     */
    override fun getItemCount(): Int {
        mSizeChangeListener?.onSizeChanged(contentCount)
        return super.getItemCount()
    }

    /**
     * Only stores the flag; the caller has to refresh the list for bound rows to show or hide the
     * edit controls.
     */
    fun enableEditMode(isEnable: Boolean) {
        this.isEnableEditMode = isEnable
    }

    /**
     * Lets the host set the selection directly, for example after it inserts or deletes a row.
     */
    fun setSelectedIndex(selectedIndex: Int) {
        this.selectedIndex = selectedIndex
    }

    /**
     * The adapter position of the bubble at position. The editor shows no typing rows and no
     * banners, so it is position itself.
     */
    fun indexOfMessage(position: Int): Int = position

    /**
     * Resets to -1, the value that means no row is selected.
     */
    fun clearSelectedIndex() {
        selectedIndex = -1
    }
}
