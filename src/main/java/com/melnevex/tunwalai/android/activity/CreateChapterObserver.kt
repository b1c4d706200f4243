/*
 * Observes the story's character list and decides how chapter creation proceeds. With no
 * characters it shows an error dialog whose confirm button leads to adding a character. Otherwise
 * it starts EditChatActivity for a new chapter through startActivityForResult, with a fade
 * transition.
 */
package com.melnevex.tunwalai.android.activity

import android.content.Intent
import androidx.lifecycle.Observer
import com.melnevex.shared.models.services.model.CharacterChat
import com.melnevex.tunwalai.android.activity.chatwriter.EditChatActivity

internal class CreateChapterObserver(
        private val activity: EditStoryDetailActivity
) : Observer<List<CharacterChat>> {
    override fun onChanged(t: List<CharacterChat>) {
        if (t.isEmpty()) {
            activity.showErrorDialog("คุณยังไม่มีตัวละคร",
                    "กรุณาสร้างตัวละครก่อนสร้างนิยายแชทค่ะ", AddCharacterClickListener(activity)
            )
        } else {
            // The local chapter id is the current time in milliseconds; title, image URL and
            // category go in as null extras when storyInfo or its story is null.
            val intent = Intent(activity, EditChatActivity::class.java)
                    .putExtra("storyLocalId", activity.storyId.toString())
                    .putExtra("chapterLocalId", System.currentTimeMillis().toString())
                    .putExtra("extra_story_title", activity.storyInfo?.story?.subject)
                    .putExtra("extra_story_image_url", activity.storyInfo?.story?.imageUrl)
                    .putExtra("is_new", true)
                    .putExtra("extra_category", activity.storyInfo?.story?.groupId)
            activity.startActivityForResult(
                    intent,
                    844
            )
            activity.overridePendingTransition(
                    android.R.anim.fade_in,
                    android.R.anim.fade_out
            )
        }
    }

}
