/*
 * Shows a story's package discount and opens SetDiscountStoryActivity to set or edit it. bindData
 * stores the discount and story id in mutable fields. The click listener is set once in init and
 * reads those fields at click time, so the intent carries the most recently bound values.
 */
package com.melnevex.tunwalai.android.view_holder.editstory

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.writer.WriterStoryInfo
import com.melnevex.tunwalai.android.activity.SetDiscountStoryActivity
import com.melnevex.tunwalai.android.databinding.EditStoryDiscountItemviewBinding
import com.melnevex.tunwalai.android.dev.ezy.R

class StoryDiscountViewHolder(val binding: EditStoryDiscountItemviewBinding) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * The sentinels -1 for discount and 0 for storyId mean "unknown", and the matching extra is
     * then left off the intent.
     */
    var discount: Int = -1
    var storyId: Int = 0
    val btnSetDiscount by lazy { itemView.findViewById<TextView>(R.id.btn_set_discount)!! }

    init {
        btnSetDiscount!!.setOnClickListener {
            val intent = Intent(itemView.context, SetDiscountStoryActivity::class.java)
            if (storyId != 0) {
                intent.putExtra("extra_story_id", storyId.toString())
            }
            if (discount != -1) {
                intent.putExtra("extra_discount", discount)
            }
            itemView.context.startActivity(intent)
        }
    }

    fun bindData(info: WriterStoryInfo?) {
        discount = info?.packageDiscount ?: -1
        storyId = info?.storyId ?: 0
        // Only a positive discount counts as set; for example, a discount of 0 shows the "set
        // discount" label and clears the percentage text.
        if (discount > 0) {
            btnSetDiscount!!.setText(R.string.edit)
            binding.txtMyDiscount.text = itemView.context.getString(R.string.text_edit_story_discount_percent,discount)
        } else {
            btnSetDiscount!!.text = itemView.context.getString(R.string.text_edit_story_set_discount)
            binding.txtMyDiscount.text = ""
        }
    }

}
