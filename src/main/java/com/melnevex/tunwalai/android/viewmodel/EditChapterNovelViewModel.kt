/*
 * Reads, writes and deletes story chapters through the story DAO from NovelDatabase. Writes come
 * in two forms: an RxJava path that runs the DAO call on the io scheduler and invokes the caller's
 * callback on the main scheduler, and a suspend path that switches to Dispatchers.IO. In both, a
 * boolean flag chooses update for an existing chapter or insert for a new one. Rx subscriptions
 * are kept in compositeDisposable so they can be disposed together.
 */
package com.melnevex.tunwalai.android.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.melnevex.shared.models.novel.ReqUpdateNovelBody
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.dao.StoryDao
import com.melnevex.tunwalai.android.database.NovelDatabase
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EditChapterNovelViewModel(application: Application) :
    AndroidViewModel(application) {
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()
    private val storyDao =
        NovelDatabase.getDatabase(application.applicationContext).storyDao()

    fun saveStoryChapterData(
        data: ReqUpdateNovelBody,
        isEdit: Boolean,
        callback: () -> Unit
    ) {
        // fromCallable defers the DAO call until subscription, so the write runs on the io
        // scheduler rather than on the calling thread.
        val subscribeDisposable = Observable.fromCallable {
            if (isEdit) {
                storyDao.updateChapter(data)
            } else {
                storyDao.insertChapter(data)
            }
        }.subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe({ callback.invoke() }, {})
        compositeDisposable.add(subscribeDisposable)
    }

    suspend fun saveStoryChapterDataAsync(
        data: ReqUpdateNovelBody,
        isUpdate: Boolean
    ) {
        withContext(Dispatchers.IO) {
            if (isUpdate) {
                storyDao.updateChapterAsync(data)
            } else {
                storyDao.insertChapterAsync(data)
            }
        }
    }

    fun getChapterLiveData(chapterId: String): LiveData<ReqUpdateNovelBody> =
        storyDao.getChapterLiveData(chapterId)

    suspend fun getChapterInfo(chapterId: String): ReqUpdateNovelBody =
        withContext(Dispatchers.IO) {
            // The !! makes this throw a NullPointerException when the DAO returns null for
            // chapterId, rather than returning null.
            return@withContext storyDao.getChapterInfo(chapterId)!!
        }

    fun deleteChapter(
        chapterId: String,
        callback: () -> Unit,
        error: ((Throwable) -> Unit)? = null
    ) {
        val subscribeDisposable = Observable.fromCallable { storyDao.deleteChapter(chapterId) }
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe({ callback.invoke() }, {
                // With no error handler passed, a failed delete ends silently and callback is not
                // invoked.
                if (error != null) {
                    error.invoke(it)
                }
            })
        compositeDisposable.add(subscribeDisposable)
    }

}
