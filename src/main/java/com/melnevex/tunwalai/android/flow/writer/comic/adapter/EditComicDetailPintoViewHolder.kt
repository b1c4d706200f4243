/*
 * Binds the pinto section of the comic edit screen. When the story has pinto nodes it shows a
 * horizontal thumbnail strip, and when it has none it shows a placeholder text, plus an edit
 * button that reports the story id to the listener. The thumbnail adapter is created once and
 * attached in init, and each bind only pushes the new node list into it. Tapping the info icon
 * builds a fresh tooltip popup, sizes it from its measured content and shows it just above the
 * icon.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.adapter

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.adapter.PintoReaderThumbnailAdapter
import com.melnevex.tunwalai.android.databinding.PintoStoryItemviewBinding
import com.melnevex.tunwalai.android.databinding.PopupTooltipPintoBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.writer.comic.EditComicDetailItem
import com.melnevex.tunwalai.android.kotlin.inflater
import com.melnevex.tunwalai.android.noveltap.utils.toPx

class EditComicDetailPintoViewHolder(binding: PintoStoryItemviewBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Although lazy, this is first touched in init, so it exists as soon as the holder is built
     * and is reused across binds.
     */
    val mPintoAdapter: PintoReaderThumbnailAdapter by lazy { PintoReaderThumbnailAdapter() }

    val binding = binding
    init {
        binding.recyclerViewPinto.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerViewPinto.adapter = mPintoAdapter
    }

    @SuppressLint("SetTextI18n")
    fun bind(model: EditComicDetailItem.Pinto, pintoListener: OnPintoListener?) {
        val pintoNodeList = model.pintoNodeList
        if (pintoNodeList.isNotEmpty()) {
            // The count is wrapped in spaces and parentheses, so three nodes show as " (3) ".
            binding.textViewPintoCount.text = " (${pintoNodeList.size}) "
            binding.recyclerViewPinto.isVisible = true
            binding.textViewPinto.isVisible = false
            binding.buttonEditPinto.text = itemView.context.getString(R.string.edit)
            // Passing zero for all four sides clears every compound drawable, leaving only the
            // edit label.
            binding.buttonEditPinto.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            mPintoAdapter.bindData(pintoNodeList)
        } else {
            binding.recyclerViewPinto.isVisible = false
            binding.textViewPinto.isVisible = true
        }

        binding.buttonEditPinto.setOnClickListener { pintoListener?.onPinto(model.storyId) }
        binding.iconPinto.setOnClickListener {
            it.let {
                val context = itemView.context
                val inflater = context.inflater
                val popupView = PopupTooltipPintoBinding.inflate(inflater, null, false)
                val popupWindow = PopupWindow(itemView.context)
                popupWindow.contentView = popupView.root
                // Outside-touchable plus focusable, together with the background drawable set
                // below, lets a touch outside the popup dismiss it.
                popupWindow.isOutsideTouchable = true
                popupWindow.isClippingEnabled = true
                popupWindow.isFocusable = true
                popupWindow.setBackgroundDrawable(
                    ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.background_popup_window_with_border
                    )
                )

                val link = "https://readerapp.example/about"
                popupView.textViewPintoLink.setOnClickListener {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(link)
                    context.startActivity(intent)
                }

                // The content view is measured before showing so that its measured size can become
                // the popup's fixed width and height.
                popupWindow.contentView.measure(50000, 50000)
                popupWindow.width = popupWindow.contentView.measuredWidth
                popupWindow.height = popupWindow.contentView.measuredHeight

                val location = IntArray(2)
                it.getLocationOnScreen(location)
                // x is 16 converted to pixels from the left edge. y is the icon's top on screen
                // minus the popup height, so the popup's bottom meets the icon's top; an icon top
                // of 800 px and a popup of 200 px give y 600.
                popupWindow.showAtLocation(itemView, Gravity.NO_GRAVITY, 16.toPx(), location[1] - popupWindow.height)
            }
        }
    }

    /**
     * Callback for the edit button; it receives the bound model's storyId.
     */
    interface OnPintoListener {
        fun onPinto(storyId: String)
    }
}
