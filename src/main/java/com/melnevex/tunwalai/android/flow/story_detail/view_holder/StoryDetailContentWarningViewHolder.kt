/*
 * Shows a story's content-warning tags behind a spoiler label that the user can expand or
 * collapse. bind() stores the current expanded flag, fills the adapter and installs a click
 * listener. checkVisibleState() switches the label, the tag list, the button text and the arrow
 * angle together. A click computes the flipped state, applies it, stores it, then reports it
 * through the callback so the caller can pass it back on the next bind.
 */
package com.melnevex.tunwalai.android.flow.story_detail.view_holder

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.shared.models.kotlin.visible
import com.melnevex.tunwalai.android.adapter.ContentWarningListAdapter
import com.melnevex.tunwalai.android.databinding.LayoutContentWarningBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.noveltap.utils.toPx
import com.melnevex.tunwalai.android.widget.RotateDrawable

class StoryDetailContentWarningViewHolder(
    val binding: LayoutContentWarningBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Lays the tags out left to right and wraps them onto new rows when a row fills up.
     */
    private val flexboxLayoutManager = FlexboxLayoutManager(itemView.context, FlexDirection.ROW, FlexWrap.WRAP)
    private val contentWarningListAdapter = ContentWarningListAdapter()
    /**
     * Arrow shown at the end of the button, built on first use. Its square bounds are 16 converted
     * by toPx(). mutate() keeps later angle changes on this holder's drawable.
     */
    val rotateDrawable by lazy {
        RotateDrawable().apply {
            val size = 16.toPx()
            mutate()
            setBounds(0, 0, size, size)
            setDrawable(
                ContextCompat.getDrawable(itemView.context, R.drawable.ic_arrow_down))
        }
    }

    /**
     * Current expanded state. It is read and flipped by the click listener, so it must match what
     * checkVisibleState last applied.
     */
    private var isShow: Boolean = false

    init {
        // RecyclerView will not recycle this holder, so its expanded state and listener stay with
        // this view.
        setIsRecyclable(false)
        binding.recyclerViewContentWarning.layoutManager = flexboxLayoutManager
    }

    fun bind(
        contentWarningList: List<String>,
        isShow: Boolean,
        callback: (visibleState: Boolean) -> Unit
    ) {
        this.isShow = isShow

        // Applies the passed state before the listener is set, so a re-bind shows what the caller
        // stored.
        checkVisibleState(isShow)

        with(binding.textViewSeeMore) {
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                null,
                rotateDrawable,
                null
            )

            contentWarningListAdapter.setContentWarningList(contentWarningList)
            binding.recyclerViewContentWarning.adapter = contentWarningListAdapter

            setOnClickListener {
                // Applies the flipped value first. The field is only flipped on the next line.
                // Example: isShow is false, so a click shows the list and the field becomes true.
                this@StoryDetailContentWarningViewHolder.isShow.not().let {
                    checkVisibleState(it)
                }

                this@StoryDetailContentWarningViewHolder.isShow = this@StoryDetailContentWarningViewHolder.isShow.not()

                // Reports the new state, which is true after expanding.
                callback.invoke(this@StoryDetailContentWarningViewHolder.isShow)
            }
        }
    }

    /**
     * Expanded (true) hides the spoiler label, shows the tags, uses the hide text and points the
     * arrow at 180 degrees. Collapsed reverses each of these and sets 0 degrees.
     */
    fun checkVisibleState(isVisible: Boolean) {
        val angle: Float
        if (isVisible) {
            binding.labelSpoilerAlert.gone()
            binding.recyclerViewContentWarning.visible()
            binding.textViewSeeMore.setText(R.string.text_hide)
            angle = 180f
        } else {
            binding.labelSpoilerAlert.visible()
            binding.recyclerViewContentWarning.gone()
            binding.textViewSeeMore.setText(R.string.text_show)
            angle = 0f
        }
        binding.textViewSeeMore.apply {
            with(rotateDrawable) {
                setAngle(angle)
            }
            // Sets the drawable again after changing its angle, so the TextView draws the rotated
            // arrow.
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                null,
                rotateDrawable,
                null
            )
        }
    }
}
