/*
 * Feeds a RecyclerView of quote backgrounds from one mutable list: a photo-picker row first, then
 * seventeen bundled drawables, with an optional story photo inserted second. Each item's type
 * ordinal serves as its view type, which onCreateViewHolder maps back through ShareQuoteItem.Type
 * to choose a holder. onBindViewHolder then wires every holder to the single constructor callback,
 * so each tap reaches the owner as a QuoteBackgroundActionListener event.
 */
package com.melnevex.tunwalai.android.activity.qoute.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.tunwalai.android.activity.qoute.ShareQuoteItem
import com.melnevex.tunwalai.android.databinding.ItemQuoteBackgroundListBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.inflater
import com.melnevex.tunwalai.android.kotlin.inflate

class QuoteBackgroundListAdapter(private val onActionListener: (QuoteBackgroundActionListener) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Index 0 must stay the picker, because setStoryPhoto checks index 1 on the assumption that
     * the picker sits at 0 and the list holds at least two items.
     */
    private val items: MutableList<ShareQuoteItem> =
        mutableListOf(
            ShareQuoteItem.PickPhoto(),
            ShareQuoteItem.BackgroundPhoto(R.drawable.bg_quote_1),
            ShareQuoteItem.BackgroundPhoto(R.drawable.bg_quote_2),
            ShareQuoteItem.BackgroundPhoto(R.drawable.bg_quote_3),
            ShareQuoteItem.BackgroundPhoto(R.drawable.bg_quote_4),
            ShareQuoteItem.BackgroundPhoto(R.drawable.bg_quote_5),
            ShareQuoteItem.BackgroundPhoto(R.drawable.bg_quote_6),
            ShareQuoteItem.BackgroundPhoto(R.drawable.bg_quote_7),
            ShareQuoteItem.BackgroundPhoto(R.drawable.bg_quote_8),
            ShareQuoteItem.BackgroundPhoto(R.drawable.bg_quote_9),
            ShareQuoteItem.BackgroundPhoto(R.drawable.bg_quote_10),
            ShareQuoteItem.BackgroundPhoto(R.drawable.bg_quote_11),
            ShareQuoteItem.BackgroundPhoto(R.drawable.bg_quote_12),
            ShareQuoteItem.BackgroundPhoto(R.drawable.bg_quote_13),
            ShareQuoteItem.BackgroundPhoto(R.drawable.bg_quote_14),
            ShareQuoteItem.BackgroundPhoto(R.drawable.bg_quote_15),
            ShareQuoteItem.BackgroundPhoto(R.drawable.bg_quote_16),
            ShareQuoteItem.BackgroundPhoto(R.drawable.bg_quote_17)
        )

    fun setStoryPhoto(imageUrl: String) {
        // The story photo sits right after the picker and is only added once
        if (items[1] !is ShareQuoteItem.StoryPhoto) {
            // Inserting shifts every background down one: bg_quote_1 moves from index 1 to 2 and
            // the count grows from 18 to 19. A later call with another URL leaves the first story
            // photo in place.
            items.add(1, ShareQuoteItem.StoryPhoto(imageUrl))
        }
        // Runs even when nothing was inserted, and the full refresh also covers the shifted
        // positions of all later rows.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = parent.context.inflater
        // viewType is used as an index into Type.values(), so getItemViewType must return that
        // enum's ordinal; any out-of-range value throws.
        val type = ShareQuoteItem.Type.values()[viewType]
        return when (type) {
            ShareQuoteItem.Type.PICK_PHOTO -> QuotePickPhotoViewHolder(parent.inflate(R.layout.item_quote_photo_picker_list))
            // Background and story rows share one binding layout but get different holder classes,
            // which lets the bind step tell them apart.
            ShareQuoteItem.Type.BACKGROUND_PHOTO -> QuoteBackgroundPhotoViewHolder(
                ItemQuoteBackgroundListBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )
            ShareQuoteItem.Type.STORY_PHOTO -> QuoteStoryPhotoViewHolder(
                ItemQuoteBackgroundListBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each branch binds only when the holder class matches the item, so a mismatched holder is
        // left unbound rather than cast.
        when (val item = items[position]) {
            is ShareQuoteItem.PickPhoto -> if (holder is QuotePickPhotoViewHolder)
                holder.bind(onActionListener)
            is ShareQuoteItem.BackgroundPhoto -> if (holder is QuoteBackgroundPhotoViewHolder)
                holder.bind(item, onActionListener)
            is ShareQuoteItem.StoryPhoto -> if (holder is QuoteStoryPhotoViewHolder)
                holder.bind(item, onActionListener)
        }
    }

    override fun getItemCount() = items.size
    override fun getItemViewType(position: Int) = items[position].getTypeOrdinal()
}
