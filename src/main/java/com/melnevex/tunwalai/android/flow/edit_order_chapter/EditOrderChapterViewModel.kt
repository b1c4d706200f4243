/*
 * Loads a story's chapters and saves a new chapter order, publishing each outcome as a State in
 * its own LiveData. Each call subscribes to its repository on the io scheduler and delivers
 * results on the main scheduler. It emits Loading when subscribed, then Success or Error.
 * Subscriptions go into the base class's compositeDisposable, so they are tied to that container's
 * lifetime.
 */
package com.melnevex.tunwalai.android.flow.edit_order_chapter

import androidx.lifecycle.MutableLiveData
import com.melnevex.shared.models.BooleanModel
import com.melnevex.shared.models.CoreBooleanModel
import com.melnevex.shared.models.SortedChapterIdModel
import com.melnevex.shared.models.exception.TunwalaiErrorException
import com.melnevex.shared.models.writer.ChapterInfo
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.base.BaseViewModel
import com.melnevex.tunwalai.android.base.State

class EditOrderChapterViewModel(
    private val chapterListRepository: WriterStoryChapterListRepository,
    private val sortChapterRepository: EditOrderChapterRepository
) : BaseViewModel() {
    /**
     * The screen observes these fields. chapterListState carries the list to show, and
     * sortedChapterState carries the result of saving the order.
     */
    val chapterListState = MutableLiveData<State<List<ChapterInfo>>>()
    val sortedChapterState = MutableLiveData<State<BooleanModel>>()

    fun getChapterLists(storyId: String) {
        compositeDisposable.add(
            chapterListRepository.execute(storyId)
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .doOnSubscribe {
                    chapterListState.value = State.Loading()
                }
                .subscribe({
                    // Sort by seq only when at least one chapter has a seq set
                    if (it.any { chapterInfo -> chapterInfo.seq != 0 }) {
                        val sortedList = it.sortedBy { chapterInfo -> chapterInfo.seq }
                        chapterListState.value = State.Success(sortedList.toMutableList())
                    } else {
                        chapterListState.value = State.Success(it)
                    }
                }, {
                    chapterListState.value = State.Error(it)
                })
        )
    }

    fun editOrderChapter(
        storyId: String,
        chapterIdList: List<Long>
    ) {
        compositeDisposable.add(
            sortChapterRepository.execute(storyId, SortedChapterIdModel(chapterIdList))
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .doOnSubscribe {
                    sortedChapterState.value = State.Loading()
                }
                .subscribe({ model: CoreBooleanModel ->
                    if (model.data.isSuccess) sortedChapterState.value = State.Success(model.data)
                    else sortedChapterState.value = State.Error(TunwalaiErrorException(model.data.userMessage))
                }, {
                    sortedChapterState.value = State.Error(it)
                })
        )
    }
}
