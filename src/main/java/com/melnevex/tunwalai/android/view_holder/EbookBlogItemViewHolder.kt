/*
 * Shows one blog entry as a background image and a foreground image, and passes taps on the row to
 * the optional listener.
 */
package com.melnevex.tunwalai.android.view_holder

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.tunwalai.android.adapter.EbookBlogItemAdapter
import com.melnevex.tunwalai.android.databinding.VhEbookBlogItemBinding

class EbookBlogItemViewHolder(val binding: VhEbookBlogItemBinding): RecyclerView.ViewHolder(
    binding.root
) {

    fun bind(
        blogList: List<EbookBlogItemAdapter.Blog>,
        listener: EbookBlogItemAdapter.OnBlogClickListener?
    ) {
        // The entry is looked up by the holder's current absoluteAdapterPosition, so the list
        // passed in must match the positions the adapter is using.
        val blog = blogList[absoluteAdapterPosition]
        with(binding) {
            imageViewBackground.setImageResource(blog.backgroundResId)
            imageViewBlog.setImageResource(blog.resId)
        }

        itemView.setOnClickListener {
            listener?.onClick(blog)
        }
    }

}
