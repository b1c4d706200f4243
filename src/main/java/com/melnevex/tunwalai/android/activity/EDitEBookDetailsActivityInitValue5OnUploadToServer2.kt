package com.melnevex.tunwalai.android.activity

class EDitEBookDetailsActivityInitValue5OnUploadToServer2(
    private val activity: EDitEBookDetailsActivity
) : Function1<Throwable, Unit> {
    /**
     * Any upload failure only hides the loading overlay; the error is dropped.
     */
    override fun invoke(throwable: Throwable) {
        activity.translucentLoading.dismiss()
    }
}
