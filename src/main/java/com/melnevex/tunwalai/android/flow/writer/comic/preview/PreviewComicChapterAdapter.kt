/*
 * Supplies comic pages to the preview list, keeping its own copy of the image models and loading
 * each page with Glide. The activity must pass in the layout manager through setLayoutManager
 * before any holder is created. onCreateViewHolder inflates a horizontal or vertical page layout
 * based on that manager's orientation.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.preview

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.writer.comic.EditComicChapterImageModel
import com.melnevex.tunwalai.android.databinding.VhPreviewComicChapterItemBinding
import com.melnevex.tunwalai.android.databinding.VhPreviewComicChapterItemHorizontalBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.getInflater

class PreviewComicChapterAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Declared lateinit, so creating a holder before setLayoutManager throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mLayoutManager: LinearLayoutManager
    private val mData = mutableListOf<EditComicChapterImageModel>()

    fun setLayoutManager(layoutManager: LinearLayoutManager) {
        mLayoutManager = layoutManager
    }

    /**
     * Replaces the whole list: the old rows are reported removed and the new rows inserted, with
     * no item-by-item comparison.
     */
    fun submitData(data: List<EditComicChapterImageModel>) {
        val oldSize = mData.size
        mData.clear()
        notifyItemRangeRemoved(0, oldSize)
        mData.addAll(data)
        notifyItemRangeInserted(0, mData.size)
    }

    /**
     * Every position reports the same type, so the layout choice comes from the orientation at
     * creation time rather than from the view type.
     */
    override fun getItemViewType(position: Int): Int = R.layout.vh_preview_comic_chapter_item

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val root: View
        if (mLayoutManager.orientation == RecyclerView.HORIZONTAL) {
            root = VhPreviewComicChapterItemHorizontalBinding.inflate(parent.context.getInflater(), parent, false).root
        } else {
            root = VhPreviewComicChapterItemBinding.inflate(parent.context.getInflater(), parent, false).root
        }
        return PreviewComicChapterViewHolder(root)
    }

    override fun getItemCount(): Int = mData.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PreviewComicChapterViewHolder) {
            holder.bind(mData[position])
        }
    }

    inner class PreviewComicChapterViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val imageView = view.findViewById<ImageView>(R.id.image_view_comic_page)

        fun bind(item: EditComicChapterImageModel) {
            // A local uri, when present, takes precedence over the remote imageUrl, and the
            // placeholder shows while the image loads.
            Glide
                .with(itemView)
                .load(item.uri ?: item.imageUrl)
                .apply(RequestOptions().placeholder(R.drawable.ic_place_holder))
                .into(imageView!!)
        }
    }
}
