/*
 * Reads a chapter from local storage instead of through the base reader's own fetch, and shows
 * load errors as a toast. newInstance puts the story id, chapter, position and ad flag into the
 * arguments. mCurrentChapter reads the chapter back from them, and fetchChapterDetail passes both
 * ids to mNovelViewModel.loadFromDatabase.
 */
package com.melnevex.tunwalai.android.offline.ui

import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.melnevex.shared.models.ChapterModel
import com.melnevex.tunwalai.android.noveltap.fragment.NovelTapReaderFragment

class OfflineNovelTapReaderFragment: NovelTapReaderFragment() {
    override fun handleContentThrowable(throwable: Throwable) {
        Toast.makeText(activity, throwable.message ?: "Failed to load chapter", Toast.LENGTH_SHORT).show()
    }

    /**
     * The getter reads the arguments again on every access, and the cast throws if the chapter
     * argument is missing.
     */
    override val mCurrentChapter: ChapterModel
        get() = arguments?.getSerializable("key_current_chapter_info") as ChapterModel

    override fun fetchChapterDetail() {
        // A null or blank chapter id stops here with a toast, so loadFromDatabase never receives
        // one.
        if (mCurrentChapter.id.isNullOrBlank()) {
            Toast.makeText(activity, "chapterId not found", Toast.LENGTH_SHORT).show()
            return
        }

        // Get local chapter data
        mNovelViewModel.loadFromDatabase(arguments?.getString("key_story_id") ?: "", mCurrentChapter.id ?: "")

    }

    companion object {
        fun newInstance(currentChapterModel: ChapterModel, storyId: String, position: Int, countAds: Boolean): Fragment {
            val fragment = OfflineNovelTapReaderFragment()

            val bundle = Bundle()
            bundle.putString("key_story_id", storyId)
            bundle.putSerializable("key_current_chapter_info", currentChapterModel)
            bundle.putInt("key_position", position)
            bundle.putBoolean("count_ads", countAds)
            fragment.arguments = bundle
            return fragment
        }
    }
}
