/*
 * Collects a flow of story statistics and, on success, opens the promote template screen with the
 * story's details and those figures. Loading shows the activity's translucent loader, and every
 * other outcome dismisses it. The story fields come from the activity's storyInfo when the result
 * arrives, and the writer's name and id come from UserStorage.
 */
package com.melnevex.tunwalai.android.activity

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

internal class PromoteTemplateCollector(private val activity: EditStoryDetailActivity) : FlowCollector<Result<StoryStatModel>> {
    override suspend fun emit(data: Result<StoryStatModel>) {
        when (data) {
            is Result.Loading -> {
                activity.translucentLoading.show()
            }
            is Result.Success -> {
                activity.translucentLoading.dismiss()
                val intent = Intent(activity, PromoteTemplateActivity::class.java)
                val novelInfo = activity.storyInfo

                // When storyInfo or its story is null, nothing is launched, though the loader has
                // already been dismissed.
                if (novelInfo != null && novelInfo.story != null) {
                    // Missing text fields become empty strings and a missing groupId becomes 0.
                    // lastUpdate is the current time, not a value from the statistics.
                    val inputData = PromoteTemplateModel(
                        id = novelInfo.story!!.storyId?.toString() ?: "",
                        title = novelInfo.story!!.subject ?: "",
                        imageUrl = novelInfo.story!!.imageUrl ?: "",
                        categoryId = novelInfo.story!!.groupId ?: 0,
                        writerName = UserStorage.getDisplayName() ?: "",
                        writerMelnevexId = UserStorage.getMelnevexIdOrNull() ?: "",
                        description = novelInfo.story!!.synopsis ?: "",
                        stat = PromoteTemplateStatInfo(
                            view = data.data.view,
                            like = data.data.like,
                            comments = data.data.comments,
                            chapters = data.data.chapters,
                            favorite = data.data.favorite
                        ),
                        lastUpdate = OffsetDateTime.now(),
                        rating = data.data.reviewRating
                    )
                    intent.putExtra("EXTRA_DATA", inputData)
                    // The story type is always Novel here, whatever the story's content type.
                    intent.putExtra("EXTRA_STORY_TYPE", StoryType.Novel)
                    activity.startActivity(intent)
                }
            }
            else -> {
                activity.translucentLoading.dismiss()
            }
        }
    }
}
