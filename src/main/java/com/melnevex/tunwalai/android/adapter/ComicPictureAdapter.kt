/*
 * Shows each comic image as a RecyclerView row. Glide loads it from the network address when a
 * connection is available and from the stored local path otherwise.
 */
package com.melnevex.tunwalai.android.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.comic.ComicContent
import com.melnevex.shared.utils.InternetConnectionUtil
import com.melnevex.tunwalai.android.databinding.ComicPictureItemBinding
import com.melnevex.tunwalai.android.dev.ezy.R

class ComicPictureAdapter :
    RecyclerView.Adapter<ComicPictureAdapter.ViewHolder>() {

    private var data = mutableListOf<ComicContent>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ComicPictureItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(data[position], null)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    class ViewHolder(val binding: ComicPictureItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(data: ComicContent, listener: OnClickListener?) {

            // Connectivity is checked on every bind, so a row rebound after going offline switches
            // to the local file.
            val link =
                if (InternetConnectionUtil.isCurrentInternetAvailable(itemView.context)) data.imageUrl else data.localImagePath

            // A placeholder shows until loading finishes. Caching both the source data and the
            // decoded result on disk lets later loads of the same link skip the download.
            Glide.with(itemView).load(link).apply(
                RequestOptions().placeholder(R.drawable.ic_place_holder)
            )
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.imageView)



        }
    }

    interface OnClickListener {

    }

    /**
     * Replaces the whole list with the given images and redraws every row, and an empty input
     * leaves no rows.
     */
    fun submitData(dat: List<ComicContent>) {
        data.clear()
        if (dat.isEmpty()) data = dat.toMutableList()
        else data.addAll(dat.toMutableList())
        notifyDataSetChanged()
    }
}
