/*
 * Fills one blog row with the entry's subject and its formatted update time, and makes the whole
 * row report clicks with that entry to the listener.
 */
package com.melnevex.tunwalai.android.flow.blog

import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.blog.BlogsListModel
import com.melnevex.shared.utils.Util
import com.melnevex.tunwalai.android.databinding.VhSeeAllBlogBinding
import com.melnevex.tunwalai.android.kotlin.getTime

class BlogsListViewHolder(private val binding: VhSeeAllBlogBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(model: BlogsListModel?, listener: OnClickListener?) {
        if (model == null) return
        with(binding) {
            textViewVhBlogSeeAllName.text = model.subject ?: ""
            textViewVhBlogSeeAllPublishedDate.text = Util.getTimeCoolFormat(itemView.context, model.updatedAt.getTime())
            // The click handler is replaced on every bind, so a recycled row reports the entry it
            // now shows.
            root.setOnClickListener {
                listener?.onItemClick(model)
            }
        }
    }

    interface OnClickListener {
        fun onItemClick(model: BlogsListModel)
    }
}
