/*
 * When an upload finishes, the draft list is redrawn in full by rebinding every row.
 */
package com.melnevex.tunwalai.android.activity

class EDitEBookDetailsActivityUploadContentToServer1OnComplete1(
    private val activity: EDitEBookDetailsActivity
) : Function0<Unit> {
    override fun invoke() {
        activity.draftAdapter.notifyDataSetChanged()

    }
}
