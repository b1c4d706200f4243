/*
 * Saves, observes and deletes a novel's intro through the story DAO. Writes run on
 * TunwalaiScheduler's io scheduler and call the caller's callback on its main scheduler, with
 * their subscriptions gathered in one CompositeDisposable. Reads return the DAO's LiveData
 * directly.
 */
package com.melnevex.tunwalai.android.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.melnevex.shared.models.novel.NovelIntroInfo
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.dao.StoryDao
import com.melnevex.tunwalai.android.database.NovelDatabase
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

class IntroNovelViewModel(application: Application) : AndroidViewModel(application) {

    private val compositeDisposable = CompositeDisposable()
    private val storyDao: StoryDao = NovelDatabase.getDatabase(application.applicationContext).storyDao()

    /**
     * The callback fires only when createIntro completes without error; a failure is logged
     * through Timber and the callback is not called.
     */
    fun saveStoryIntro(data: NovelIntroInfo, callback: () -> Unit) {
        compositeDisposable.add(
                Observable.fromCallable {
                    storyDao.createIntro(data)
                }
                    .subscribeOn(TunwalaiScheduler.ioScheduler())
                    .observeOn(TunwalaiScheduler.mainScheduler())
                    .subscribe({ callback.invoke() }, { Timber.e(it) })
        )
    }

    /**
     * Returned as it comes from the DAO, so when it updates and which thread it uses are set by
     * the DAO's LiveData.
     */
    fun getStoryIntro(storyId: String): LiveData<NovelIntroInfo> {
        return storyDao.getIntroStory(storyId)
    }

    /**
     * Unlike saveStoryIntro, a failed delete goes to the empty error handler, so it is not logged
     * and the callback is not called.
     */
    fun deleteIntro(storyId: String, callback: () -> Unit) {
        compositeDisposable.add(
            Observable.fromCallable { storyDao.deleteIntroStory(storyId) }
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .subscribe({
                    callback()
                }) {
                }
        )
    }
}
