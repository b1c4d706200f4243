/*
 * Shows the ended or not-ended toggle for a comic and reports user choices through a lambda; bind
 * detaches the shared checked listener while it sets the state, so the programmatic check does not
 * reach the lambda, and each change briefly blocks both buttons.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.adapter

import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButtonToggleGroup
import com.melnevex.tunwalai.android.databinding.EditStoryEndStatusItemviewBinding
import com.melnevex.tunwalai.android.dev.ezy.R

class EditComicDetailEndStatusViewHolder(val binding: EditStoryEndStatusItemviewBinding): RecyclerView.ViewHolder(binding.root) {
    var mListener: ((endStatus: Boolean) -> Unit)? = null
    val mHandler = Handler(Looper.getMainLooper())

    val onCheckedChangeListener = MaterialButtonToggleGroup.OnButtonCheckedListener { _, checkedId, isChecked ->
        binding.buttonEnd.isClickable = false
        binding.buttonNotEnd.isClickable = false
        if (isChecked) {
            mListener?.invoke(checkedId == R.id.button_end)
        }
        // Both buttons stay unclickable for 1000 ms after any checked or unchecked event, which
        // limits rapid toggling; the re-enabling task runs on the main looper.
        mHandler.postDelayed({
            binding.buttonEnd.isClickable = true
            binding.buttonNotEnd.isClickable = true
        }, 1000)
    }

    fun bind(isEnd: Boolean, listener: ((endStatus: Boolean) -> Unit)?) {
        mListener = listener
        binding.toggleButton.removeOnButtonCheckedListener(onCheckedChangeListener)
        binding.toggleButton.check(if (isEnd) R.id.button_end else R.id.button_not_end)
        binding.toggleButton.addOnButtonCheckedListener(onCheckedChangeListener)
    }
}
