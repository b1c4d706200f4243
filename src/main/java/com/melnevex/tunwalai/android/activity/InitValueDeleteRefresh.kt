/*
 * Callback that tells the activity's draft adapter its whole data set changed.
 */
package com.melnevex.tunwalai.android.activity

class InitValueDeleteRefresh(private val activity: EDitEBookDetailsActivity) : () -> Unit {
    override fun invoke() {
        activity.draftAdapter.notifyDataSetChanged()
    }
}
