/*
 * Saves a story's characters to the local NovelDatabase and exposes them per story as LiveData;
 * writes run on the I/O scheduler and report back on the main scheduler, and every subscription is
 * held in one CompositeDisposable disposed in onCleared.
 */
package com.melnevex.tunwalai.android.viewmodel

import android.app.Application
import com.melnevex.shared.models.services.model.CharacterChat
import androidx.lifecycle.AndroidViewModel
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.database.NovelDatabase
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

class AddCharacterViewModel(application: Application) : AndroidViewModel(application) {

    private val compositeDisposable = CompositeDisposable()

    private val characterDao = NovelDatabase.getDatabase(application.applicationContext)
        .characterDao()

    fun syncCharacterStory(storyId: String, characters: List<CharacterChat>, func: (() -> Unit)?) {
        compositeDisposable.add(
            Observable.fromCallable {
                characters.map {
                    // apply changes each object in place, so the caller's CharacterChat items also
                    // carry the new storyId afterwards.
                    it.apply { this.storyId = storyId }
                }.let {
                    characterDao.addNewCharacters(it)
                }
            }
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .subscribe({
                    // func runs on the main scheduler only after a successful write; on failure
                    // the empty error handler drops the error and func is not called.
                    func?.invoke()
                }, {})
        )
    }

    fun getCharacters(storyId: String) =
        characterDao.getAllCharactersLiveData(storyId)

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }

}
