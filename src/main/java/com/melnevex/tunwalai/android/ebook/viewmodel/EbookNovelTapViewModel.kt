/*
 * Holds the state of an ebook reading screen. It owns an EBookReader, passes section lookups to
 * it, and turns UI actions (toolbar, settings dialog, chapter navigation, progress) into
 * observable events. setEbook must run before setEbookContent or getChapter, because while no
 * reader is set they do nothing or return null. collectEBookBookMarkInfo stores a bookmark, and
 * updateProgressWithEBookBookMark later reads it to publish the story id and report progress
 * through progressInfo.
 */
package com.melnevex.tunwalai.android.ebook.viewmodel

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.melnevex.library.writer.novel.ebook.EBookReader
import com.melnevex.library.writer.novel.ebook.Section
import com.melnevex.shared.models.novel.EbookBookMarkInfo
import com.melnevex.tunwalai.android.utils.LiveEvent
import com.melnevex.tunwalai.android.utils.MutableLiveEvent

import kotlin.math.max

import utils.EbookUserPref

class EbookNovelTapViewModel : ViewModel() {

    private val _isToolbarShowed = MutableLiveEvent<Boolean>()
    val isToolbarShowed: LiveEvent<Boolean>
        get() = _isToolbarShowed

    private val _isSettingDialogShowed = MutableLiveEvent<Boolean>()
    val isSettingDialogShowed: LiveEvent<Boolean>
        get() = _isSettingDialogShowed

    private val _navigateToNextChapter = MutableLiveEvent<Unit>()
    val navigateToNextChapter: LiveEvent<Unit>
        get() = _navigateToNextChapter

    private val _navigateToPreviousChapter = MutableLiveEvent<Unit>()
    val navigateToPreviousChapter: LiveEvent<Unit>
        get() = _navigateToPreviousChapter

    /**
     * The first value is the scroll percent scaled to 0–100, and the second is the chapter-based
     * value computed in updateProgress.
     */
    private val _progressInfo = MutableLiveEvent<Pair<Double, Int>>()
    val progressInfo: LiveEvent<Pair<Double, Int>>
        get() = _progressInfo

    private var mEbook: EBookReader? = null
    var mEbookId: String = ""
    val mCurrentChapter: MutableLiveData<Int> = MutableLiveData()
    val mChapterTitle: MutableLiveData<String> = MutableLiveData()
    private var eBookBookmarkInfo: EbookBookMarkInfo? = null
    /**
     * updateProgress sets this to true, and nothing in this class resets it to false.
     */
    var isProgressUpdated = false

    /**
     * Each call replaces the reader with a new one that has no content until setEbookContent runs.
     */
    fun setEbook(context: Context) {
        mEbook = EBookReader(context)
    }

    fun setEbookContent(ebookFilePath: String) {
        // An empty path is ignored, and a null reader also makes this call do nothing.
        if (ebookFilePath.isNotEmpty()) {
            mEbook?.setContent(ebookFilePath)
        }
    }

    fun getEbook(): EBookReader? {
        return mEbook
    }

    fun getChapter(sectionNumber: Int): Section? {
        return mEbook?.getSection(sectionNumber)
    }

    fun setToolbarStatus(visible: Boolean) {
        _isToolbarShowed.setEventValue(visible)
    }

    fun setSettingDialogShowed() {
        _isSettingDialogShowed.setEventValue(true)
    }

    fun navigateToNextChapter() {
        _navigateToNextChapter.setEventValue(Unit)
    }

    fun navigateToPreviousChapter() {
        _navigateToPreviousChapter.setEventValue(Unit)
    }

    fun collectEBookBookMarkInfo(eBookBookmarkInfo: EbookBookMarkInfo) {
        this.eBookBookmarkInfo = eBookBookmarkInfo
    }

    fun updateProgressWithEBookBookMark(chapterNumber: Int, maxChapter: Int) {
        // Does nothing until collectEBookBookMarkInfo has stored a bookmark, so that call must
        // come first.
        eBookBookmarkInfo?.let {
            EbookUserPref.subject.onNext(it.storyId ?: "")
            updateProgress(it.percentScroll, chapterNumber, maxChapter)
        }
    }

    fun updateProgress(percent: Double, chapterNumber: Int, maxChapter: Int) {
        val calculateProgress = max(chapterNumber.toFloat() / maxChapter, 1F).toInt()
        // The percent is treated as a fraction, so 0.42 is reported as 42.0.
        _progressInfo.setEventValue(Pair(percent * 100, calculateProgress))
        isProgressUpdated = true
    }

    fun getEbookBookmarkInfo(): EbookBookMarkInfo? {
        return eBookBookmarkInfo
    }
}
