/*
 * Shows tun list stories in a RecyclerView for editing, with an optional trailing row that offers
 * to add a story. submitData replaces the whole backing list, shows the trailing row only when
 * that list is non-empty, and redraws every row. getItemViewType returns a layout id and
 * onCreateViewHolder maps that id back to a holder class. Story rows show the cover, badges and
 * text, or a grey italic "removed" look for unavailable stories, and pass taps to the optional
 * OnClickListener.
 */
package com.melnevex.tunwalai.android.flow.tunlist.edit_detail

import android.annotation.SuppressLint
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.models.tunlist.TunListStoryResponseModel
import com.melnevex.tunwalai.android.databinding.VhEditTunlistDetailAddStoryBinding
import com.melnevex.tunwalai.android.databinding.VhEditTunlistDetailItemBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.noveltap.utils.dp

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class EditTunListDetailAdapter(
    private val listener: OnClickListener? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list for story rows; only submitData changes its contents.
     */
    private val mData = mutableListOf<TunListStoryResponseModel>()
    /**
     * Public, so it can be set outside submitData. With an empty list and true, the count is 1,
     * and position 0 equals the data count, so that single row is the add-story row.
     */
    var isShowCreateTunList: Boolean = false

    /**
     * viewType is the layout resource id returned by getItemViewType; any id other than the
     * add-story layout gets a story holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            R.layout.vh_edit_tunlist_detail_add_story -> {
                val itemBinding =
                    VhEditTunlistDetailAddStoryBinding.inflate(inflater, parent, false)
                AddStoryToTunListViewHolder(itemBinding)
            }
            else -> {
                val itemBinding =
                    VhEditTunlistDetailItemBinding.inflate(inflater, parent, false)
                TunListDetailViewHolder(itemBinding)
            }
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The holder's type decides the binding, so the trailing add row never reads mData.
        when (holder) {
            is TunListDetailViewHolder -> holder.bind(mData[position], listener)
            is AddStoryToTunListViewHolder -> holder.bind(listener)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            // Example: with 3 stories and the add row shown, the count is 4. Positions 0 to 2 are
            // stories, and position 3 equals mData.count(), so it gets the add-story layout.
            position == mData.count() -> R.layout.vh_edit_tunlist_detail_add_story
            else -> R.layout.vh_edit_tunlist_detail_item
        }
    }

    // One extra trailing row for the "add story" button when it is shown
    override fun getItemCount(): Int {
        return mData.count() + if (isShowCreateTunList)1 else 0
    }

    fun submitData(data: List<TunListStoryResponseModel>) {
        mData.clear()
        mData.addAll(data)
        // Submitting an empty list also hides the add row, so the list shows no rows at all.
        isShowCreateTunList = mData.isNotEmpty()
        notifyDataSetChanged()
    }

    inner class AddStoryToTunListViewHolder(private val binding: VhEditTunlistDetailAddStoryBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(listener: OnClickListener?) {
            binding.buttonAddStory.setOnClickListener {
                listener?.onAddStoryClick()
            }
        }
    }

    inner class TunListDetailViewHolder(private val binding: VhEditTunlistDetailItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Captured once from the freshly inflated layout, so a recycled row that last showed the
         * removed style can get its original look back.
         */
        private val defaultTitleTypeface = binding.textViewTitle.typeface
        private val defaultTitleColors = binding.textViewTitle.textColors
        private val defaultWriterTypeface = binding.textViewWriterName.typeface
        private val defaultWriterColors = binding.textViewWriterName.textColors
        /**
         * Decoded once per holder, on first use in bind, and given 8 dp rounded corners to match
         * the image shape.
         */
        private val placeholder by lazy {
            val placeholder =
                RoundedBitmapDrawableFactory.create(
                    itemView.context.resources,
                    BitmapFactory.decodeResource(itemView.context.resources, R.drawable.ic_place_holder)
                )
            placeholder.cornerRadius = 8.dp()
            placeholder
        }
        @SuppressLint("WrongConstant")
        fun bind(data: TunListStoryResponseModel, listener: OnClickListener?) {
            // Centre-crops the cover, then rounds it with radius 8 and margin 0; the placeholder
            // shows until the load finishes.
            Glide.with(itemView.context)
                .load(data.imageUrl)
                .apply(
                    RequestOptions().placeholder(placeholder).transform(
                        CenterCrop(),
                        RoundedCornersTransformation(8, 0)
                    )
                )
                .into(binding.imageViewStory)
            binding.imageViewMore.visibility = if (data.isAvailable) View.VISIBLE else View.GONE
            binding.badgeExclusive.visibility =
                if (data.exclusiveType != ExclusiveType.NoneExclusive) View.VISIBLE else View.GONE
            // A null exclusiveType passes resource 0, which leaves the badge with no image.
            binding.badgeExclusive.setImageResource(data.exclusiveType?.drawableRes ?: 0)
            // Holders are reused, so the available branch resets text, visibility, typeface,
            // colour and both click listeners that an earlier removed binding may have changed.
            if (data.isAvailable) {
                binding.badgeEnd.visibility = if (data.isEnd) View.VISIBLE else View.GONE
                binding.textViewTitle.text = data.title
                binding.textViewWriterName.text = data.writerName
                binding.textViewDescription.text = data.synopsis
                binding.textViewDescription.visibility = View.VISIBLE
                binding.textViewTitle.typeface = defaultTitleTypeface
                binding.textViewTitle.setTextColor(defaultTitleColors)
                binding.textViewWriterName.typeface = defaultWriterTypeface
                binding.textViewWriterName.setTextColor(defaultWriterColors)
                binding.imageViewMore.setOnClickListener {
                    listener?.onIconMoreClick(data)
                }
                binding.root.setOnClickListener {
                    listener?.onItemClick(data)
                }
            } else {
                // Removed rows stop responding to taps. The more icon was already hidden above,
                // because isAvailable is false.
                binding.root.setOnClickListener(null)
                binding.badgeEnd.gone()
                binding.textViewDescription.gone()
                binding.textViewTitle.setTextColor(ContextCompat.getColor(itemView.context, com.melnevex.shared.models.R.color.colorGray600))
                binding.textViewTitle.text = itemView.context.getString(R.string.text_removed_title_name)
                // Italic is added on top of the current typeface; a later available bind restores
                // the saved defaults.
                binding.textViewTitle.setTypeface(binding.textViewTitle.typeface, Typeface.ITALIC)
                binding.textViewWriterName.setTextColor(ContextCompat.getColor(itemView.context, com.melnevex.shared.models.R.color.colorGray600))
                binding.textViewWriterName.text = itemView.context.getString(R.string.text_removed_writer_name)
                binding.textViewWriterName.setTypeface(binding.textViewTitle.typeface, Typeface.ITALIC)
            }
            // Runs in both branches, so the content-type icon always matches the bound story.
            binding.imageViewContentType.setImageResource(data.tDisplayContentType.drawableRes)
        }
    }



    /**
     * Callbacks for row actions; the adapter's listener is nullable, so each callback fires only
     * when a listener is given.
     */
    interface OnClickListener {
        fun onIconMoreClick(story: TunListStoryResponseModel)
        fun onAddStoryClick()
        fun onItemClick(story: TunListStoryResponseModel)
    }
}
