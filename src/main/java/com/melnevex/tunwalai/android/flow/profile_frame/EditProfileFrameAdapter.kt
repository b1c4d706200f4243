/*
 * Shows the user's owned profile frames in a RecyclerView with at most one row marked as selected.
 * submitList swaps in a whole new list, and select moves the highlight by refreshing rows. Each
 * bound row is told whether its position equals selectPosition, and row taps go to selectCallback
 * through the view holder.
 */
package com.melnevex.tunwalai.android.flow.profile_frame

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.profile_frame.OwnedProfileFrameModel
import com.melnevex.tunwalai.android.databinding.VhEditProfileFrameItemBinding

class EditProfileFrameAdapter(
    @JvmField val selectCallback: (position: Int, item: OwnedProfileFrameModel) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    init {
        // Ids come from getItemId, which returns the row position, so an id follows the slot
        // rather than the frame in it.
        setHasStableIds(true)
    }

    @JvmField
    var selectPosition: Int = -1

    @JvmField
    val currentList = mutableListOf<OwnedProfileFrameModel>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = VhEditProfileFrameItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return EditProfileFrameViewHolder(
            binding,
            selectCallback
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is EditProfileFrameViewHolder) {
            holder.bind(getItem(position), selectPosition == position)
        }
    }

    fun getItem(position: Int): OwnedProfileFrameModel {
        return currentList[position]
    }

    override fun getItemCount(): Int = currentList.size

    override fun getItemId(position: Int): Long = position.toLong()

    fun submitList(data: List<OwnedProfileFrameModel>) {
        val positionStart = currentList.size
        currentList.clear()
        // The old count is read before clearing so removal covers every previous row. For example,
        // 3 old and 5 new items give remove(0, 3) then insert(0, 5).
        notifyItemRangeRemoved(0, positionStart)
        currentList.addAll(data)
        notifyItemRangeInserted(0, data.size)
    }

    fun select(position: Int) {
        val oldPosition = selectPosition
        selectPosition = position
        notifyItemChanged(position)
        // Both rows are refreshed so the previous highlight is cleared and the new one drawn.
        notifyItemChanged(oldPosition)
    }

    companion object {}
}
