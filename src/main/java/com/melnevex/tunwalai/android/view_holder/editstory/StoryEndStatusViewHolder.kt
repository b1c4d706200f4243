/*
 * Shows whether a story is marked as ended and lets the user change it with a two-button toggle
 * group. A user check posts a ChangeEndStatusEvent on the default EventBus. After any change, both
 * buttons are made unclickable for one second to damp repeated taps.
 */
package com.melnevex.tunwalai.android.view_holder.editstory

import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButtonToggleGroup
import com.melnevex.shared.models.writer.WriterStoryInfo
import com.melnevex.tunwalai.android.databinding.EditStoryEndStatusItemviewBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.event.ChangeEndStatusEvent
import org.greenrobot.eventbus.EventBus

class StoryEndStatusViewHolder(val binding: EditStoryEndStatusItemviewBinding) :
    RecyclerView.ViewHolder(binding.root) {
    val mHandler = Handler(Looper.getMainLooper())
    fun bindData(info: WriterStoryInfo?) {
        if (info == null) return;
        // The listener is detached while check() applies the bound state, so binding does not post
        // an event as if the user had changed it.
        binding.toggleButton.removeOnButtonCheckedListener(onCheckedChangeListener)
        binding.toggleButton.check(if (info.isEnd ?: false) R.id.button_end else R.id.button_not_end)
        binding.toggleButton.addOnButtonCheckedListener(onCheckedChangeListener)
    }


    val onCheckedChangeListener =
        MaterialButtonToggleGroup.OnButtonCheckedListener { _, checkedId, isChecked ->
            binding.buttonEnd.isClickable = false
            binding.buttonNotEnd.isClickable = false
            // The group reports both the unchecked and the newly checked button; only the checked
            // one posts, with true when it is button_end.
            if (isChecked)
                EventBus.getDefault()
                    .post(ChangeEndStatusEvent(checkedId == R.id.button_end))
            mHandler.postDelayed({
                binding.buttonEnd.isClickable = true
                binding.buttonNotEnd.isClickable = true
            }, 1000)
        }
}
