/*
 * Reads, saves and deletes draft ebook chapter content in the local EbookDatabase; saves and
 * deletes run on the Rx I/O scheduler, call back on the Android main thread, and are all held in
 * one CompositeDisposable.
 */
package com.melnevex.tunwalai.android.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.melnevex.tunwalai.android.database.EbookDatabase
import com.melnevex.tunwalai.android.event.DraftEbookContentInfo
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class EditChapterEbookViewModel(application: Application) : AndroidViewModel(application) {

    private val ebookDao = EbookDatabase.getDatabase(application).ebookDao()
    private val compositeDisposable = CompositeDisposable()

    /**
     * The DAO is called directly here, without the Rx scheduling used by the save and delete
     * methods.
     */
    fun getEbookChapterInfo(chapterId: String) = ebookDao.getEbookInfo(chapterId)

    fun saveEbookContentInfo(data: DraftEbookContentInfo, isUpdate: Boolean, callback: () -> Unit) {
        compositeDisposable.add(
            Single.fromCallable {
                // isUpdate alone chooses between updateEbook and insertEbook, so the caller must
                // know whether the draft already exists.
                if (isUpdate) {
                    ebookDao.updateEbook(data)
                } else {
                    ebookDao.insertEbook(data)
                }
            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ callback() }, {})
        )
    }

    /**
     * func runs on the main thread only after the delete succeeds; any error is dropped and func
     * is skipped.
     */
    fun deleteDraft(id: String, func: (() -> Unit)?) {
        compositeDisposable.add(
            Single.fromCallable {
                ebookDao.deleteEbookInfo(id)
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    func?.invoke()
                }, {})
        )
    }

}
