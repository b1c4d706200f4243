/*
 * Shows one GIF search Result as an animated thumbnail and forwards clicks to an optional
 * listener. The listener receives the Result and its adapter position.
 */
package com.melnevex.lib.chatnovel.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.lib.chatnovel.R
import com.melnevex.lib.chatnovel.databinding.VhGifSearchItemBinding
import com.melnevex.lib.chatnovel.interfaceclass.OnItemClickListener
import com.ixdarex.android.core.model.impl.Result

class GifSearchViewHolder(
    val binding: VhGifSearchItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(data: Result, listener: OnItemClickListener<Result>?) {
        // Only the first entry of medias is used, looked up by the GIF_TINY key. medias must not
        // be empty, because first() throws on an empty list.
        Glide.with(itemView)
            .asGif()
            .load(data.medias.first()["GIF_TINY"].url)
            .apply(RequestOptions().placeholder(R.drawable.ic_place_holder))
            .into(binding.imageViewGif)

        itemView.setOnClickListener { listener?.onClicked(data, adapterPosition) }
    }
}
