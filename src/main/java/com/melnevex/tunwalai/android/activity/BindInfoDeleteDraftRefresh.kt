/*
 * Callback that redraws every row of the activity's draft list by notifying its adapter that all
 * data changed.
 */
package com.melnevex.tunwalai.android.activity

class BindInfoDeleteDraftRefresh(private val activity: EDitEBookDetailsActivity) : () -> Unit {
    override fun invoke() {
        activity.draftAdapter.notifyDataSetChanged()
    }
}
