/*
 * Exposes one draft ebook chapter from the local ebook database as LiveData, so observers get
 * updates from the DAO query.
 */
package com.melnevex.tunwalai.android.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData

import com.melnevex.tunwalai.android.database.EbookDatabase
import com.melnevex.tunwalai.android.event.DraftEbookContentInfo

class PreviewChapterEbookViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * The DAO is fetched once, when the ViewModel is built, and reused by every lookup.
     */
    private val ebookDao = EbookDatabase.getDatabase(application).ebookDao()

    fun getEbookChapterData(chapterId: String): LiveData<DraftEbookContentInfo> {
        return ebookDao.getEbookInfoLiveData(chapterId)
    }
}
