/*
 * Feeds a RecyclerView with fan-board chat rows built from FanBoardCommentModel lists, kept in one
 * mutable list of FanBoardChatItem entries. Pages of messages are appended at the end, while
 * pushMessage puts a newly sent message at index 0. When the trailing Loading row is bound, the
 * adapter asks the Delegate for the next page, and the host answers through addMessage, which
 * drops that row, appends the messages and adds Loading again while hasMore is true. Date
 * Narrative rows follow each day's group of messages, and the update methods replace single rows
 * in place, notifying only that position.
 */
package com.melnevex.tunwalai.android.flow.fanboard

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.databinding.VhFanBoardChatLeftItemBinding
import com.melnevex.tunwalai.android.databinding.VhFanBoardChatOwnItemBinding
import com.melnevex.tunwalai.android.databinding.VhFanBoardChatRightItemBinding
import com.melnevex.tunwalai.android.kotlin.inflater
import com.melnevex.tunwalai.android.model.fanboard.FanBoardChatItem
import com.melnevex.tunwalai.android.model.fanboard.FanBoardCommentModel
import com.melnevex.tunwalai.android.utils.UserStorage
import java.time.LocalDate
import java.time.LocalDateTime

class FanBoardChatListAdapter(private val delegate: Delegate) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts with one Loading row so that the first layout binds a progress row, which requests
     * the first page.
     */
    private val items: MutableList<FanBoardChatItem> = mutableListOf(FanBoardChatItem.Loading)

    /**
     * Set when a load is requested and cleared in addMessage, so a rebinding of the same Loading
     * row does not request the same page twice.
     */
    private var isLoading = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view type is the enum ordinal produced by getItemViewType, so it maps straight back
        // to the same Type constant.
        return when (FanBoardChatItem.Type.values()[viewType]) {
            FanBoardChatItem.Type.DATE -> FanBoardNarrativeViewHolder(parent)
            FanBoardChatItem.Type.LEFT -> FanBoardChatLeftViewHolder(
                VhFanBoardChatLeftItemBinding.inflate(parent.context.inflater, parent, false)
            )
            FanBoardChatItem.Type.RIGHT -> FanBoardChatRightViewHolder(
                VhFanBoardChatRightItemBinding.inflate(parent.context.inflater, parent, false)
            )
            FanBoardChatItem.Type.OWN -> FanBoardChatOwnViewHolder(
                VhFanBoardChatOwnItemBinding.inflate(parent.context.inflater, parent, false)
            )
            FanBoardChatItem.Type.LOADING -> ProgressViewHolder(parent)
        }
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        return items[position].type.ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each branch binds only when the holder class matches the item kind; on a mismatch the
        // row is left as it was.
        when (val item = items[position]) {
            is FanBoardChatItem.Left -> {
                if (holder is FanBoardChatLeftViewHolder) holder.bind(item.message, delegate)
            }
            is FanBoardChatItem.Right -> {
                if (holder is FanBoardChatRightViewHolder) holder.bind(item.message, delegate)
            }
            is FanBoardChatItem.Own -> {
                if (holder is FanBoardChatOwnViewHolder) holder.bind(item.message, delegate)
            }
            is FanBoardChatItem.Loading -> {
                if (holder is ProgressViewHolder) {
                    if (isLoading) return
                    isLoading = true
                    // The offset counts only message rows, so for [Own, Left, Narrative, Loading]
                    // the request is for offset 2.
                    delegate.onLoadFanBoardMessage(items.count { it !is FanBoardChatItem.Loading && it !is FanBoardChatItem.Narrative })
                } else Unit
            }
            is FanBoardChatItem.Narrative -> {
                if (holder is FanBoardNarrativeViewHolder) holder.bind(item.date)
            }
        }
    }

    fun setMessage(messageList: List<FanBoardCommentModel>, ownerId: Long?, hasMore: Boolean) {
        val size = items.size
        items.clear()
        // Removal is reported before addMessage runs, so the inserts that follow start from an
        // empty adapter.
        notifyItemRangeRemoved(0, size)
        addMessage(messageList, ownerId, hasMore)
    }

    fun addMessage(messageList: List<FanBoardCommentModel>, ownerId: Long?, hasMore: Boolean) {
        // Reopens loading so that the next Loading row added below can trigger the next page.
        removeLoading()
        isLoading = false

        val melnevexId = UserStorage.melnevexId ?: ""

        for (model in messageList) {
            // The date is read before this message is appended, so it belongs to the previous
            // message row; when the last row is not a message it is null and no Narrative is
            // added.
            val itemDate = getDateMessageFromLast()

            // When the previous message is from Jan 2 and this one is from Jan 1, Narrative(Jan 2)
            // goes in between, closing the Jan 2 group.
            if (isNotTheSameDay(itemDate, model.date.toLocalDate())) addNarrativeItem(itemDate!!)

            val item: FanBoardChatItem = when {
                // Where the current user owns the room, their own messages become Own and all
                // others become Left; ownerId is compared as a string, so a null ownerId never
                // matches here.
                model.roomOwnerId == melnevexId || ownerId.toString() == melnevexId -> when {
                    model.senderId == melnevexId -> FanBoardChatItem.Own(model)
                    else -> FanBoardChatItem.Left(model)
                }
                else -> when {
                    // For other viewers, the room owner's messages are Left and everyone else's,
                    // including the viewer's own, are Right.
                    model.roomOwnerId != model.senderId -> FanBoardChatItem.Right(model)
                    else -> FanBoardChatItem.Left(model)
                }
            }

            items.add(item)
            notifyItemInserted(itemCount - 1)
        }

        if (hasMore) {
            items.add(FanBoardChatItem.Loading)
            notifyItemInserted(itemCount - 1)
        } else {
            // With no further pages, the oldest day's group is closed with its own Narrative,
            // because no later message will trigger one.
            val itemDate = getDateMessageFromLast()
            if (itemDate != null) addNarrativeItem(itemDate)
        }

    }

    fun pushMessage(item: FanBoardCommentModel) {
        val now = LocalDateTime.now()
        val itemDate = getDateMessageFromFirst()

        // With the first row dated yesterday, this yields [Narrative(today), ...], and the insert
        // below gives [Own, Narrative(today), ...]; later pushes on the same day land above it, so
        // the header stays after today's group.
        if (isNotTheSameDay(now.toLocalDate(), itemDate)) addNarrativeItem(now.toLocalDate(), true)

        items.add(0, FanBoardChatItem.Own(item))
        notifyItemInserted(0)
    }

    fun updateMessageRemoved(id: Long) {
        // Only Own rows can be marked deleted; an id that matches a Left or Right row returns
        // without change.
        val item = items
            .firstOrNull { it is FanBoardChatItem.Own && it.message.id == id } as? FanBoardChatItem.Own
            ?: return

        val index = items.indexOf(item)
        if (isIndex(index)) {
            items[index] = FanBoardChatItem.Own(item.message.copy(isDeleted = true))
            notifyItemChanged(index)
        }
    }

    fun updateMessage(data: FanBoardCommentModel) {

        val item = items
            .firstOrNull {
                when (it) {
                    is FanBoardChatItem.Own -> it.message.id == data.id
                    is FanBoardChatItem.Left -> it.message.id == data.id
                    is FanBoardChatItem.Right -> it.message.id == data.id
                    else -> false
                }
            } ?: return

        val index = items.indexOf(item)
        if (isIndex(index)) {
            // The row keeps its original kind; only its message is replaced, so the row is not
            // classified again.
            items[index] = when (item) {
                is FanBoardChatItem.Own -> item.copy(message = data)
                is FanBoardChatItem.Left -> item.copy(message = data)
                is FanBoardChatItem.Right -> item.copy(message = data)
                else -> return
            }
            notifyItemChanged(index)
        }
    }

    private fun getDateMessageFromFirst(): LocalDate? {
        return when (val item = items.firstOrNull()) {
            is FanBoardChatItem.Own -> item.message.date.toLocalDate()
            is FanBoardChatItem.Left -> item.message.date.toLocalDate()
            is FanBoardChatItem.Right -> item.message.date.toLocalDate()
            else -> null
        }
    }

    private fun getDateMessageFromLast(): LocalDate? {

        return when (val lastItem = items.lastOrNull()) {
            is FanBoardChatItem.Own -> lastItem.message.date.toLocalDate()
            is FanBoardChatItem.Left -> lastItem.message.date.toLocalDate()
            is FanBoardChatItem.Right -> lastItem.message.date.toLocalDate()
            else -> null
        }
    }

    private fun isNotTheSameDay(date: LocalDate?, date1: LocalDate?): Boolean {
        if (date == null) return false
        if (date1 == null) return false
        // Returns false when either date is null, so a missing date never adds a Narrative.
        return date.isBefore(date1) || date.isAfter(date1)
    }

    private fun isIndex(index: Int): Boolean = index != -1

    internal fun removeLoading() {
        // Takes the last Loading row, which is the trailing page placeholder.
        val index = items.indexOfLast { it is FanBoardChatItem.Loading }
        if (isIndex(index)) {
            items.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    /**
     * atTop inserts at index 0 for pushMessage; otherwise the row is appended after the current
     * last message.
     */
    private fun addNarrativeItem(date: LocalDate, atTop: Boolean = false) {
        if (atTop) {
            items.add(0, FanBoardChatItem.Narrative(date))
            notifyItemInserted(0)
        } else {
            items.add(FanBoardChatItem.Narrative(date))
            notifyItemInserted(itemCount - 1)
        }

    }

    interface Delegate {
        fun onLoadFanBoardMessage(offset: Int)
        fun onProfileClicked(senderId: String)
        /**
         * The returned Boolean becomes the long-click listener's result, marking whether the click
         * was consumed.
         */
        fun onOwnCommentClicked(id: Long, message: String, isDeleted: Boolean): Boolean
        fun onOtherCommentClicked(senderId: String): Boolean
    }

}
