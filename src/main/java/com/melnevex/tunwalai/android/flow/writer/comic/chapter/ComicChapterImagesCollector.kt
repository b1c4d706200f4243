/*
 * Renders each emitted image list on the edit-chapter screen by updating the page-count label,
 * switching between the empty layout and the content group, and submitting the list to the
 * adapter. Once the adapter has applied the list, it re-checks the add-file FAB against the
 * current scroll position.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.chapter

import android.view.View
import com.melnevex.shared.models.writer.comic.EditComicChapterImageModel
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.utils.NumberUtils
import kotlinx.coroutines.flow.FlowCollector

internal class ComicChapterImagesCollector(
    private val activity: EditComicChapterActivity
) : FlowCollector<List<EditComicChapterImageModel>> {

    override suspend fun emit(value: List<EditComicChapterImageModel>) {
        activity.binding.textViewCount.text = activity.getString(
            R.string.text_edit_comic_chapter_count_page_format,
            NumberUtils.getNumberFormat(value.size)
        )
        // The two views are always opposite: an empty list shows layoutEmpty and hides groupData,
        // and a non-empty one does the reverse.
        activity.binding.layoutEmpty.visibility = if (value.isEmpty()) View.VISIBLE else View.GONE
        activity.binding.groupData.visibility = if (value.isEmpty()) View.GONE else View.VISIBLE
        activity.editComicChapterAdapter.submitList(value) {
            // The commit callback runs after the diff is applied; shouldRefresh forces one full
            // rebind and is then cleared, so later emissions rely on the diff alone.
            if (activity.shouldRefresh) {
                activity.editComicChapterAdapter.notifyDataSetChanged()
                activity.shouldRefresh = false
            }
            // Checking FAB on the correct position
            activity.binding.recyclerView.post {
                activity.checkShowFabAddFile(activity.binding.nestedScrollView.scrollY)
            }
        }
    }
}
