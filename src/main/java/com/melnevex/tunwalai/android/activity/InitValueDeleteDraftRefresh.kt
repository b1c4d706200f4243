/*
 * Callback that redraws every row of the activity's draft list through its adapter.
 */
package com.melnevex.tunwalai.android.activity

class InitValueDeleteDraftRefresh(private val activity: EDitEBookDetailsActivity) : () -> Unit {
    override fun invoke() {
        activity.draftAdapter.notifyDataSetChanged()
    }
}
