/*
 * Binds one recommended writer into a row: name, avatar with frame and badge, and a follow button
 * whose text, background, text colour and progress colour depend on whether the writer is already
 * followed. Taps on the avatar or the name pass the writer's numeric id to the adapter's listener.
 * A tap on follow puts the button into its loading state and then calls the listener. bind also
 * resets the button and reassigns every click handler, so each reuse of the holder must go through
 * it.
 */
package com.melnevex.tunwalai.android.view_holder

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.R
import com.melnevex.shared.models.WriterProfileModel
import com.melnevex.tunwalai.android.adapter.ReaderRecommendAdapter
import com.melnevex.tunwalai.android.databinding.VhRecommendWriterInfoBinding

class ReaderRecommendInfoViewHolder(val binding: VhRecommendWriterInfoBinding) : RecyclerView.ViewHolder(binding.root) {


    fun bind(model: WriterProfileModel?, listener: ReaderRecommendAdapter.OnFollowClickListener?) {
        // Clears any loading state left by a follow tap made while this recycled holder showed
        // earlier data.
        binding.buttonFollow.stopLoading()
        binding.textViewWriterName.setText( model?.profile?.displayName ?: "")
        binding.textViewWriterName.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorWhite))
        // The frame and badge are set only when an image URL is present, and each defaults to an
        // empty string.
        model?.profile?.imageUrl?.let {
            binding.imageViewAvatar.setImageUrl(it)
            binding.imageViewAvatar.setFrameUrl(model?.profile?.profileAssets?.profileFrameUrl ?: "")
            binding.imageViewAvatar.setBadgeUrl(model?.profile?.profileAssets?.profileBadgeUrl ?: "")

        }

        // A null model is styled as not followed.
        if (model != null && model.isFollowing) {
            binding.buttonFollow.setButtonText(itemView.context.getString(com.melnevex.tunwalai.android.dev.ezy.R.string.text_button_following))
            binding.buttonFollow.setBackgroundResource(com.melnevex.tunwalai.android.dev.ezy.R.drawable.background_button_tunwalai_secondary)
            binding.buttonFollow.setTextColor(ContextCompat.getColor(itemView.context, com.melnevex.tunwalai.android.dev.ezy.R.color.color_text_button_secondary))
            binding.buttonFollow.setProgressColor(ContextCompat.getColor(itemView.context, R.color.colorTunwalaiPrimary))
        } else {
            binding.buttonFollow.setButtonText(itemView.context.getString(com.melnevex.tunwalai.android.dev.ezy.R.string.text_button_follow))
            binding.buttonFollow.setBackgroundResource(com.melnevex.tunwalai.android.dev.ezy.R.drawable.background_oval_button_tunwalai_primary)
            binding.buttonFollow.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorMainScreenNight))
            binding.buttonFollow.setProgressColor(ContextCompat.getColor(itemView.context, R.color.colorWhite))
        }
        // These handlers capture this bind's model; when there is no numeric id, the listener
        // receives an empty string.
        binding.imageViewAvatar.setOnClickListener {
            listener?.onToWriter(model?.profile?.melnevexNumericId ?: "")
        }

        binding.textViewWriterName.setOnClickListener {
            listener?.onToWriter(model?.profile?.melnevexNumericId ?: "")
        }

        binding.buttonFollow.setOnClickListener {
            // The listener gets no model or position, and the spinner keeps running until a later
            // bind stops it.
            binding.buttonFollow.startLoading()
            listener?.onFollowClick()
        }


    }


}
