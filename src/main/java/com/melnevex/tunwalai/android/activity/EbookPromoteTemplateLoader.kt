/*
 * Gets the promote template flow for one ebook id and sends each result to the collector; it
 * suspends until the flow completes.
 */
package com.melnevex.tunwalai.android.activity

class EbookPromoteTemplateLoader(
    private val activity: EDitEBookDetailsActivity,
    private val ebookId: String
) {
    suspend fun collectPromoteTemplate() {
        activity.mViewModel.getPromoteTemplateModel(ebookId)
            .collect(EbookPromoteTemplateCollector(activity))
    }
}
