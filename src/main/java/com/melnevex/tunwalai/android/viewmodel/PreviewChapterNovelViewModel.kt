/*
 * Reads one novel chapter from the local novel database as LiveData and holds a chapter title that
 * the screen can set and observe.
 */
package com.melnevex.tunwalai.android.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.melnevex.shared.models.novel.ReqUpdateNovelBody
import com.melnevex.tunwalai.android.database.NovelDatabase

class PreviewChapterNovelViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * The application context is used here, so the database is not tied to an Activity.
     */
    private val storyDao = NovelDatabase.getDatabase(application.applicationContext).storyDao()
    /**
     * Starts with no value, and nothing in this class fills it, so callers must post the title
     * themselves.
     */
    val mChapterTitle: MutableLiveData<String> = MutableLiveData()

    fun getChapterLiveData(chapterId: String): LiveData<ReqUpdateNovelBody> {
        return storyDao.getChapterLiveData(chapterId)
    }
}
