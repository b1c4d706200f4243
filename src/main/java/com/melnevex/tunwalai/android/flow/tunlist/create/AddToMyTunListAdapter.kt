/*
 * Holds the tun lists for the add-to-list screen and binds each one to a row with preview images,
 * title, description and a visibility badge. submitData appends pages in the order they arrive. A
 * tap on a row's add text goes to the listener given through setClickListener.
 */
package com.melnevex.tunwalai.android.flow.tunlist.create

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.tunlist.TunListVisibility
import com.melnevex.tunwalai.android.databinding.VhAddTunlistListBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.tunlist.edit.TunlistInformationModel
import com.melnevex.tunwalai.android.utils.drawableStart

class AddToMyTunListAdapter :
    RecyclerView.Adapter<AddToMyTunListAdapter.ViewHolder>() {
    private var data: MutableList<TunlistInformationModel> = mutableListOf()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ViewHolder(VhAddTunlistListBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        holder.bind(data[position], mListener)
    }

    override fun getItemCount(): Int = data.size

    /**
     * The first call replaces the backing list with a copy, and later calls append, so pages of 10
     * and then 4 give getItemCount 14. The list is never cleared here; the activity creates a new
     * adapter to reset. notifyDataSetChanged rebinds every row.
     */
    fun submitData(list: List<TunlistInformationModel>) {
        if (data.isEmpty()) {
            data = list.toMutableList()
        } else {
            data.addAll(list.toMutableList())
        }
        notifyDataSetChanged()
    }

    class ViewHolder(val binding: VhAddTunlistListBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(data: TunlistInformationModel, listener: OnClickListener?) {
            with(binding) {
                tunlistPreviewView.setImageUrls(data.defaultImageUrl, data.images.orEmpty())
                textViewTunlistName.text = data.title
                textViewDesc.text = data.description

                // The badge is shown only for Private or Restrict. Any value other than Private
                // gets the Restrict label, but the badge is hidden for those other values anyway.
                badgeShareStatus.isVisible = data.visibility == TunListVisibility.Private.value ||
                        data.visibility == TunListVisibility.Restrict.value
                badgeShareStatus.text = if (data.visibility == TunListVisibility.Private.value)itemView.context.getString(TunListVisibility.Private.stringRes)
                else itemView.context.getString(TunListVisibility.Restrict.stringRes)
                // Passes 0 for visibilities other than Private and Restrict, which have no badge
                // icon.
                badgeShareStatus.drawableStart(
                    when (data.visibility) {
                        TunListVisibility.Private.value -> R.drawable.ic_lock
                        TunListVisibility.Restrict.value -> R.drawable.ic_link
                        else -> 0
                    }
                )


                // The listener passed at bind time is captured, so a listener set later reaches
                // only rows bound after it.
                textViewAdd.setOnClickListener { listener?.addToLib(data) }
            }
        }
    }

    /**
     * Set through setClickListener; while it is null, add taps do nothing.
     */
    var mListener: OnClickListener? = null


    interface OnClickListener {
        fun addToLib(data: TunlistInformationModel)
    }

    fun setClickListener(listener: OnClickListener) {
        mListener = listener
    }
}
