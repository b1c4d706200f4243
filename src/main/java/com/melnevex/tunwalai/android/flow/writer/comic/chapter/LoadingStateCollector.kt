/*
 * Mirrors a Boolean loading flow onto the activity's translucent dialog: true shows it and false
 * dismisses it.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.chapter

import kotlinx.coroutines.flow.FlowCollector

class LoadingStateCollector(private val activity: EditComicChapterActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            activity.translucentLoadingDialog.show()
        } else {
            activity.translucentLoadingDialog.dismiss()
        }
    }
}
