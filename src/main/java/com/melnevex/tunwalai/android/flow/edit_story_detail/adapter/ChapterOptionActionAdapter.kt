/*
 * Lists chapter options in a RecyclerView, one row per label/action pair, and sends the tapped
 * row's ACTION to the supplied listener. Each row is inflated and handed to
 * PublishChapterOptionViewHolder, which fills in the label and click handling.
 */
package com.melnevex.tunwalai.android.flow.edit_story_detail.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.databinding.VhPublishChapterOptionItemBinding
import com.melnevex.tunwalai.android.kotlin.inflater

class ChapterOptionActionAdapter(
    val actionList: List<Pair<ACTION, String>>,
    val listener: (ACTION) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = VhPublishChapterOptionItemBinding.inflate(parent.context.inflater, parent, false)
        return PublishChapterOptionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only one view type is ever created, so this check always passes here; it guards the cast
        // needed to call bind.
        if (holder is PublishChapterOptionViewHolder) {
            holder.bind(actionList[position], listener)
        }
    }

    override fun getItemCount(): Int {
        return actionList.count()
    }
}
