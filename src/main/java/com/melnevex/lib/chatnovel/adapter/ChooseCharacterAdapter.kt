/*
 * Shows one card per CharacterInfo, handing each ChooseCharacterViewHolder the item, the shared
 * selection map and the check listener. The holder drives its own checked state and reports
 * changes back through that listener.
 */
package com.melnevex.lib.chatnovel.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.lib.chatnovel.databinding.LayoutCharacterCardBinding
import com.melnevex.lib.chatnovel.viewholder.ChooseCharacterViewHolder
import com.melnevex.shared.models.CharacterInfo

class ChooseCharacterAdapter(selectedMap: Map<Int, Boolean>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var mSelectedMap: Map<Int, Boolean> = LinkedHashMap()

    init {
        // Keeps a reference to the caller's map instead of copying it, so changes the caller makes
        // to that map are what the holders see on their next bind.
        mSelectedMap = selectedMap
    }

    /**
     * Starts with one default CharacterInfo, so before setCharacters is called the list shows a
     * single card.
     */
    private var mCharacters: List<CharacterInfo>? = arrayListOf(CharacterInfo())
    /**
     * Must be set through setOnItemCheckChangedListener before the first bind, because reading an
     * unset lateinit property throws.
     */
    private lateinit var mItemCheckChangedListener: OnItemCheckChangedListener
    var isSelectAll = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: LayoutCharacterCardBinding = LayoutCharacterCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return ChooseCharacterViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return mCharacters?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ChooseCharacterViewHolder

        // Indexes by holder.adapterPosition rather than by the position argument.
        mCharacters?.get(holder.adapterPosition)?.let {
            holder.bind(
                it, mSelectedMap, mItemCheckChangedListener
            )
        }
    }

    fun setCharacters(characters: List<CharacterInfo>) {
        mCharacters = characters
        notifyDataSetChanged()
    }

    fun setOnItemCheckChangedListener(onItemCheckChangedListener: OnItemCheckChangedListener) {
        this.mItemCheckChangedListener = onItemCheckChangedListener
    }

    interface OnItemCheckChangedListener {
        fun onItemCheckChanged(isChecked: Boolean, position: Int)
    }
}
