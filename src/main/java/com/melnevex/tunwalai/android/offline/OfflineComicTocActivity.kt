/*
 * Shows the table of contents for a downloaded comic by reusing NovelTocActivity. Chapters are
 * read on the IO dispatcher from ContentComicOfflineManager. They are then filtered and placed
 * into listChapter, and mCurrentPosition is set before initValue runs on the main thread.
 */
package com.melnevex.tunwalai.android.offline

import com.melnevex.shared.models.ChapterModel
import com.melnevex.tunwalai.android.activity.NovelTocActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OfflineComicTocActivity : NovelTocActivity() {

  private val title by lazy {
    intent?.getStringExtra(EXTRA_TITLE) ?: ""
  }

  private val storyId by lazy {
    intent?.getStringExtra(EXTRA_STORY_ID) ?: ""
  }

  private val currentChapterId by lazy {
    intent?.getStringExtra(EXTRA_CHAPTER_ID) ?: ""
  }

  private val showAllChapter by lazy {
    // The extra defaults to true when absent, and the result is false only when there is no
    // intent.
    intent?.getBooleanExtra(EXTRA_SHOW_ALL_CHAPTER, true) ?: false
  }

  private var currentChapterInfo: ChapterModel? = null
  private var listChapter = mutableListOf<ChapterModel>()
  private val uiScope = MainScope()

  override fun getSubjectName(): String {
    return title
  }

  override fun getChapterList(): List<ChapterModel> {
    return listChapter
  }

  /**
   * loadData only launches a coroutine, so initView runs before the chapter list is filled.
   */
  override fun initFlow() {
    loadData()
    initView()
  }

  override fun loadData() {
    uiScope.launch {
      withContext(Dispatchers.IO) {
        val metaChapterDbList =
          ContentComicOfflineManager.instant.getAllChaptersFromStoryId(storyId)
        metaChapterDbList.forEach { metaChapter ->
          val chapterModel = metaChapter.toChapterModel()

          if (chapterModel.id == currentChapterId) {
            currentChapterInfo = chapterModel
          }

          if (showAllChapter) {
            listChapter.add(chapterModel)
          } else {
            // Skip chapters that are locked or not downloaded
            if ((chapterModel.isCoin && !chapterModel.isPurchased) || chapterModel.statusDownloadContent == ChapterModel.STATUS_IDLE) {
              return@forEach
            }
            listChapter.add(chapterModel)
          }
        }

        // indexOf gives -1 when the current chapter was not found or was filtered out.
        mCurrentPosition = listChapter.indexOf(currentChapterInfo)
      }
      initValue()
    }
  }

  override fun onDestroy() {
    // Cancelling stops a load still in progress, so initValue is never called on a destroyed
    // activity.
    uiScope.cancel()
    super.onDestroy()
  }

  companion object {
    internal const val EXTRA_TITLE = "title"
    internal const val EXTRA_STORY_ID = "storyId"
    internal const val EXTRA_CHAPTER_ID = "chapterId"
    internal const val EXTRA_SHOW_ALL_CHAPTER = "show_all_chapter"
  }
}
