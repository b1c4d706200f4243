/*
 * Exposes the draft-ebook chapters kept in the local ebook database and builds the
 * promote-template data for an ebook. The read methods hand back the DAO's Rx streams as they are,
 * while deleteDraft runs its delete on the io scheduler and reports back on the main thread.
 * getPromoteTemplateModel wraps the detail use case's Flow, turning each Success into a
 * PromoteTemplateModel and passing Error and Loading on. Delete subscriptions are collected in one
 * CompositeDisposable.
 */
package com.melnevex.tunwalai.android.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.dao.EbookDao
import com.melnevex.tunwalai.android.database.EbookDatabase
import com.melnevex.tunwalai.android.event.DraftEbookContentInfo
import com.melnevex.tunwalai.android.flow.promote_template.PromoteTemplateModel
import com.melnevex.tunwalai.android.flow.promote_template.PromoteTemplateStatInfo
import com.melnevex.tunwalai.android.usecase.GetEbookDetailUseCase
import com.melnevex.tunwalai.android.utils.UserStorage
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.time.OffsetDateTime

class EditEbookDetailViewModel(application: Application) : AndroidViewModel(application), KoinComponent {
    /**
     * Resolved lazily through Koin on first access, so a missing binding surfaces only when
     * getPromoteTemplateModel first runs, not when the view model is built.
     */
    private val getEbookDetailUseCase: GetEbookDetailUseCase by inject()

    /**
     * Obtained eagerly at construction from the application passed in, so every method here works
     * against the same DAO instance.
     */
    private val ebookDao: EbookDao =
        EbookDatabase.getDatabase(application).ebookDao()

    private val compositeDisposable = CompositeDisposable()

    /**
     * No subscribeOn or observeOn is applied here or in the two Single getters below, so the
     * caller decides which threads the DAO query and its results use.
     */
    fun getEbookChapterList(storyId: String): Observable<List<DraftEbookContentInfo>> {
        return ebookDao.getEbookChapterObservableList(storyId)
    }

    fun getSingleEbookChapterList(storyId: String): Single<List<DraftEbookContentInfo>> {
        return ebookDao.getEbookChapterSingleList(storyId)
    }

    fun getEbookInfo(chapterId: String): Single<DraftEbookContentInfo> {
        return ebookDao.getEbookInfo(chapterId)
    }

    /**
     * The callback runs on the main thread only after the delete succeeds; a failure reaches the
     * empty error handler, so the callback is skipped and nothing is logged.
     */
    fun deleteDraft(chapterId: String, callback: (() -> Unit)? = null) {
        compositeDisposable.add(
            Single.fromCallable {
                ebookDao.deleteEbookInfo(chapterId)
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ callback?.invoke() }) { }
        )
    }

    // Maps the loaded ebook detail into the promote template shown for the current user.
    fun getPromoteTemplateModel(ebookId: String): Flow<Result<PromoteTemplateModel>> {
        // Each upstream emission maps to exactly one downstream emission, so collectors see the
        // same sequence of Loading, Success and Error states that the use case produces.
        return getEbookDetailUseCase(ebookId).map { result ->
            when (result) {
                is Result.Success -> {
                    // The id is converted with toString, and the download and review counts are
                    // widened with toLong to fill PromoteTemplateStatInfo.
                    val ebook = result.data
                    // Author name and melnevexId come from UserStorage, not from the ebook, and null
                    // values become empty strings. dateTimeNow is read on each Success, so every
                    // emission carries its own timestamp.
                    Result.Success(PromoteTemplateModel(id = ebook.id.toString(),
                        title = ebook.title,
                        imageUrl = ebook.coverImageUrl,
                        categoryId = ebook.groupId,
                        writerName = UserStorage.displayName ?: "",
                        writerMelnevexId = UserStorage.melnevexIdOrNull ?: "",
                        description = ebook.description ?: "",
                        stat = PromoteTemplateStatInfo(
                            chapters = ebook.chapterCount,
                            page = ebook.pageCount,
                            download = ebook.downloadCount.toLong(),
                            review = ebook.reviewCount.toLong()
                        ),
                        lastUpdate = OffsetDateTime.now(),
                        rating = ebook.rating))
                }
                is Result.Error -> Result.Error(result.throwable)
                // Error keeps only the original throwable, and Loading is forwarded unchanged.
                Result.Loading -> Result.Loading
            }
        }
    }
}
