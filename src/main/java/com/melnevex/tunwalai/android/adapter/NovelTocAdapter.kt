/*
 * Lists a story's chapters in a RecyclerView. setData supplies the chapter list and a current
 * position, and every NovelTocItemViewHolder receives its chapter, that position and the click
 * listener. Calling setData again replaces both values and redraws every row.
 */
package com.melnevex.tunwalai.android.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.ChapterModel
import com.melnevex.tunwalai.android.databinding.VhNovelTocItemBinding
import com.melnevex.tunwalai.android.kotlin.inflater
import com.melnevex.tunwalai.android.listener.OnItemClickListener
import com.melnevex.tunwalai.android.view_holder.NovelTocItemViewHolder

class NovelTocAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The list starts empty, so getItemCount returns 0 before setData is called.
     */
    private var mListChapterModel: List<ChapterModel>? = emptyList()
    private var mListener: OnItemClickListener<String>? = null
    /**
     * The same value is passed unchanged to every row's bind.
     */
    private var mCurrentPosition: Int = 0

    fun setOnItemClickListener(listener: OnItemClickListener<String>) {
        this.mListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = VhNovelTocItemBinding.inflate(parent.context.inflater, parent, false)
        return NovelTocItemViewHolder(binding)
    }

    /**
     * A null list counts as no rows.
     */
    override fun getItemCount(): Int = mListChapterModel?.size ?: 0

    /**
     * The cast holds because onCreateViewHolder only ever creates NovelTocItemViewHolder.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        (viewHolder as NovelTocItemViewHolder).run {
            // The chapter is read by the holder's adapterPosition rather than the position
            // parameter.
            mListChapterModel?.get(adapterPosition)?.let { bind(it, mCurrentPosition, mListener) }
        }
    }

    /**
     * The list is stored as given, not copied, so later changes to it outside the adapter show up
     * only after the next notify.
     */
    fun setData(listChapterModel: List<ChapterModel>, mCurrentPosition: Int) {
        this.mListChapterModel = listChapterModel
        this.mCurrentPosition = mCurrentPosition
        notifyDataSetChanged()
    }

}
