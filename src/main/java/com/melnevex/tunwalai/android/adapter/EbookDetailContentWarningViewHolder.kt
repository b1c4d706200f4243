/*
 * Shows content warnings as wrapping chips that the user can hide behind a spoiler label or
 * reveal. bind stores the state passed in, applies it, attaches the chip adapter and sets a click
 * handler on the see-more text. That handler toggles the state, re-applies it through
 * checkVisibleState and reports the new value to the caller, who stores it for later binds.
 * checkVisibleState switches which view is visible, sets the button text and rotates the trailing
 * arrow drawable. The holder is marked non-recyclable, so its state is never carried over into
 * another row.
 */
package com.melnevex.tunwalai.android.adapter

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.shared.models.kotlin.visible
import com.melnevex.tunwalai.android.databinding.VhEbookDetailContentWarningBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.noveltap.utils.toPx
import com.melnevex.tunwalai.android.widget.RotateDrawable

class EbookDetailContentWarningViewHolder(val binding: VhEbookDetailContentWarningBinding) :
    RecyclerView.ViewHolder(binding.root) {
  /**
   * Current expanded state, copied from the caller on bind and then flipped on each click.
   */
  private var isShow: Boolean = false
  /**
   * Lays chips out left to right and wraps them onto new lines when a row is full.
   */
  private val flexboxLayoutManager = FlexboxLayoutManager(itemView.context, FlexDirection.ROW, FlexWrap.WRAP)
  private val contentWarningListAdapter = ContentWarningListAdapter()
  /**
   * Built once per holder; mutate keeps the angle changes in checkVisibleState from reaching other
   * users of the same drawable.
   */
  val rotateDrawable by lazy {
    RotateDrawable().apply {
      val drawableSize = 16.toPx()
      this.mutate()
      this.setBounds(0, 0, drawableSize, drawableSize)
      this.setDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_arrow_down))
    }
  }

  init {
    // Stops RecyclerView from reusing this holder for another row.
    this.setIsRecyclable(false)
    binding.recyclerViewContentWarning.apply {
      this.layoutManager = flexboxLayoutManager
    }
  }

  fun bind(
      contentWarningList: List<String>,
      isShow: Boolean,
      callback: (isShow: Boolean) -> Unit,
  ) {
    this.isShow = isShow
    checkVisibleState(isShow)

    binding.apply {
      // Attaches the arrow to the end of the see-more text, keeping the angle checkVisibleState
      // just set.
      this.textViewSeeMore.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, rotateDrawable, null)
      contentWarningListAdapter.setContentWarningList(contentWarningList)
      recyclerViewContentWarning.adapter = contentWarningListAdapter

      this.textViewSeeMore.setOnClickListener {
        // Toggles the holder's copy first so the new state is both shown and passed to the
        // callback.
        this@EbookDetailContentWarningViewHolder.isShow = !this@EbookDetailContentWarningViewHolder.isShow
        checkVisibleState(this@EbookDetailContentWarningViewHolder.isShow)
        callback.invoke(this@EbookDetailContentWarningViewHolder.isShow)
      }
    }
  }

  fun checkVisibleState(isShow: Boolean) {
    binding.apply {
      // Expanded shows the chips and turns the arrow 180 degrees; collapsed shows the spoiler
      // label with the arrow at 0.
      val angle = if (isShow) {
        this.labelSpoilerAlert.gone()
        this.recyclerViewContentWarning.visible()
        this.textViewSeeMore.setText(R.string.text_hide)
        180f
      } else {
        this.labelSpoilerAlert.visible()
        this.recyclerViewContentWarning.gone()
        this.textViewSeeMore.setText(R.string.text_show)
        0f
      }
      this.textViewSeeMore.setCompoundDrawablesRelativeWithIntrinsicBounds(
          null,
          null,
          rotateDrawable.apply { this.setAngle(angle) },
          null,
      )
    }
  }
}
