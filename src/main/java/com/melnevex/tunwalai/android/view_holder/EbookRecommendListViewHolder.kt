/*
 * Binds one recommended e-book, showing its cover, its title and optionally its author in a
 * caller-supplied colour. When the cover finishes loading, the hosting activity's postponed enter
 * transition is resumed. A click first notifies the adapter's listener through onAutoOff, then
 * opens the e-book detail screen with the tracking source and the recommendation tag.
 */
package com.melnevex.tunwalai.android.view_holder

import android.graphics.drawable.Drawable
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.melnevex.shared.models.ebook.EbookCategoryInfo
import com.melnevex.tunwalai.android.adapter.ReaderRecommendAdapter
import com.melnevex.tunwalai.android.databinding.VhEbookRecommendListItemBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.utils.ActivityNavigate

/**
 * textColor is a colour resource id, resolved through ContextCompat for both text views.
 */
class EbookRecommendListViewHolder(val binding: VhEbookRecommendListItemBinding, val textColor: Int)
    : RecyclerView.ViewHolder(binding.root) {

    var mData: EbookCategoryInfo? = null

    fun bind(mData: EbookCategoryInfo?, isShowAuthor: Boolean, source: AmplitudeTrackingController.EventSource?, boolean: String?, listener: ReaderRecommendAdapter.onEbookRecommendListener?) {
        this.mData = mData

        Glide.with(itemView)
                .load(mData?.coverImageUrl)
                .listener(object : RequestListener<Drawable> {
                    // Returning false lets Glide carry on with its usual failure handling on the
                    // target.
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                        return false
                    }

                    // This cast requires the item view's context to be an AppCompatActivity and
                    // throws a ClassCastException otherwise. Returning false still lets Glide set
                    // the drawable.
                    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                        (itemView.context as AppCompatActivity).supportStartPostponedEnterTransition()
                        return false
                    }

                })
                .apply(RequestOptions()
                        .placeholder(R.drawable.cover)
                        .centerCrop())
                .into(binding.imageViewCover)

        binding.textViewTitle.text = mData?.title
        binding.textViewTitle.setTextColor(ContextCompat.getColor(itemView.context, textColor))
        binding.textViewWriterName.setTextColor(ContextCompat.getColor(itemView.context, textColor))

        // When isShowAuthor is true the writer name is hidden; otherwise it is shown with
        // authorName. Both branches set visibility because the holder is reused.
        if (isShowAuthor) {
            binding.textViewWriterName.visibility = View.GONE
        } else {
            binding.textViewWriterName.visibility = View.VISIBLE
            binding.textViewWriterName.text = mData?.authorName
        }

        itemView.setOnClickListener {
            listener?.onAutoOff()
            // The id is passed as a string, and the boolean argument is passed on as
            // eventRecommend.
            ActivityNavigate.getInstance().onOpenEbookDetailActivity(itemView.context, mData?.id?.toString(), null, mData?.coverImageUrl, null, source, eventRecommend = boolean)
        }
    }

}
