/*
 * Uploads the local images of a list of CharacterChat items and reports once through
 * OnFinishTaskListener. start() builds an RxJava pipeline that skips items without a local path
 * and turns each remaining item into an upload Flowable. That work runs on the io scheduler, and
 * the listener callbacks are delivered on the main scheduler. Each upload stores the new URL in
 * the item's imageUrl and records the uri path in listSuccess or listFail.
 */
package com.melnevex.tunwalai.android.novel.controller

import android.net.Uri
import com.melnevex.shared.models.services.model.CharacterChat
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.controller.CharacterUploadImageCenter
import com.melnevex.tunwalai.android.manager.Contextor
import com.melnevex.tunwalai.android.utils.AppConfig
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable

class CharacterUploadImagePool(private val storyId: Long, listData: List<CharacterChat>, val listener: OnFinishTaskListener) {

    private val mListData: List<CharacterChat> = listData
    var listSuccess = mutableListOf<String>()
        private set
    var listFail = mutableListOf<String>()
        private set
    private var isStarted = false
    private val compositeDisposable = CompositeDisposable()
    lateinit var melnevexNumericId: String

    fun start() {
        val userInfoModel = AppConfig.getInstance().userInfoModel
        // Assigned before the isStarted check on every call and defaults to "0" when no user is
        // signed in. upload() reads it, so upload() must not be called before start().
        melnevexNumericId = userInfoModel?.authorizeModel?.melnevexNumericId ?: "0"

        if (isStarted) {
            return
        }


        // flatMap subscribes to every upload at once, so uploads run concurrently and may finish
        // in any order. onErrorReturnItem turns each failed upload into false, so one failure does
        // not stop the others.
        val taskHelper = Flowable.fromIterable(mListData)
                .filter { !it.localImagePath.isNullOrBlank() }
                .flatMap { upload(it).onErrorReturnItem(false) }
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .subscribe({

                }, {
                    // Only reached if an error escapes the per-upload mapping, not when a single
                    // upload fails.
                    listener.onFail(this)
                }, {
                    // Fires after every upload has ended, even if some failed. Callers compare
                    // listSuccess and listFail to tell the outcome.
                    listener.onCompleteListener(this)
                })

        compositeDisposable.add(taskHelper)
    }


    fun upload(item: CharacterChat): Flowable<Boolean> {
        return Flowable.create<Boolean>({
            val localImagePath = item.localImagePath
            if (localImagePath.isNullOrBlank()) {
                it.onError(Throwable("LocalImagePath is empty."))
                return@create
            }
            val uri = Uri.parse(item.localImagePath)
            CharacterUploadImageCenter(Contextor.getInstance().context, uri, melnevexNumericId, storyId, object : CharacterUploadImageCenter.OnUploadImageListener {
                override fun onFail(message: String?) {
                    // The path is recorded in listFail before the error is emitted, so the lists
                    // are filled in before the listener runs.
                    uri.path?.let { listFail.add(it) }
                    it.onError(Throwable())
                }

                override fun onFinish(newUrl: String) {
                    // Mutates the caller's CharacterChat in place, so the original list carries
                    // the uploaded URLs.
                    item.imageUrl = newUrl

                    uri.path?.let { listSuccess.add(it) }
                    it.onNext(true)
                    it.onComplete()
                }
            }).upload()

        }, BackpressureStrategy.BUFFER)
    }

    interface OnFinishTaskListener {
        fun onCompleteListener(mCharacterUploadImagePool: CharacterUploadImagePool)
        fun onFail(mCharacterUploadImagePool: CharacterUploadImagePool)
    }

}
