/*
 * Feeds a RecyclerView with character tiles taken from the adapter's own copy of a list,
 * optionally followed by one extra tile whose click calls OnCharacterAddClickListener instead of
 * the item listener. getItemCount and getItemViewType both derive from mAddable and the list size.
 * onCreateViewHolder and onBindViewHolder branch on the resulting type 0 or 1, so all four must
 * stay in agreement.
 */
package com.melnevex.lib.chatnovel.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.lib.chatnovel.extension.toInt
import com.melnevex.lib.chatnovel.interfaceclass.OnItemClickListener
import com.melnevex.lib.chatnovel.viewholder.CharacterImageAddViewHolder
import com.melnevex.lib.chatnovel.viewholder.CharacterImageViewHolder
import com.melnevex.shared.models.CharacterInfo

class CharacterListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val mChatacterList = ArrayList<CharacterInfo>()
    private var mOnItemClickListener: OnItemClickListener<CharacterInfo>? = null
    private var mCharacterAddListener: OnCharacterAddClickListener? = null
    private var mAddable = false

    /**
     * Only stores the flag and listener and does not notify, so the extra slot appears or
     * disappears at the next setCharacterList or other refresh.
     */
    fun setCharacterAddable(mAddable : Boolean, mCharacterAddListener: OnCharacterAddClickListener?) {
        this.mCharacterAddListener = mCharacterAddListener
        this.mAddable = mAddable
    }

    /**
     * Copies the items into the adapter's own list, so later changes to the caller's list are not
     * shown.
     */
    fun setCharacterList(characterList : List<CharacterInfo>) {
        mChatacterList.clear()
        mChatacterList.addAll(characterList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if(viewType == 0) CharacterImageAddViewHolder(parent.context, parent) else CharacterImageViewHolder(parent.context, parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(getItemViewType(position) == 0) {
            (holder as CharacterImageAddViewHolder).setOnItemClickListener { _, _ ->
                mCharacterAddListener?.onClick()
            }
        } else if(getItemViewType(position) == 1) {
            (holder as CharacterImageViewHolder).apply {
                setInfo(mChatacterList[position])
                setOnItemClickListener(mOnItemClickListener)
            }
        }
    }

    /**
     * Following the comment below, with three characters and adding allowed the count is four and
     * position 3 is the add tile, while positions 0 to 2 are type 1.
     */
    override fun getItemViewType(position: Int): Int {
        // The position after the last character is the "add" item (type 0) when adding is allowed
        if(position == mChatacterList.size) {
            return (!mAddable).toInt()
        }
        return 1
    }

    override fun getItemCount() = mChatacterList.size + mAddable.toInt()

    /**
     * The listener is handed to holders at bind time, so rows bound before this call get it only
     * when rebound.
     */
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener<CharacterInfo>) {mOnItemClickListener = onItemClickListener}

    /**
     * Returns the adapter's internal list itself, so it reflects every later setCharacterList
     * call.
     */
    val characterList : List<CharacterInfo>
        get() = mChatacterList

    interface OnCharacterAddClickListener {
        fun onClick()
    }

    companion object {}
}
