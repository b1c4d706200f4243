/*
 * Lists a chapter's comic images in a RecyclerView, diffing them by image id and marking selected
 * items with a check icon. Stable ids come from each image's id, so the optional SelectionTracker
 * keys its selection by those same Long ids. The tracker is attached after construction.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.chapter

import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.melnevex.shared.models.writer.comic.EditComicChapterImageModel
import com.melnevex.tunwalai.android.databinding.VhEditComicChapterItemBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.inflater

class EditComicChapterAdapter(private val isConfig: Boolean = false) :
    ListAdapter<EditComicChapterImageModel, RecyclerView.ViewHolder>(
        object : DiffUtil.ItemCallback<EditComicChapterImageModel>() {
            override fun areItemsTheSame(
                oldItem: EditComicChapterImageModel,
                newItem: EditComicChapterImageModel,
            ): Boolean = oldItem.id == newItem.id

            override fun areContentsTheSame(
                oldItem: EditComicChapterImageModel,
                newItem: EditComicChapterImageModel,
            ): Boolean = oldItem == newItem
        },
    ) {
    // Stays null until set from outside. While it is null, binding leaves the check icon's
    // visibility untouched.
    var tracker: SelectionTracker<Long>? = null

    init {
        // Stable ids are enabled here at construction, before the adapter can have observers, and
        // getItemId supplies them.
        setHasStableIds(true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        EditComicChapterViewHolder(VhEditComicChapterItemBinding.inflate(parent.context.inflater, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is EditComicChapterViewHolder) {
            val item = getItem(position)
            holder.bind(item, isConfig)
            tracker?.let {
                // For example, if the item at position 2 has id 57 and id 57 is selected, the
                // check icon is shown; otherwise it is hidden.
                holder.binding.imageViewChecked.visibility =
                    if (it.isSelected(getItemId(position))) View.VISIBLE else View.GONE
            }
        }
    }

    override fun getItemId(position: Int): Long = getItem(position).id

    // The layout resource id serves as the single view type.
    override fun getItemViewType(position: Int): Int = R.layout.vh_edit_comic_chapter_item
}
