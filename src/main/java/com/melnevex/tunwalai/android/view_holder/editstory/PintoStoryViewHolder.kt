/*
 * Shows a story's Pinto ebook section in the editing list: a horizontal strip of thumbnails when
 * the story has items, or a text prompt when it has none. The holder creates one thumbnail adapter
 * and attaches it once in init, so each bindData call only feeds new data to that adapter. The
 * edit button reports the story id to the listener. The info icon opens a tooltip popup, created
 * anew on each tap, that holds a link to a web page.
 */
package com.melnevex.tunwalai.android.view_holder.editstory

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.pintoebooks.PintoNodeEbookDetail
import com.melnevex.tunwalai.android.adapter.AllContentEditStoryAdapter
import com.melnevex.tunwalai.android.adapter.PintoReaderThumbnailAdapter
import com.melnevex.tunwalai.android.databinding.PintoStoryItemviewBinding
import com.melnevex.tunwalai.android.databinding.PopupTooltipPintoBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.inflater
import com.melnevex.tunwalai.android.noveltap.utils.toPx

class PintoStoryViewHolder(var binding: PintoStoryItemviewBinding) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * It is lazy, but init touches it first, so it is created together with the holder.
     */
    val mPintoAdapter by lazy { PintoReaderThumbnailAdapter() }

    init {
        binding.recyclerViewPinto.apply {
            layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
            adapter = mPintoAdapter
        }
    }

    @SuppressLint("SetTextI18n")
    fun bindData(storyId: String, data: List<PintoNodeEbookDetail>, listener: AllContentEditStoryAdapter.OnPintoListener?) {
        if (data.isNotEmpty()) {
            // The count is wrapped in spaces and parentheses, so 3 items show as " (3) ".
            binding.textViewPintoCount.text = " (${data.size}) "
            binding.recyclerViewPinto.visibility = View.VISIBLE
            binding.textViewPinto.visibility = View.GONE
            binding.buttonEditPinto.text = itemView.context.getString(R.string.edit)
            binding.buttonEditPinto.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            mPintoAdapter.bindData(data)
        } else {
            binding.recyclerViewPinto.visibility = View.GONE
            binding.textViewPinto.visibility = View.VISIBLE
        }
        binding.buttonEditPinto.setOnClickListener {
            listener?.onPinto(storyId)
        }
        binding.iconPinto.setOnClickListener { view ->
            val viewBinding =
                PopupTooltipPintoBinding.inflate(itemView.context.inflater, null, false)
            val popupWindow = PopupWindow(itemView.context)
            popupWindow.contentView = viewBinding.root
            popupWindow.isOutsideTouchable = true
            popupWindow.isClippingEnabled = true
            // Being outside-touchable and focusable, together with the background set below, lets
            // a tap outside the popup or a back press close it.
            popupWindow.isFocusable = true
            popupWindow.setBackgroundDrawable(
                ContextCompat.getDrawable(
                    itemView.context,
                    R.drawable.background_popup_window_with_border
                )
            )
            viewBinding.textViewPintoLink.setOnClickListener {
                // Starts whichever app handles ACTION_VIEW for this URI, using the item's context.
                itemView.context.startActivity(Intent(Intent.ACTION_VIEW).apply {
                    this.data = Uri.parse("https://ebooks.example/about")
                })
            }
            // Measure the tooltip content so the popup can be sized and placed above the icon
            popupWindow.contentView.measure(50000, 50000)
            popupWindow.width = popupWindow.contentView.measuredWidth
            popupWindow.height = popupWindow.contentView.measuredHeight
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            // x is 16 passed through toPx, and y puts the popup's bottom edge at the icon's top.
            // For example, an icon top at 800 px and a popup height of 120 give y 680.
            popupWindow.showAtLocation(
                itemView,
                Gravity.NO_GRAVITY,
                16.toPx(),
                location[1] - popupWindow.height
            )
        }
    }
}
