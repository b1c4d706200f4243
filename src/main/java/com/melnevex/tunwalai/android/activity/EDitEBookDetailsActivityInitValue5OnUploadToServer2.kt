package com.melnevex.tunwalai.android.activity

import android.widget.Toast

class EDitEBookDetailsActivityInitValue5OnUploadToServer2(
    private val activity: EDitEBookDetailsActivity
) : Function1<Throwable, Unit> {
    /**
     * Any upload failure hides the loading overlay and shows the error to the user.
     */
    override fun invoke(throwable: Throwable) {
        activity.translucentLoading.dismiss()
        Toast.makeText(activity, throwable.localizedMessage ?: throwable.toString(), Toast.LENGTH_LONG).show()
    }
}
