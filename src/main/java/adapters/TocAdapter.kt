/*
 * Lists chapter titles for a table of contents and marks the row whose index equals readingChapter
 * with a coloured icon and a bold red title. A row click passes the row's bound position to the
 * optional OnSelectedChapter listener. readingChapter is read only while binding, so after
 * changing it the adapter must be notified for rows to restyle.
 */
package adapters

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.melnevex.ebook.R
import com.melnevex.library.writer.novel.ebook.model.ChapterInfo

class TocAdapter : RecyclerView.Adapter<TocAdapter.TocViewHolder>() {

    var list = mutableListOf<ChapterInfo>()
    var listener: OnSelectedChapter? = null
    /**
     * Starts at 0, so the first chapter is highlighted until this is set.
     */
    var readingChapter = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TocViewHolder = TocViewHolder(parent)
    override fun getItemCount(): Int = list.size
    override fun onBindViewHolder(holder: TocViewHolder, position: Int) {
        holder.setInfo(list[position], readingChapter)
        holder.itemView.setOnClickListener {
            // With no listener set, clicks do nothing.
            listener?.let {
                it.onSelected(position)
            }
        }
    }

    class TocViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(
            R.layout.layout_toc_itemview, parent, false
        )
    ) {
        lateinit var txtTitle: TextView
        lateinit var imgCheck: ImageView
        init {
            txtTitle = itemView.findViewById<TextView>(R.id.txt_title)!!
            imgCheck = itemView.findViewById<ImageView>(R.id.img_icon)!!
        }

        fun setInfo(info: ChapterInfo, readingChapter: Int) {
            txtTitle.text = info.title
            // RecyclerView sets adapterPosition before it calls onBindViewHolder. For example,
            // readingChapter 2 highlights only the third row.
            if (adapterPosition == readingChapter) {
                imgCheck.visibility = View.VISIBLE
                imgCheck.setImageResource(R.drawable.ic_document)
                imgCheck.setColorFilter(
                    ContextCompat.getColor(
                        itemView.context, R.color.colorCherryPrimary
                    )
                )
                txtTitle.setTypeface(txtTitle.typeface, Typeface.BOLD)
                txtTitle.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.colorTextRedLight
                    )
                )
            } else {
                // Both branches set visibility, typeface and colour because a recycled holder may
                // still carry the highlighted style from an earlier row.
                imgCheck.visibility = View.INVISIBLE
                txtTitle.setTypeface(txtTitle.typeface, Typeface.NORMAL)
                txtTitle.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.colorBlackDayNight
                    )
                )
            }
        }
    }

    /**
     * Receives the clicked row index, which is also the chapter's index in list.
     */
    interface OnSelectedChapter {
        fun onSelected(position: Int)
    }
}
