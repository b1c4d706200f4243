/*
 * Loads chapter options for a story and chapter and gives them to the UI through two LiveData
 * streams, one for data and one for errors. The fetch runs in viewModelScope, so it is cancelled
 * when the view model is cleared. Each collected result goes to at most one stream.
 */
package com.melnevex.tunwalai.android.flow.coin

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.melnevex.shared.models.writer.ChapterOptionInfo
import com.melnevex.shared.models.writer.coin.GetChapterOptionRequestModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.RxViewModel
import com.melnevex.tunwalai.android.flow.coin.domain.GetChapterOptionUseCase
import com.melnevex.tunwalai.android.utils.UserStorage
import kotlinx.coroutines.launch

class SetupCoinViewModel(private val getChapterOptionUseCase: GetChapterOptionUseCase) : RxViewModel() {

    private val _chapterOption: MutableLiveData<ChapterOptionInfo> = MutableLiveData()
    val chapterOptions: LiveData<ChapterOptionInfo> get() = _chapterOption

    private val _error: MutableLiveData<Throwable> = MutableLiveData()
    val error: LiveData<Throwable> get() = _error

    fun getChapterOption(storyId: Long, chapterId: Long) {
        // Without a stored user id the call returns silently, so neither stream changes and
        // observers get no signal.
        val melnevexId = UserStorage.getMelnevexIdOrNull() ?: return
        viewModelScope.launch {
            getChapterOptionUseCase(
                GetChapterOptionRequestModel(
                    "TUNWALAI_222",
                    melnevexId,
                    storyId.toString(),
                    chapterId.toString()
                )
            )
                .collect { result ->
                    if (result is Result.Success) {
                        // postValue can be called off the main thread, and observers receive the
                        // value on the main thread.
                        _chapterOption.postValue(result.data)
                    } else if (result is Result.Error) {
                        // Results that are neither Success nor Error fall through both branches
                        // and post nothing.
                        _error.postValue(result.throwable)
                    }
                }
        }
    }
}
