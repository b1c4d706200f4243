/*
 * Turns a story-stats Result into a launch of the promote template screen. Loading shows the
 * overlay. Success builds a PromoteTemplateModel and starts PromoteTemplateActivity with it,
 * marked as a Comic story. Any other result only hides the overlay and shows no message.
 */
package com.melnevex.tunwalai.android.flow.writer.comic

import android.content.Intent
import com.melnevex.shared.models.promote_template.StoryStatModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.flow.promote_template.PromoteTemplateActivity
import com.melnevex.tunwalai.android.flow.promote_template.PromoteTemplateModel
import com.melnevex.tunwalai.android.flow.promote_template.PromoteTemplateStatInfo
import com.melnevex.tunwalai.android.flow.promote_template.StoryType
import com.melnevex.tunwalai.android.utils.UserStorage
import java.time.OffsetDateTime
import kotlinx.coroutines.flow.FlowCollector

class PromoteTemplateCollector(
    private val activity: EditComicDetailActivity
) : FlowCollector<Result<StoryStatModel>> {
    override suspend fun emit(value: Result<StoryStatModel>) {
        when (value) {
            is Result.Loading -> activity.translucentLoading.show()
            is Result.Success -> {
                // The overlay is hidden before the model is built. lastUpdate is taken from
                // OffsetDateTime.now() with the system default offset, not UTC as in
                // PromoteStoryCollector. It is not read from the result.
                activity.translucentLoading.dismiss()
                // Story fields come from the activity's current storyInfo, and only the counts
                // come from the result, widened to Long. A null writer name or Melnevex id becomes
                // an empty string.
                val model = PromoteTemplateModel(
                    id = activity.storyInfo.id.toString(),
                    title = activity.storyInfo.title,
                    imageUrl = activity.storyInfo.coverImageUrl,
                    categoryId = activity.storyInfo.groupId,
                    writerName = UserStorage.displayName.orEmpty(),
                    writerMelnevexId = UserStorage.melnevexIdOrNull.orEmpty(),
                    description = activity.storyInfo.synopsis,
                    stat = PromoteTemplateStatInfo(
                        view = value.data.view.toLong(),
                        like = value.data.like.toLong(),
                        comments = value.data.comments.toLong(),
                        chapters = value.data.chapters.toLong(),
                        favorite = value.data.favorite.toLong()
                    ),
                    lastUpdate = OffsetDateTime.now(),
                    rating = value.data.reviewRating
                )
                // Both extras use plain string keys. Because putExtra picks its overload from the
                // argument type, PromoteTemplateModel must be a type that Intent extras accept.
                val intent = Intent(activity, PromoteTemplateActivity::class.java).apply {
                    putExtra(
                        "EXTRA_DATA",
                        model
                    )
                    putExtra("EXTRA_STORY_TYPE", StoryType.Comic)
                }
                // The activity is started from this collector while the edit screen stays open
                // underneath it.
                activity.startActivity(intent)
            }
            else -> activity.translucentLoading.dismiss()
        }
    }

}
