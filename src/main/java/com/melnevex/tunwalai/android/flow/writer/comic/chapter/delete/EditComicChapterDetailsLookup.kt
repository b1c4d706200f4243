/*
 * Finds the row under a touch point so the selection library knows which item was pressed. It
 * returns null when no row is there; otherwise the row's holder supplies its own details.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.chapter.delete

import android.view.MotionEvent
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.flow.writer.comic.chapter.EditComicChapterViewHolder

class EditComicChapterDetailsLookup(private val recyclerView: RecyclerView) : ItemDetailsLookup<Long>() {
    override fun getItemDetails(event: MotionEvent): ItemDetails<Long>? {
        val view = recyclerView.findChildViewUnder(event.x, event.y)?: return null
        // Any other holder type in this list makes this cast throw.
        val holder = recyclerView.getChildViewHolder(view) as EditComicChapterViewHolder
        return holder.getItemDetails()
    }

}
