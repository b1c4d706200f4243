/*
 * Turns the loaded chat-character list of one story into navigation: the observer launches an
 * editor activity from its fragment and passes the story's fields as intent extras. The fragment
 * receives the outcome of either screen under the same request code, 109.
 */
package com.melnevex.tunwalai.android.flow.my_story

import android.content.Intent
import androidx.lifecycle.Observer
import com.melnevex.shared.models.services.model.CharacterChat
import com.melnevex.shared.models.writer.WriterStoryInfo
import com.melnevex.tunwalai.android.activity.EditStoryDetailActivity
import com.melnevex.tunwalai.android.activity.chatwriter.EditChatActivity

/**
 * Opens the story detail editor when the story has no chat characters yet,
 * otherwise opens the chat editor for a new chapter.
 */
class CreateChatObserver constructor(
    private val fragment: MyNovelStoryFragment,
    private val info: WriterStoryInfo
) : Observer<List<CharacterChat>> {
    override fun onChanged(result: List<CharacterChat>) {
        if (result.isEmpty()) {
            val intent = Intent(fragment.requireContext(), EditStoryDetailActivity::class.java)
            // A story without an id still launches, carrying an empty string.
            intent.putExtra("storyId", info.storyId?.toString() ?: "")
            intent.putExtra("fMyStory", true)
            fragment.startActivityForResult(intent, 109)
        } else {
            // The new chapter's id is the current epoch milliseconds as text, so each launch gets
            // a time-based id; a null subject or image falls back to empty text, and a null group
            // falls back to 0.
            val intent = Intent(fragment.requireContext(), EditChatActivity::class.java)
                .putExtra("storyLocalId", info.storyId?.toString() ?: "")
                .putExtra("chapterLocalId", System.currentTimeMillis().toString())
                .putExtra("extra_story_title", info.subject ?: "")
                .putExtra("extra_story_image_url", info.imageUrl ?: "")
                .putExtra("is_new", true)
                .putExtra("extra_category", info.groupId ?: 0)
            fragment.startActivityForResult(intent, 109)
        }
    }
}
