/*
 * Renders tunlist cards from a list that bindData replaces wholesale. onBindViewHolder hands each
 * holder its item and the current listener. The holder then fills the preview, title, description
 * and owner views and forwards taps to the listener as string ids. The listener should be set
 * before data is bound, because each holder captures it at bind time.
 */
package com.melnevex.tunwalai.android.flow.tunlist.profile

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.tunlist.TunListResponseModel
import com.melnevex.tunwalai.android.databinding.VerticalTunlistUserProfileItemBinding

class TunlistUserListAdapter : RecyclerView.Adapter<TunlistUserListAdapter.ViewHolder>() {

    /**
     * Replaced rather than edited by bindData, so positions always index the latest list.
     */
    internal var mData = mutableListOf<TunListResponseModel>()

    private var listener: Listener? = null

    interface Listener {
        fun onShare(id: String)
        fun onItemClick(id: String)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            VerticalTunlistUserProfileItemBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The listener is read on every bind, so a listener set later only reaches rows bound
        // after that.
        holder.bindData(mData[position], listener)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    fun bindData(items: List<TunListResponseModel>) {
        // The list is copied, so later changes to the caller's list do not reach the adapter;
        // notifyDataSetChanged then redraws every row.
        mData = items.toMutableList()
        notifyDataSetChanged()
    }

    fun setOnEventListener(event: Listener) {
        listener = event
    }

    class ViewHolder(private val binding: VerticalTunlistUserProfileItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bindData(item: TunListResponseModel, listener: Listener?) {
            with(binding) {
                // A null images list is passed as an empty list, and the default image URL is
                // always passed alongside it.
                tunlistPreviewView.setImageUrls(item.defaultImageUrl, item.images ?: emptyList())
                textViewTunlistName.text = item.title
                textViewDescription.text = item.description ?: ""
                textViewOwnersName.text = item.ownerName
                // Both click handlers pass the item id converted to a string, so listeners receive
                // ids as text.
                iconMore.setOnClickListener {
                    listener?.onShare(item.id.toString())
                }
                root.setOnClickListener { listener?.onItemClick(item.id.toString()) }
            }
        }

    }

}
