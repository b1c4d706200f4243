/*
 * Maps each emitted promote template result onto the activity's loading overlay. On success it
 * opens PromoteTemplateActivity with the model and the ebook story type.
 */
package com.melnevex.tunwalai.android.activity

import android.content.Intent
import android.os.Parcelable
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.flow.promote_template.PromoteTemplateActivity
import com.melnevex.tunwalai.android.flow.promote_template.PromoteTemplateModel
import com.melnevex.tunwalai.android.flow.promote_template.StoryType
import kotlinx.coroutines.flow.FlowCollector

class EbookPromoteTemplateCollector(
    private val activity: EDitEBookDetailsActivity
) : FlowCollector<Result<PromoteTemplateModel>> {
    override suspend fun emit(value: Result<PromoteTemplateModel>) {
        // Loading shows the overlay. Success hides it and starts the next screen. Every other
        // result only hides it, with no message shown.
        when (value) {
            is Result.Loading -> activity.translucentLoading.show()
            is Result.Success -> {
                activity.translucentLoading.dismiss()
                val i = Intent(activity, PromoteTemplateActivity::class.java)
                // The model has to be Parcelable at runtime, or this cast throws.
                i.putExtra("EXTRA_DATA", value.data as Parcelable)
                i.putExtra("EXTRA_STORY_TYPE", StoryType.Ebook)
                activity.startActivity(i)

            }
            else -> activity.translucentLoading.dismiss()
        }
    }
}
