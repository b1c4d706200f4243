/*
 * Shows one selectable book entry in a list of books grouped under one of five list types. The
 * adapter sets mStory, type, bookCount and selectedPos first, then calls setInfo, which looks up
 * the views, fills them from the story and wires the click handler. A click posts an EventBus
 * event that carries the holder's adapter position, and the event class depends on type. A check
 * mark shows only on the row whose position equals selectedPos.
 */
package com.melnevex.tunwalai.android.view_holder

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.ChartStoriesItemModel
import com.melnevex.shared.utils.DateUtils
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.event.PostCoinBookChangeEvent
import com.melnevex.tunwalai.android.event.PostKeyBookChangeEvent
import com.melnevex.tunwalai.android.event.PostStarBookChangeEvent
import com.melnevex.tunwalai.android.event.PostViewBookChangeEvent
import com.melnevex.tunwalai.android.event.PostViewEbookChangeEvent

import org.greenrobot.eventbus.EventBus

class BookListItemViewHolder(view: View?) : RecyclerView.ViewHolder(view!!) {

    var selectedPos = 0
    /**
     * List kind from 1 to 5; it picks the event class posted on click and the label for the
     * summary row. Any other value posts nothing.
     */
    var type = 0
    /**
     * Count shown in the summary row's subtitle; it is read only when the story has no update
     * date.
     */
    var bookCount = 0

    var mLlSelectBook: LinearLayout? = null
    var mImageBook: ImageView? = null
    var mTextBookName: TextView? = null
    var mTextBookDate: TextView? = null
    var mSelectedBook: ImageView? = null

    @set:JvmName("setmStory")
    var mStory: ChartStoriesItemModel? = null

    /**
     * Must run after mStory, type, bookCount and selectedPos are set, because it reads them once.
     * The click listener reads type and adapterPosition when the tap happens, not when it is
     * bound.
     */
    fun setInfo() {
        mLlSelectBook = itemView.findViewById(R.id.ll_select_book)
        mImageBook = itemView.findViewById(R.id.imageView_book)
        mTextBookName = itemView.findViewById(R.id.textView_book_name)
        mTextBookDate = itemView.findViewById(R.id.textView_book_date)
        mSelectedBook = itemView.findViewById(R.id.imageView_selected_book)

        // The list type decides which change event is posted
        mLlSelectBook?.setOnClickListener { v ->
            when (type) {
                1 -> EventBus.getDefault().post(
                    PostViewBookChangeEvent(
                        adapterPosition
                    )
                )
                2 -> EventBus.getDefault().post(
                    PostCoinBookChangeEvent(
                        adapterPosition
                    )
                )
                3 -> EventBus.getDefault().post(PostKeyBookChangeEvent(adapterPosition))
                4 -> EventBus.getDefault().post(
                    PostStarBookChangeEvent(
                        adapterPosition
                    )
                )
                5 -> EventBus.getDefault().post(
                    PostViewEbookChangeEvent(
                        adapterPosition
                    )
                )
            }
        }

        mImageBook?.let {
            Glide.with(itemView.context)
                .load(mStory?.imagePath).apply(
                    RequestOptions().placeholder(R.drawable.ic_place_holder)
                )
                .into(it)
        }

        mTextBookName?.text = mStory?.storySubject ?: ""
        // A non-empty updateDate is shown as a formatted timestamp. Without one, only a story
        // whose subject matches the fixed label literal gets a count line, for example bookCount
        // 12 with type 5 uses the ebook wording. Any other story gets an empty line.
        if (!mStory?.updateDate.isNullOrEmpty()) {
            mTextBookDate?.text =
                "อัปเดตล่าสุดเมื่อ ${DateUtils.format(mStory!!.updateDate, "dd MMM yyyy HH:mm น.")}"
        } else {
            // An exact string comparison: a subject that differs only in spacing or case falls
            // through to the empty line.
            if (mStory?.storySubject == "ทั้งหมด") {
                if (type == 5) {
                    mTextBookDate?.text = "อีบุ๊กทั้งหมด $bookCount เรื่อง"
                } else {
                    mTextBookDate?.text = "นิยายทั้งหมด $bookCount เรื่อง"
                }
            } else {
                mTextBookDate?.text = ""
            }
        }
        // Uses absoluteAdapterPosition, for example selectedPos 3 shows the check mark on row 3
        // only. Every other row is set to GONE, so a recycled row does not keep an old mark.
        if (absoluteAdapterPosition == selectedPos) {
            mSelectedBook?.visibility = View.VISIBLE
        } else {
            mSelectedBook?.visibility = View.GONE
        }
    }
}
