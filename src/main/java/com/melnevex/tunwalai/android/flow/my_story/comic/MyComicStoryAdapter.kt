/*
 * Pages MyComicStoryModel rows into either grid cells or list rows, chosen by the layout manager
 * the adapter has been given. getItemViewType turns that layout manager into a view type,
 * onCreateViewHolder builds the matching holder, and onBindViewHolder hands it the item and the
 * click listeners. Listeners are read at bind time, so set them before rows bind or force a rebind
 * afterwards.
 */
package com.melnevex.tunwalai.android.flow.my_story.comic

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.comic.MyComicStoryModel
import com.melnevex.tunwalai.android.databinding.VhNovelWriteStoryGridBinding
import com.melnevex.tunwalai.android.databinding.VhNovelWriteStoryListBinding
import com.melnevex.tunwalai.android.listener.OnItemClickListener

class MyComicStoryAdapter : PagingDataAdapter<MyComicStoryModel, RecyclerView.ViewHolder>(
        object :
                DiffUtil.ItemCallback<MyComicStoryModel>() {
            override fun areItemsTheSame(oldItem: MyComicStoryModel, newItem: MyComicStoryModel): Boolean {
                return oldItem.storyId == newItem.storyId
            }

            override fun areContentsTheSame(oldItem: MyComicStoryModel, newItem: MyComicStoryModel): Boolean {
                // Rows count as changed unless the models are equal and draftChapterCount also
                // matches.
                return oldItem == newItem && oldItem.draftChapterCount == newItem.draftChapterCount
            }

        }
) {

    private var mStoryClickListener: OnItemClickListener<String>? = null
    private var mCreateComicClickListener: MyComicStoryListViewHolder.OnCreateComicChapterClickListener? =
            null
    // Read through getLayoutManager; assign it with setLayoutManager so existing rows are rebuilt
    // in the new form.
    internal var layoutManager: RecyclerView.LayoutManager? = null

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): RecyclerView.ViewHolder {
        // View type 0 builds a grid cell; every other value builds a list row.
        return if (viewType == 0)
            MyComicStoryGridViewHolder(
                    VhNovelWriteStoryGridBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent,
                            false
                    )
            )
        else MyComicStoryListViewHolder(
                VhNovelWriteStoryListBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The item can be null for a page slot that has not loaded yet; both holders accept a
        // nullable model.
        val item = getItem(position)
        if (holder is MyComicStoryGridViewHolder) {
            // Grid cells only take the story click listener; the create-chapter listener goes to
            // list rows alone.
            holder.bind(item, mStoryClickListener)
        }
        if (holder is MyComicStoryListViewHolder) {
            holder.bind(item, mStoryClickListener, mCreateComicClickListener)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // A null layout manager, or any manager that is not a GridLayoutManager, selects list rows
        // (type 1).
        if (getLayoutManager() !is GridLayoutManager) {
            return 1
        }
        return 0
    }

    fun setOnItemClickListener(listener: OnItemClickListener<String>?) {
        mStoryClickListener = listener
    }

    fun setOnCreateComicClickListener(
            listener: MyComicStoryListViewHolder.OnCreateComicChapterClickListener
    ) {
        mCreateComicClickListener = listener
    }

    fun getLayoutManager(): RecyclerView.LayoutManager? {
        return layoutManager
    }

    fun setLayoutManager(layoutManager: RecyclerView.LayoutManager) {
        this.layoutManager = layoutManager
        // A full refresh makes getItemViewType run again, so rows already on screen are recreated
        // as grid or list to match.
        notifyDataSetChanged()
    }
}
