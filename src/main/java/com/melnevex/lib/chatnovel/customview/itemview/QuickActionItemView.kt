/*
 * Defines a row view for a quick-action list, showing one icon and one title.
 */
package com.melnevex.lib.chatnovel.customview.itemview

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.melnevex.lib.chatnovel.databinding.QuickActionListRowBinding

class QuickActionItemView(context: Context) : LinearLayout(context) {
    /**
     * Inflating with attach set to true adds the row layout as this view's child.
     */
    val binding = QuickActionListRowBinding.inflate(LayoutInflater.from(context), this, true)
    var position: Int = 0

    fun setInfo(drawable: Int, title: String) {
        binding.imgIcon.setImageResource(drawable)
        binding.txtTitle.text = title
    }
}
