package com.melnevex.tunwalai.android.activity

class EDitEBookDetailsActivityInitView61(
    private val activity: EDitEBookDetailsActivity,
    private val ebookId: String
) {
    /**
     * Suspends until the flow completes, handing each result to the collector.
     */
    suspend fun collectPromoteTemplate() {
        activity.mViewModel.getPromoteTemplateModel(ebookId)
            .collect(EDitEBookDetailsActivityInitView611(activity))
    }
}
