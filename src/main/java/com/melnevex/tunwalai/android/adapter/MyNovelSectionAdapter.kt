/*
 * Shows the writer's own stories in a library section as grid or list rows, using view type 0 for
 * grid and any other value for list. The list holder receives both the story click listener and
 * the action-sheet listener, while the grid holder gets only the click listener. The adapter keeps
 * its own copy of the stories, which setList refills.
 */
package com.melnevex.tunwalai.android.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.writer.WriterStoryInfo
import com.melnevex.tunwalai.android.databinding.VhNovelWriteStoryGridBinding
import com.melnevex.tunwalai.android.databinding.VhNovelWriteStoryListBinding
import com.melnevex.tunwalai.android.listener.OnItemClickListener
import com.melnevex.tunwalai.android.view_holder.MyStoryGridViewHolder
import com.melnevex.tunwalai.android.view_holder.MyStoryListViewHolder

class MyNovelSectionAdapter : LibraryV2UIAdapter<RecyclerView.ViewHolder>() {

    private var mStoryInfo: MutableList<WriterStoryInfo> = mutableListOf()
    var mStoryClickListener: OnItemClickListener<String>? = null
    /**
     * Both listeners are handed over at bind time, so changing them affects rows only after they
     * are rebound.
     */
    var actionListenter : ActionSheetListener? =null

    interface ActionSheetListener {
        fun createChat(story: WriterStoryInfo)
        fun createDefault(story: WriterStoryInfo)
    }


    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            val layoutBinding = VhNovelWriteStoryGridBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
            MyStoryGridViewHolder(layoutBinding)
        } else {
            val layoutBinding = VhNovelWriteStoryListBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
            MyStoryListViewHolder(layoutBinding)
        }

    }

    override fun getItemCount(): Int {
        return mStoryInfo.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {

        if (viewHolder is MyStoryListViewHolder) {
            val info = mStoryInfo[position]
            viewHolder.bind(info, mStoryClickListener,actionListenter)
        }

        if (viewHolder is MyStoryGridViewHolder) {
            val info = mStoryInfo[position]
            viewHolder.bind(info, mStoryClickListener)
        }
    }

    fun setOnStoryClickListener(mStoryClickListener: OnItemClickListener<String>?) {
        this.mStoryClickListener = mStoryClickListener
    }

    /**
     * Copies the entries into the adapter's own list and then redraws every row. Later changes to
     * the caller's list do not show until setList is called again.
     */
    fun setList(list: List<WriterStoryInfo>) {
        mStoryInfo.clear()
        mStoryInfo.addAll(list)
        notifyDataSetChanged()
    }

    fun setActionSheetListener(action: ActionSheetListener) {
        actionListenter = action
    }
}
