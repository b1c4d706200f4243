/*
 * Inflates social_image_layout itself and shows a circular icon with a label picked by the row's
 * adapter position. The label list is therefore tied to a fixed order of rows. The views are found
 * once in init, setInfo fills them on each bind, and setOnItemClickListener reports the position
 * as both the item and the position.
 */
package com.melnevex.lib.chatnovel.viewholder

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.lib.chatnovel.R
import com.melnevex.lib.chatnovel.interfaceclass.OnItemClickListener

class OthersImageViewHolder(context: Context, parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(context).inflate(R.layout.social_image_layout, parent, false)
) {

    /**
     * Null until initView runs from init. It stays null if the layout has no view with that id,
     * and then setInfo skips it.
     */
    var mImage: ImageView? = null
    var mTextName: TextView? = null

    init {
        initView()
    }

    fun setInfo(info: Drawable) {

        mImage?.let {
            Glide.with(itemView)
                .load(info)
                .apply(RequestOptions.centerCropTransform().circleCrop())
                .into(it)
        }

        mTextName?.let {
            // Labels follow row order: positions 0 to 4 use string resources and 5 to 7 use fixed
            // literals. Any other value, including -1 when the holder has no position, falls to
            // the last literal.
            val message = when (adapterPosition) {
                0 -> itemView.context.getString(R.string.social_narrator)
                1 -> itemView.context.getString(R.string.social_misscall)
                2 -> itemView.context.getString(R.string.social_not_respond)
                3 -> itemView.context.getString(R.string.social_call)
                4 -> itemView.context.getString(R.string.social_gif)
                5 -> "Tunbook"
                6 -> "Tunwitter"
                7 -> "Tunstagram"
                else -> "Youtube"
            }

            it.text = message
        }
    }

    fun setOnItemClickListener(callback: OnItemClickListener<Int>) {
        itemView.setOnClickListener {
            // The position doubles as the item, so the callback tells rows apart only by where
            // they sit.
            callback.onClicked(adapterPosition, adapterPosition)
        }
    }

    fun initView() {
        mImage = itemView.findViewById(R.id.circleImageView_characterImage_characterImageViewHolder)
        mTextName = itemView.findViewById(R.id.text_add_name)
    }
}
