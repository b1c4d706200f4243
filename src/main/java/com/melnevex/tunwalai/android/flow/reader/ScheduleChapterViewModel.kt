/*
 * Exposes the scheduled publish time for a chapter id. getScheduleTime posts the id to a params
 * LiveData, and switchMap reruns ScheduleChapterUseCase for each new id, emitting its Result
 * values.
 */
package com.melnevex.tunwalai.android.flow.reader

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.melnevex.tunwalai.android.common.Result

class ScheduleChapterViewModel(private val scheduleChapterUseCase: ScheduleChapterUseCase) : ViewModel() {

    private var scheduleChapterParams = MutableLiveData<String>()
    /**
     * switchMap runs only while scheduleChapterResult is observed, and each new id drops the
     * previous use-case LiveData.
     */
    var scheduleChapterResult: LiveData<Result<String>> = scheduleChapterParams.switchMap { params ->
        scheduleChapterUseCase(params).asLiveData()
    }
        private set

    private val _chapterIdLiveData = MutableLiveData<String>()
    val chapterIdLiveData: LiveData<String> get() = _chapterIdLiveData

    fun getScheduleTime(chapterId: String?) {
        // A null id is ignored. postValue hands the values to the main thread, so observers may
        // see them after this method returns.
        chapterId?.let {
            scheduleChapterParams.postValue(it)
            _chapterIdLiveData.postValue(it)
        }
    }

}
