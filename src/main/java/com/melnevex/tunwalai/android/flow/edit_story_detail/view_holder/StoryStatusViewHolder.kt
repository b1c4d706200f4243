/*
 * Binds a two-button show/hide toggle to a story's status, where 1 means shown and any other value
 * hidden, and reports user changes as 1 or 0 through the bound listener. bind sets the checked
 * button without firing the listener, and the checked listener briefly locks both buttons after
 * each change.
 */
package com.melnevex.tunwalai.android.flow.edit_story_detail.view_holder

import android.os.Handler
import android.os.Looper
import com.google.android.material.button.MaterialButtonToggleGroup
import com.melnevex.tunwalai.android.databinding.EditStoryStatusItemviewBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import androidx.recyclerview.widget.RecyclerView

class StoryStatusViewHolder(val binding: EditStoryStatusItemviewBinding) : RecyclerView.ViewHolder(binding.root) {

    private var mListener: ((Int) -> Unit)? = null
    private var mStatus: Int = 0
    private val mHandler = Handler(Looper.getMainLooper())

    fun bind(status: Int, listener: ((Int) -> Unit)?) {
        mStatus = status
        mListener = listener
        // The listener is detached while checking in code, so restoring the bound status is not
        // reported as a user change; for example, bind(1, l) checks button_show silently.
        binding.toggleButton.removeOnButtonCheckedListener(buttonCheckedListener)
        binding.toggleButton.check(if (mStatus == 1) R.id.button_show else R.id.button_hide)
        binding.toggleButton.addOnButtonCheckedListener(buttonCheckedListener)
    }

    // Both buttons are locked for a second after each change to debounce rapid toggling
    private val buttonCheckedListener = MaterialButtonToggleGroup.OnButtonCheckedListener { group, checkedId, isChecked ->
        with(binding) {
            buttonShow.isClickable = false
            buttonHide.isClickable = false
            if (isChecked) {
                // Only a newly checked button reports, and an uncheck event just locks the
                // buttons; checking button_hide sends 0.
                mListener?.invoke(if (checkedId == R.id.button_show) 1 else 0)
            }
            mHandler.postDelayed({
                buttonShow.isClickable = true
                buttonHide.isClickable = true
            }, 1000)
        }
    }
}
