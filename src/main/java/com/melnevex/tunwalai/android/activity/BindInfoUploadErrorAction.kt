/*
 * Error callback for a draft upload that only dismisses the activity's loading overlay and ignores
 * the throwable.
 */
package com.melnevex.tunwalai.android.activity

class BindInfoUploadErrorAction(private val activity: EDitEBookDetailsActivity) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        activity.translucentLoading.dismiss()
    }
}
