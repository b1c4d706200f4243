/*
 * Shows a list's stories as rows, each with a rounded image, title, writer name and an end badge,
 * and lets the user reorder them by dragging. The adapter owns mData. Pressing a row's sort icon
 * hands its holder to the OnStartDragListener. The drag code then calls onItemMove, which reorders
 * mData in place and reports the move. getData exposes that same list so the caller can read the
 * new order. Each row takes the listener when it is bound, so setOnStartDragListener must run
 * before binding for the handles to work.
 */
package com.melnevex.tunwalai.android.flow.tunlist.edit_detail.sorting

import android.annotation.SuppressLint
import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawable
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.tunlist.TunListStoryResponseModel
import com.melnevex.shared.utils.dp
import com.melnevex.shared.utils.dpi
import com.melnevex.tunwalai.android.databinding.VhEditTunlistDetailSortingBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.view_holder.ItemTouchHelperViewHolder
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class EditTunListSortingAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * This is the adapter's only store of rows. getData hands out this same mutable instance, so
     * outside changes alter what is shown without any notify call.
     */
    private val mData: MutableList<TunListStoryResponseModel> = mutableListOf()

    private var mDragListener: OnStartDragListener? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding =
            VhEditTunlistDetailSortingBinding.inflate(layoutInflater, parent, false)
        return EditTunListSortingViewHolder(binding = binding)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        if (holder is EditTunListSortingViewHolder) {
            holder.bind(mData[position], mDragListener)
        }
    }

    override fun getItemCount(): Int = mData.size

    fun submitData(data: List<TunListStoryResponseModel>) {
        // The old size is read before clearing because notifyItemRangeRemoved needs it. For
        // example, 5 old rows and 3 new ones give a removal of 0..4 and then an insertion of 0..2.
        // Empty input inserts a range of zero.
        val dataCount = mData.count()
        mData.clear()
        notifyItemRangeRemoved(0, dataCount)
        mData.addAll(data)
        notifyItemRangeInserted(0, data.count())
    }

    /*
     * When an item is dragged, notify the adapter, so that it can reorder the items in the list.
     */
    fun onItemMove(
        fromPosition: Int,
        toPosition: Int,
    ) {
        // Moves the entry, giving the same order as the move reported by
        // notifyItemMoved for adjacent and non-adjacent positions alike.
        val item = mData.removeAt(fromPosition)
        // Moving from 1 to 3 in [A,B,C,D] removes B to give [A,C,D], then inserts at 3 to give
        // [A,C,D,B]. Both positions must be valid indices, or the list calls throw.
        mData.add(toPosition, item)
        notifyItemMoved(fromPosition, toPosition)
    }

    fun getData() = mData

    fun setOnStartDragListener(listener: OnStartDragListener) {
        this.mDragListener = listener
    }

    /**
     * The layout resource id serves as the view type, so every row shares one type.
     */
    override fun getItemViewType(position: Int): Int = R.layout.vh_edit_tunlist_detail_sorting

    inner class EditTunListSortingViewHolder(
        val binding: VhEditTunlistDetailSortingBinding,
        item: View = binding.root,
    ) : RecyclerView.ViewHolder(item), ItemTouchHelperViewHolder {
        /**
         * The placeholder is decoded once per view holder, on its first bind. Its 8dp corner
         * radius matches the radius given to the Glide transformation below.
         */
        private val placeholder: RoundedBitmapDrawable by lazy {
            val bitmapDrawable =
                BitmapFactory.decodeResource(
                    itemView.resources,
                    R.drawable.ic_place_holder,
                ).let { bitmap ->
                    RoundedBitmapDrawableFactory.create(itemView.resources, bitmap)
                        .also {
                            it.cornerRadius = 8.dp.toFloat()
                        }
                }
            return@lazy bitmapDrawable
        }

        @SuppressLint("ClickableViewAccessibility")
        fun bind(
            data: TunListStoryResponseModel,
            listener: OnStartDragListener?,
        ) {
            // Glide center-crops the image first and then rounds its corners, and shows the
            // rounded placeholder until the load finishes.
            Glide.with(itemView.context)
                .load(data.imageUrl)
                .apply(
                    RequestOptions()
                        .centerCrop()
                        .placeholder(placeholder)
                        .transform(RoundedCornersTransformation(8.dpi, 0)),
                )
                .into(binding.imageViewStory)

            binding.textViewTitle.text = data.title
            binding.textViewWriterName.text = data.writerName

            // GONE, not INVISIBLE, so a hidden badge takes up no space.
            binding.badgeEnd.visibility =
                when (data.isEnd) {
                    true -> View.VISIBLE
                    false -> View.GONE
                }

            // The drag starts on ACTION_DOWN, with no long press needed. Returning false leaves
            // the event unconsumed. Each bind replaces the previous touch listener, so a recycled
            // row always drags its current holder.
            binding.iconSortChapter.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_DOWN && listener != null) {
                    listener.onStartDrag(this)
                }
                return@setOnTouchListener false
            }
        }

        /*
         * Called when the item is picked up. This highlights the item view, so that
         * the user knows what item is being dragged.
         */
        override fun onItemSelected() {
            // setBackgroundColor replaces the view's whole background. onItemCleared later sets it
            // to transparent rather than to whatever the layout had.
            itemView.setBackgroundColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.colorViewHolderItemSelected,
                ),
            )
            itemView.elevation = 4f
        }

        /*
         * Called when drag and drop is finished. This returns the item back
         * to its original style.
         */
        override fun onItemCleared() {
            itemView.setBackgroundColor(Color.TRANSPARENT)
            itemView.elevation = 0f
        }
    }

    /*
     * Listener injected into EditTunListSortingViewHolder by EditTunListSortingAdapter,
     * so we know when we should initialize a drag from the sort handle.
     */
    interface OnStartDragListener {
        fun onStartDrag(viewHolder: RecyclerView.ViewHolder)
    }
}
