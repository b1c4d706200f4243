/*
 * Shows a fixed list of CategorySearchModel items as rows with the story title, writer nickname,
 * badges, cover image and an add button that reports the row's item to a listener. The adapter
 * holds the listener and hands it to each ViewHolder on every bind. Rows bound before
 * setClickListener is called capture null, so their add buttons do nothing until they are bound
 * again.
 */
package com.melnevex.tunwalai.android.flow.tunlist.addstory

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.tunwalai.android.databinding.VhAddNovelTunlistBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.model.category.CategorySearchModel

class TunlistAddStoryAdapter(private val items: List<CategorySearchModel>) :
    RecyclerView.Adapter<TunlistAddStoryAdapter.ViewHolder>() {

    /**
     * Stays null until setClickListener is called.
     */
    private var mListener: OnClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            VhAddNovelTunlistBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position], mListener)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun setClickListener(listener: OnClickListener) {
        mListener = listener
    }

    interface OnClickListener {
        fun addToLib(model: CategorySearchModel)
    }

    class ViewHolder(private val binding: VhAddNovelTunlistBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(data: CategorySearchModel, listener: OnClickListener?) {
            binding.textViewTunlistName.text = data.storyTitle
            binding.textViewDesc.text = data.writerNickname
            // The badge is hidden only for NoneExclusive. A null exclusiveType compares unequal,
            // so the badge shows, and the next line gives it resource id 0.
            binding.badgeExclusive.isVisible = data.exclusiveType != ExclusiveType.NoneExclusive
            binding.badgeExclusive.setImageResource(data.exclusiveType?.drawableRes ?: 0)
            // Glide centre-crops the cover, caches both the source and the transformed image on
            // disk, and shows the placeholder until the load finishes.
            Glide.with(itemView.context)
                .load(data.storyImageUrl)
                .apply(RequestOptions.centerCropTransform())
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                .apply(
                    RequestOptions()
                        .placeholder(R.drawable.ic_place_holder)
                )
                .into(binding.imageViewCover)
            binding.imageViewEndBadge.isVisible = data.isEnd
            // The lambda keeps the listener passed at bind time, not the adapter's current field.
            binding.textViewAdd.setOnClickListener {
                listener?.addToLib(data)
            }
            binding.imageViewContentType.setImageResource(data.getTDisplayContentType().drawableRes)
        }
    }
}
