/*
 * Function object that passes the story's end flag to the activity.
 */
package com.melnevex.tunwalai.android.flow.writer.comic

class EndStatusChangeFunction(private val activity: EditComicDetailActivity) : (Boolean) -> Unit {
    override fun invoke(isEnd: Boolean) {
        activity.changeEndStatus(isEnd)
    }
}
