/*
 * Shows one book_list_item_layout row per story in the given list. Before each holder draws
 * itself, the adapter copies its own settings into it.
 */
package com.melnevex.tunwalai.android.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.ChartStoriesItemModel
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.view_holder.BookListItemViewHolder

class BookListAdapter(internal val mChartStory: List<ChartStoriesItemModel>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var type = 0
    var selectedPos: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.book_list_item_layout, parent, false)
        return BookListItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BookListItemViewHolder) {
            // The count excludes one entry, or two when type is 4. For example, 10 stories give 9,
            // or 8 when type is 4.
            holder.bookCount = if (type == 4) mChartStory.size - 2 else mChartStory.size - 1
            // The type and selectedPos values are copied at bind time, so changing them only
            // affects rows that are bound again.
            holder.type = type
            holder.mStory = mChartStory[position]
            holder.selectedPos = selectedPos
            holder.setInfo()
        }
    }

    override fun getItemCount(): Int {
        return mChartStory.size
    }
}
