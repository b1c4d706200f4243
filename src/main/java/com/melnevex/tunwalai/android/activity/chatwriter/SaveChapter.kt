/*
 * Creates the chapter when it is new and otherwise edits it, using SHOW or HIDE as the publish
 * status depending on isShow.
 */
package com.melnevex.tunwalai.android.activity.chatwriter

import com.melnevex.shared.models.PublishStatus
import com.melnevex.tunwalai.android.common.Result

internal suspend fun EditChatActivity.saveChapter(isShow: Boolean) {
    val result = if (isNew()) {
        createChapter(if (isShow) PublishStatus.SHOW else PublishStatus.HIDE)
    } else {
        editChapter(if (isShow) PublishStatus.SHOW else PublishStatus.HIDE)
    }
    // An Error shows a dialog with its message, or an empty message when there is none; a Success
    // does nothing here.
    if (result is Result.Error) showErrorDialog(message = result.throwable.message ?: "")
}
