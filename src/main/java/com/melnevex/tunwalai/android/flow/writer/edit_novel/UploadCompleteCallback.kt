/*
 * When invoked, deletes the stored intro, sets RESULT_OK for the caller, then finishes the
 * activity.
 */
package com.melnevex.tunwalai.android.flow.writer.edit_novel

import android.app.Activity

internal class UploadCompleteCallback(private val activity: BaseCoverNovelActivity): (() -> Unit) {
    override fun invoke() {
        activity.deleteIntroFromDatabase()
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
