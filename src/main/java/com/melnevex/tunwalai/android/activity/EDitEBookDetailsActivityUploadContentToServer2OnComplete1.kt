/*
 * When an upload finishes, the chapter list is redrawn by rebinding all of its rows.
 */
package com.melnevex.tunwalai.android.activity

class EDitEBookDetailsActivityUploadContentToServer2OnComplete1(
    private val activity: EDitEBookDetailsActivity
) : Function0<Unit> {
    override fun invoke() {
        activity.adapterChapter.notifyDataSetChanged()
    }
}
