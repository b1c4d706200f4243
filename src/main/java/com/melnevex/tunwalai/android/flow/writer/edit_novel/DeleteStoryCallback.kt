/*
 * Forwards each invocation to deleteStory on the held activity.
 */
package com.melnevex.tunwalai.android.flow.writer.edit_novel

internal class DeleteStoryCallback(private val activity: BaseCoverNovelActivity): (() -> Unit) {
    override fun invoke() {
        activity.deleteStory()
    }
}
