/*
 * Shows a writer's note with the writer's avatar, name and a follow button, and stays hidden until
 * a non-empty note is set. Callers push data in through setWriterProfile and setWriterNote and
 * register callbacks through the listener setters. Clicks on the avatar or the name go to the
 * writer-click callback. A follow click puts the button into loading and reports the current
 * following state. The button stays loading until the next setWriterProfile call stops it and
 * restyles it.
 */
package com.melnevex.tunwalai.android.widget

import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.melnevex.shared.models.WriterProfileModel
import com.melnevex.tunwalai.android.databinding.WidgetWritersNoteReaderBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.inflater
import com.melnevex.tunwalai.android.kotlin.visible

class WriterNoteReaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: WidgetWritersNoteReaderBinding

    private var mWritersNote: String? = null
    private var mFollowListener: ((isFollow: Boolean) -> Unit)? = null
    private var mWriterClickListener: (() -> Unit)? = null
    private var mWriterProfile: WriterProfileModel? = null

    init {
        binding = WidgetWritersNoteReaderBinding.inflate(context.inflater, this, true)
        // Hidden by default so an empty note never shows. Edit mode shows it again so the layout
        // preview has something to draw.
        gone()

        if (isInEditMode) visible()

        binding.buttonFollow.setOnClickListener {
            // With no follow listener set, a click does nothing and the button never enters
            // loading.
            mFollowListener?.apply {
                // Loading is only cleared by setWriterProfile, so the caller must push a profile
                // again after handling the follow.
                binding.buttonFollow.startLoading()
                // Passes the state before the click, letting the caller choose between follow and
                // unfollow. With no profile yet, or a null isFollowing, it passes false.
                invoke(mWriterProfile?.isFollowing ?: false)
            }
        }

        binding.imageViewWritersNote.setOnClickListener { mWriterClickListener?.invoke() }
        binding.textViewWriterTitle.setOnClickListener { mWriterClickListener?.invoke() }
    }

    fun setWriterProfile(writerProfile: WriterProfileModel) {
        // Ends any loading that a follow click started.
        binding.buttonFollow.stopLoading()
        mWriterProfile = writerProfile

        // With a null imageUrl, the image, frame and badge keep whatever an earlier profile set.
        writerProfile.profile.imageUrl?.let { imageUrl ->
            binding.imageViewWritersNote.apply {
                setImageUrl(imageUrl)
                setFrameUrl(writerProfile.profile.profileAssets?.profileFrameUrl.orEmpty())
                setBadgeUrl(writerProfile.profile.profileAssets?.profileBadgeUrl.orEmpty())
            }
        }

        binding.textViewWriterTitle.text = writerProfile.profile.displayName

        // isFollowing is nullable, and null falls into the not-following style.
        if (writerProfile.isFollowing == true) {
            binding.buttonFollow.setButtonText(context.getString(R.string.text_button_following))
            binding.buttonFollow.setBackgroundResource(R.drawable.background_button_tunwalai_secondary)
            binding.buttonFollow.setTextColor(ContextCompat.getColor(context, com.melnevex.shared.models.R.color.colorTextBrown))
            binding.buttonFollow.setProgressColor(ContextCompat.getColor(context, com.melnevex.shared.models.R.color.colorTunwalaiPrimary))
        } else {
            binding.buttonFollow.setButtonText(context.getString(R.string.text_button_follow))
            binding.buttonFollow.setBackgroundResource(R.drawable.background_oval_button_tunwalai_primary)
            binding.buttonFollow.setTextColor(ContextCompat.getColor(context, com.melnevex.shared.models.R.color.colorTextWhite))
            binding.buttonFollow.setProgressColor(ContextCompat.getColor(context, com.melnevex.shared.models.R.color.colorTextWhite))
        }
    }

    fun setWriterNote(writersNote: String?) {
        // A null or empty note hides the whole widget and leaves the previous text in place.
        if (writersNote == null || writersNote.isEmpty()) {
            gone()
        } else {
            visible()

            mWritersNote = writersNote
            binding.textViewWriterNote.text = writersNote
        }
    }

    fun setOnWriterClickListener(listener: (() -> Unit)) {
        this.mWriterClickListener = listener
    }

    fun setOnFollowClickListener(listener: ((isFollow: Boolean) -> Unit)) {
        this.mFollowListener = listener
        // The enable and the animator are applied on a later pass of the button's message queue,
        // and only once a follow listener exists.
        binding.buttonFollow.post {
            binding.buttonFollow.isEnabled = true
            binding.buttonFollow.stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.drawable.button_state_list_animator)
        }
    }

    fun setFollowButtonVisibility(visibility: Int) {
        binding.buttonFollow.visibility = visibility
    }

    fun setTextColor(@ColorInt color: Int) {
        binding.textViewWriterTitle.setTextColor(color)
        binding.textViewWriterNote.setTextColor(color)
    }
}
