/*
 * Shows the stories of a tun list in a RecyclerView, one row layout per story, and sends row taps
 * to the caller's OnClickListener. The caller pushes the full list plus an owner flag through
 * submitData, which replaces the stored rows and redraws them all. Each bind loads the cover with
 * Glide, sets the badges and then fills the texts: owners see unavailable stories as gray italic
 * "removed" rows that cannot be tapped, while everyone else always gets the normal row.
 */
package com.melnevex.tunwalai.android.flow.tunlist.detail

import android.annotation.SuppressLint
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.models.tunlist.TunListStoryResponseModel
import com.melnevex.tunwalai.android.databinding.VhTunlistDetailItemBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.noveltap.utils.dp

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class TunListDetailAdapter(
    private val onClickListener: OnClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val mData: MutableList<TunListStoryResponseModel> = mutableListOf()
    /**
     * Applies to every row at once, so it is only changed in submitData together with a full
     * refresh.
     */
    private var isOwner: Boolean = false

    private inner class TunListDetailViewHolder(private val binding: VhTunlistDetailItemBinding) :
            RecyclerView.ViewHolder(binding.root) {
        /**
         * The layout's original styling is captured once per holder so that dataVisible can undo
         * the gray italic look when a recycled "removed" row is bound to an available story.
         */
        private val defaultTitleTypeface = binding.textViewTitle.typeface
        private val defaultTitleColors = binding.textViewTitle.textColors
        private val defaultWriterTypeface = binding.textViewWriterName.typeface
        private val defaultWriterColors = binding.textViewWriterName.textColors

        /**
         * Built on first use and then reused by every bind of this holder: the placeholder bitmap
         * is decoded once and given an 8 dp corner radius.
         */
        private val placeholder by lazy {
            RoundedBitmapDrawableFactory.create(
                itemView.context.resources,
                BitmapFactory.decodeResource(itemView.context.resources, R.drawable.ic_place_holder)
            ).also { it.cornerRadius = 8.dp }
        }

        fun bind(data: TunListStoryResponseModel, onClickListener: OnClickListener) {
            binding.apply {
                iconMore.gone()
                // The badge shows for any value other than NoneExclusive, and the image falls back
                // to resource 0 when the type is null.
                badgeExclusive.isVisible = data.exclusiveType != ExclusiveType.NoneExclusive
                badgeExclusive.setImageResource(data.exclusiveType?.drawableRes ?: 0)

                Glide.with(itemView.context)
                    .load(data.imageUrl)
                    .apply(
                        RequestOptions().placeholder(placeholder)
                            .transform(CenterCrop(), RoundedCornersTransformation(8, 0))
                    )
                    .into(imageViewStory)

                // Only owners get the unavailable branch; for non-owners isAvailable is ignored
                // and every story is shown normally.
                if (isOwner) {
                    if (data.isAvailable) {
                        dataVisible(model = data)
                    }
                    else {
                        // Story is no longer available: show the "removed" texts in gray italics
                        root.setOnClickListener(null)
                        badgeEnd.gone()
                        textViewDescription.gone()

                        textViewTitle.setTextColor(
                            ContextCompat.getColor(
                                itemView.context,
                                com.melnevex.shared.models.R.color.colorGray600
                            )
                        )
                        textViewTitle.text = itemView.context.getString(R.string.text_removed_title_name)
                        textViewTitle.setTypeface(
                                textViewTitle.typeface,
                                Typeface.ITALIC
                        )

                        textViewWriterName.setTextColor(
                                ContextCompat.getColor(
                                        itemView.context,
                                        com.melnevex.shared.models.R.color.colorGray600
                                )
                        )
                        textViewWriterName.text = itemView.context.getString(R.string.text_removed_writer_name)
                        textViewWriterName.setTypeface(
                                textViewTitle.typeface,
                                Typeface.ITALIC
                        )
                    }
                }
                else {
                    dataVisible(model = data)
                }

                // Set after either branch, so the content type icon appears on removed rows too.
                imageViewContentType.setImageResource(data.tDisplayContentType.drawableRes)
            }
        }

        /**
         * Resets every field that the removed branch changes (visibility, text, typeface, color,
         * click handler), so a row never keeps styling from an earlier bind.
         */
        private fun dataVisible(model: TunListStoryResponseModel) {
            binding.apply {
                badgeEnd.isVisible = model.isEnd
                textViewTitle.text = model.title
                textViewWriterName.text = model.writerName
                textViewDescription.text = model.synopsis
                textViewDescription.isVisible = true
                textViewTitle.typeface = defaultTitleTypeface
                textViewTitle.setTextColor(defaultTitleColors)
                textViewWriterName.typeface = defaultWriterTypeface
                textViewWriterName.setTextColor(defaultWriterColors)

                root.setOnClickListener {
                    onClickListener.onItemClick(model)
                }
            }
        }
    }

    interface OnClickListener {
        fun onItemClick(model: TunListStoryResponseModel)
    }

    /**
     * Every position gets the same view type, the row layout's id, so all holders come from the
     * one layout.
     */
    override fun getItemViewType(viewType: Int): Int {
        return R.layout.vh_tunlist_detail_item
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return TunListDetailViewHolder(
            VhTunlistDetailItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The adapter is typed on the base ViewHolder, so the cast is checked before binding.
        if (holder is TunListDetailViewHolder) {
            holder.bind(mData[position], onClickListener)
        }
    }

    override fun getItemCount(): Int = mData.size

    @SuppressLint("NotifyDataSetChanged")
    fun submitData(data: List<TunListStoryResponseModel>, isOwner: Boolean) {
        // The flag is stored before notifyDataSetChanged so that the rebinding that follows reads
        // the new value.
        this.isOwner = isOwner

        // The list is replaced, not merged: an empty input leaves the adapter with no rows.
        mData.clear()
        mData.addAll(data)
        notifyDataSetChanged()
    }
}
