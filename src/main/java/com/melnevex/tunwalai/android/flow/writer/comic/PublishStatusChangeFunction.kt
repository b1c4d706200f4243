/*
 * Function object that passes an integer publish status to the activity.
 */
package com.melnevex.tunwalai.android.flow.writer.comic

class PublishStatusChangeFunction(private val activity: EditComicDetailActivity) : (Int) -> Unit {
    override fun invoke(status: Int) {
        activity.changePublishStatus(status)
    }
}
