/*
 * Opens the matching reader screen when a story row in the detail adapter is tapped. The story id
 * is converted to a string and passed along with the title. The tracking source records which kind
 * of story was opened.
 */
package com.melnevex.tunwalai.android.flow.tunlist.detail

import com.melnevex.shared.models.tunlist.TunListStoryResponseModel
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.utils.ActivityNavigate

class StoryClickListener(private val activity: TunListDetailActivity) :
    TunListDetailAdapter.OnClickListener {
    override fun onItemClick(storyResponse: TunListStoryResponseModel) {
        // isComic picks the screen: true opens the comic story detail with source COMIC_DETAIL,
        // false opens the story detail with source NOVEL_DETAIL.
        if (storyResponse.isComic) {
            ActivityNavigate.getInstance().onOpenComicStoryDetailActivity(
                activity,
                storyResponse.storyId.toString(),
                storyResponse.title,
                source = AmplitudeTrackingController.EventSource.COMIC_DETAIL
            )
        } else {
            ActivityNavigate.getInstance().onOpenStoryDetailActivity(
                activity,
                storyResponse.storyId.toString(),
                storyResponse.title,
                source = AmplitudeTrackingController.EventSource.NOVEL_DETAIL
            )
        }
    }
}
