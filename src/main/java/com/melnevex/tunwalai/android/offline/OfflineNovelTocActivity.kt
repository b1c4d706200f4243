/*
 * Shows the chapter list for a story stored offline, using the title, story id, current chapter id
 * and show-all flag taken lazily from the launching intent. loadData reads the stored chapters on
 * the IO dispatcher, fills listChapter and sets mCurrentPosition, then calls initValue on the main
 * thread. initFlow calls initView right after launching that load, so the view is set up before
 * the list is filled.
 */
package com.melnevex.tunwalai.android.offline

import android.content.Intent
import com.melnevex.shared.models.ChapterModel
import com.melnevex.tunwalai.android.activity.NovelTocActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OfflineNovelTocActivity : NovelTocActivity() {
    val title: String by lazy {
        intent?.getStringExtra("title") ?: ""
    }

    val storyId: String by lazy {
        intent?.getStringExtra("storyId") ?: ""
    }

    val currentChapterId: String by lazy {
        intent?.getStringExtra("chapterId") ?: ""
    }

    /**
     * A missing extra gives true, so the list is filtered only when the extra is explicitly false;
     * a null intent gives false.
     */
    val showAllChapter: Boolean by lazy {
        intent?.getBooleanExtra("show_all_chapter", true) ?: false
    }

    private var currentChapterInfo: ChapterModel? = null

    private val loadScope = MainScope()

    val listChapter: MutableList<ChapterModel> =
        ArrayList<ChapterModel>()

    override fun initFlow() {
        loadData()
        initView()
    }

    override fun getChapterList(): List<ChapterModel> {
        return listChapter
    }

    override fun getSubjectName(): String {
        return title
    }

    override fun loadData() {
        loadScope.launch {
            withContext(Dispatchers.IO) {
                ContentOfflineManager.instant.getAllChaptersFromStoryId(storyId).forEach {
                    val chapterModel = it.toChapterModel()
                    if (chapterModel.id == currentChapterId) {
                        currentChapterInfo = chapterModel
                    }
                    if (showAllChapter) {
                        listChapter.add(chapterModel)
                    } else {
                        // In filtered mode a chapter is kept only if it is not an unpurchased coin
                        // chapter and its download status is not STATUS_IDLE.
                        if (chapterModel.isCoin && !chapterModel.isPurchased) {
                            // skip coin chapters that were not purchased
                        } else {
                            if (chapterModel.statusDownloadContent == ChapterModel.STATUS_IDLE) {
                                // ignore
                            } else {
                                listChapter.add(chapterModel)
                            }
                        }
                    }
                }
                // The result is -1 when the current chapter was not found or was filtered out.
                mCurrentPosition = listChapter.indexOf(currentChapterInfo)
            }
            // This runs on the main thread once the IO block has finished.
            initValue();
        }
    }

    override fun onDestroy() {
        // Cancelling first stops a pending load from calling initValue after the activity is
        // destroyed.
        loadScope.cancel()
        super.onDestroy()
    }

    companion object {}
}
