/*
 * Shows each emitted string as an error dialog on the activity, with no filtering of empty or
 * repeated messages.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.chapter

import kotlinx.coroutines.flow.FlowCollector

internal class ErrorMessageCollector(
    private val activity: EditComicChapterActivity
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        activity.showErrorDialog(message = value)
    }
}
