/*
 * Reopens the chapter editor as a non-draft screen: builds an Intent to EDitChapterNovelActivity
 * carrying the story and chapter ids, the new-chapter flag, the title and the schedule, starts it,
 * then finishes this instance.
 */
package com.melnevex.tunwalai.android.activity

import android.content.Intent
import android.os.Parcelable

/**
 * Navigation action after delete chapter completes successfully
 */
internal class ConfirmDeleteNavigationAction(
    private val activity: EDitChapterNovelActivity
) : () -> Unit {
    override fun invoke() {
        // Drops the draft flag from the current activity's own intent; the new intent sets
        // isDraftChapter to false explicitly.
        activity.intent.removeExtra("isDraftChapter")
        Intent(activity, EDitChapterNovelActivity::class.java)
            .putExtra("storyLocalId", activity.storyLocalId)
            .putExtra("chapterLocalId", activity.chapterLocalId)
            .putExtra("isDraftChapter", false)
            .putExtra("extra_is_new", activity.isNew())
            .putExtra("extra_story_title", activity.storyTitle)
            .putExtra(
                "extra_chapter_schedule_publish",
                activity.mChapterSchedulePublish as? Parcelable
            )
            .apply {
                activity.startActivity(this)
                activity.finish()
                // overridePendingTransition comes right after startActivity and finish so the fade
                // replaces the default animation for this switch.
                activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }
    }
}
