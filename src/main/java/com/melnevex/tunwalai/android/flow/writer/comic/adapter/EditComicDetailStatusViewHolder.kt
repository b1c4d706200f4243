/*
 * Binds the show/hide toggle for a comic and reports the choice as 1 for show and 0 for hide.
 * During bind, the checked-button listener is detached while the toggle is set from the current
 * status, so restoring the state does not call the callback. After any user change, both buttons
 * become unclickable for one second.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.adapter

import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButtonToggleGroup
import com.melnevex.tunwalai.android.databinding.EditStoryStatusItemviewBinding
import com.melnevex.tunwalai.android.dev.ezy.R

class EditComicDetailStatusViewHolder(val binding: EditStoryStatusItemviewBinding) :
    RecyclerView.ViewHolder(binding.root) {

    var mStatus: Int = 0
    var mListener: ((status: Int) -> Unit)? = null
    /**
     * Posts the re-enable step to the main thread one second after each change.
     */
    val mHandler = Handler(Looper.getMainLooper())

    fun bind(status: Int, listener: ((status: Int) -> Unit)?) {
        mStatus = status
        mListener = listener

        // Removing the listener before check() keeps the programmatic selection from being
        // reported back as a user choice.
        binding.toggleButton.removeOnButtonCheckedListener(buttonCheckedListener)

        binding.toggleButton.check(if (status == 1) R.id.button_show else R.id.button_hide)

        binding.toggleButton.addOnButtonCheckedListener(buttonCheckedListener)
    }

    val buttonCheckedListener =
        MaterialButtonToggleGroup.OnButtonCheckedListener { _, checkedId, isChecked ->

            binding.buttonShow.isClickable = false
            binding.buttonHide.isClickable = false

            if (isChecked) {
                // 1 is show, 0 is hide
                mListener?.invoke(if (checkedId == R.id.button_show) 1 else 0)
            }

            mHandler.postDelayed({
                binding.buttonShow.isClickable = true
                binding.buttonHide.isClickable = true
            }, 1000)
        }

}
