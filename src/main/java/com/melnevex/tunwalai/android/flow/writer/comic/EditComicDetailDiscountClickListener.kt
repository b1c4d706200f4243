/*
 * Opens the comic discount dialog when the discount row is tapped.
 */
package com.melnevex.tunwalai.android.flow.writer.comic

import com.melnevex.tunwalai.android.flow.writer.SetComicDiscountDialogFragment
import com.melnevex.tunwalai.android.flow.writer.comic.adapter.EditComicDetailDiscountViewHolder

class EditComicDetailDiscountClickListener(private val activity: EditComicDetailActivity) : EditComicDetailDiscountViewHolder.OnDiscountClickListener {
    override fun onDiscountClick(storyId: String, discount: Int) {
        // The story id and current discount go into the dialog, and it is shown on the activity's
        // fragment manager.
        SetComicDiscountDialogFragment.newInstance(storyId, discount)
            .show(activity.supportFragmentManager, "SetComicDiscountDialogFragment")
    }
}
