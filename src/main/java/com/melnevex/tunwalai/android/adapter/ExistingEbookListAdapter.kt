/*
 * Lists a writer's existing stories with cover, title and last update date, and reports a tapped
 * story through Listener.toCreateEbook. submitList replaces the data and redraws. Each bind passes
 * the row its story and whatever listener is held at that moment.
 */
package com.melnevex.tunwalai.android.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.melnevex.shared.models.writer.WriterStoryInfo
import com.melnevex.shared.utils.DateUtils
import com.melnevex.tunwalai.android.databinding.VhExistingEbookListBinding
import com.melnevex.tunwalai.android.kotlin.inflater

class ExistingEbookListAdapter :
    RecyclerView.Adapter<ExistingEbookListAdapter.ViewHolder>() {
    private var mListener: Listener? = null
    private var data: List<WriterStoryInfo> = mutableListOf()


     class ViewHolder(private val binding: VhExistingEbookListBinding) :
        RecyclerView.ViewHolder(binding.root) {


        // Loads the cover with Glide only when the item view has a context, then sets the title
        // and date.
        fun setInfo(data: WriterStoryInfo, listener: Listener?) {

            itemView?.context?.let {
                Glide.with(itemView.context)
                    .load(data.imageUrl)
                    .into(binding.imageViewWidget)
            }
            binding.tvTitle.text = data.subject
            // updateDate is formatted with a fixed day/month/year and 24-hour time pattern.
            binding.tvDate.text =
                DateUtils.format(data.updateDate, "dd/MM/yyyy HH:mm น.").toString()
            // The listener is captured at bind time, so setting it after binding reaches only rows
            // bound later.
            itemView.setOnClickListener {
                listener?.toCreateEbook(data)
            }


        }

    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
        return ViewHolder(
            VhExistingEbookListBinding.inflate(
                viewGroup.context.inflater,
                viewGroup, false
            )

        )
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setInfo(data[position], mListener)
    }

    fun submitList(list: List<WriterStoryInfo>) {
        // Keeps a reference to the given list rather than copying its items.
        data = list
        notifyDataSetChanged()

    }

    fun setOnItemClickListener(mOnItemClickListener: Listener) {
        this.mListener = mOnItemClickListener
    }

    interface Listener {
        fun toCreateEbook(info: WriterStoryInfo)
    }
}
