/*
 * Shows bookmark entries in a RecyclerView, one inflated row per EbookBookMarkInfo in the
 * adapter's public list. Each bind fills the row's title and description from its entry and wires
 * a delete click that removes the entry and rebinds the whole list. Callers own list and must
 * notify the adapter after changing it from outside.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.ebook.R
import com.melnevex.shared.models.novel.EbookBookMarkInfo

class BookmarkAdapter : RecyclerView.Adapter<BookmarkAdapter.BookmarkViewHolder>() {

    var list = mutableListOf<EbookBookMarkInfo>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookmarkViewHolder =
        BookmarkViewHolder(parent)

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: BookmarkViewHolder, position: Int) {
        holder.setInfo(list[position])
        holder.itemView.setOnClickListener {

        }
        holder.imageTrash.visibility = View.INVISIBLE
        holder.imageTrash.setOnClickListener {
            list.removeAt(position)
            // notifyDataSetChanged rebinds every row, so each remaining row's click listener is
            // set up again with its new position.
            notifyDataSetChanged()
        }
    }

    class BookmarkViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(
            R.layout.layout_bookmark_itemview,
            parent,
            false
        )
    ) {
        var mInfo: EbookBookMarkInfo? = null
        lateinit var txtTitle: TextView
        lateinit var txtDescription: TextView
        lateinit var imageBookMark: ImageView
        lateinit var imageTrash: ImageView

        init {
            // Each id must exist in layout_bookmark_itemview; a missing one makes the !! throw
            // when the holder is created.
            txtTitle = itemView.findViewById<TextView>(R.id.txt_title)!!
            txtDescription = itemView.findViewById<TextView>(R.id.txt_description)!!
            imageBookMark = itemView.findViewById<ImageView>(R.id.img_bookmark)!!
            imageTrash = itemView.findViewById<ImageView>(R.id.img_trash)!!
        }

        fun setInfo(info: EbookBookMarkInfo) {
            mInfo = info
            txtTitle.text = info.chapterTitle
            txtDescription.text = info.elementText
        }
    }
}
