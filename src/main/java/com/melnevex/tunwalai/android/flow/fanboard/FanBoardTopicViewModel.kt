/*
 * Turns fan board requests from the UI into observable results. Each public method packs its
 * arguments into a params or body object and posts it to a MutableLiveData. A matching switchMap
 * then calls the use case with that value and exposes its output as LiveData. The six input/result
 * pairs share nothing but the constructor's use cases. The params LiveData keeps its last value,
 * so an observer attached after a call still triggers the latest request.
 */
package com.melnevex.tunwalai.android.flow.fanboard

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import com.melnevex.tunwalai.android.api.apiretro.FanBoardUserService
import com.melnevex.tunwalai.android.flow.fanboard.data.topic.CreateFanBoardTopicBody
import com.melnevex.tunwalai.android.flow.fanboard.data.topic.FanBoardStatus
import com.melnevex.tunwalai.android.flow.fanboard.data.topic.FanBoardTopicRepository
import com.melnevex.tunwalai.android.flow.fanboard.data.topic.GetTopicListParams
import com.melnevex.tunwalai.android.flow.fanboard.data.topic.UpdateFanBoardTopicBody
import com.melnevex.tunwalai.android.flow.fanboard.domain.CheckAllowCommentParams
import com.melnevex.tunwalai.android.flow.fanboard.domain.CheckAllowCommentUseCase
import com.melnevex.tunwalai.android.flow.fanboard.domain.CreateFanBoardTopicUseCase
import com.melnevex.tunwalai.android.flow.fanboard.domain.DeleteFanBoardTopicUseCase
import com.melnevex.tunwalai.android.flow.fanboard.domain.GetFanBoardTopicListUseCase
import com.melnevex.tunwalai.android.flow.fanboard.domain.UpdateFanBoardStatusBody
import com.melnevex.tunwalai.android.flow.fanboard.domain.UpdateFanBoardStatusUseCase
import com.melnevex.tunwalai.android.flow.fanboard.domain.UpdateFanBoardTopicStatusBody
import com.melnevex.tunwalai.android.flow.fanboard.domain.UpdateFanBoardTopicStatusUseCase
import com.melnevex.tunwalai.android.utils.Event
import com.melnevex.tunwalai.android.utils.asEventLiveData
import com.melnevex.tunwalai.android.utils.storage.UserInfoStorageImpl
import kotlinx.coroutines.flow.map

class FanBoardTopicViewModel(
    val getTopicList: GetFanBoardTopicListUseCase,
    val createTopic: CreateFanBoardTopicUseCase,
    val checkAllowCommentUseCase: CheckAllowCommentUseCase,
    val updateFanBoardStatusUseCase: UpdateFanBoardStatusUseCase,
    val deleteFanBoardTopicUseCase: DeleteFanBoardTopicUseCase,
    val updateFanBoardTopicStatusUseCase: UpdateFanBoardTopicStatusUseCase
) : ViewModel() {

    val createTopicParams = MutableLiveData<CreateFanBoardTopicBody>()
    /**
     * switchMap drops the previous source when a new body arrives. If a second create is posted
     * before the first one answers, only the second call's output reaches observers.
     */
    val createTopicResult = createTopicParams.switchMap {
        createTopic(it).asEventLiveData()
    }

    val getTopicParams = MutableLiveData<GetTopicListParams>()
    /**
     * Each new page request replaces the last one, so a late reply for an earlier page is not
     * delivered.
     */
    val topicListResult = getTopicParams.switchMap {
        getTopicList(it).asEventLiveData()
    }
    val checkAllowCommentParams = MutableLiveData<CheckAllowCommentParams>()
    val checkAllowCommentResult = checkAllowCommentParams.switchMap {
        // The use case's Flow is collected by asLiveData only while the result is observed. If it
        // stays unobserved past the library timeout, the Flow is cancelled and runs again when
        // observed.
        checkAllowCommentUseCase(it).asLiveData()
    }
    val updateFanBoardStatusParams = MutableLiveData<UpdateFanBoardStatusBody>()
    val updateFanBoardStatusResult = updateFanBoardStatusParams.switchMap {
        // Each emission is wrapped in Event here. The check, delete and topic status results
        // deliver their values unwrapped.
        updateFanBoardStatusUseCase(it).map { Event(it) }.asLiveData()
    }
    val deleteTopicParams = MutableLiveData<UpdateFanBoardTopicBody>()
    val deleteTopicResult = deleteTopicParams.switchMap { deleteFanBoardTopicUseCase(it).asLiveData() }
    val updateFanBoardTopicStatusParams = MutableLiveData<UpdateFanBoardTopicStatusBody>()
    val updateFanBoardTopicStatusResult = updateFanBoardTopicStatusParams.switchMap {
        updateFanBoardTopicStatusUseCase(it).asLiveData()
    }

    /**
     * postValue works from any thread. If two calls land before the main thread handles the first,
     * only the last params are delivered; for example, pages 1 and 2 posted back to back may yield
     * only page 2.
     */
    fun getTopicList(melnevexId: String, viewerMelnevexId: String, page: Int, pageSize: Int) =
        getTopicParams.postValue(GetTopicListParams(melnevexId, viewerMelnevexId, page, pageSize))

    /**
     * toLong runs on the caller before anything is posted. A non-numeric id such as "abc" throws
     * NumberFormatException, and no request is made.
     */
    fun performCreateTopic(ownerMemberId: String, melnevexId: String, message: String) =
        createTopicParams.postValue(CreateFanBoardTopicBody(ownerMemberId.toLong(), message, melnevexId))

    fun checkAllowComment(melnevexId: String, ownerId: Long) =
        checkAllowCommentParams.postValue(CheckAllowCommentParams(melnevexId, ownerId))

    fun updateFanBoardStatus(melnevexId: String, status: FanBoardStatus) =
        updateFanBoardStatusParams.postValue(UpdateFanBoardStatusBody(melnevexId, status))

    /**
     * The body takes the topic id first, the reverse of this method's argument order.
     */
    fun deleteTopic(melnevexId: String, topicId: Long) =
        deleteTopicParams.postValue(UpdateFanBoardTopicBody(topicId, melnevexId))

    fun updateFanBoardTopicStatus(melnevexId: String, topicId: Long, status: FanBoardStatus) =
        updateFanBoardTopicStatusParams.postValue(UpdateFanBoardTopicStatusBody(melnevexId, topicId, status))

    /**
     * create ignores modelClass and always builds a FanBoardTopicViewModel, cast to T.
     */
    class Factory(val context: Context) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // One repository instance backs the list, create and delete use cases. The api below
            // backs the other three.
            val topicRepo = FanBoardTopicRepository()
            // The fully qualified name selects the class from the api package, not the imported
            // apiretro one.
            val api = com.melnevex.tunwalai.android.api.FanBoardUserService()
            return FanBoardTopicViewModel(
                GetFanBoardTopicListUseCase(topicRepo),
                CreateFanBoardTopicUseCase(topicRepo),
                CheckAllowCommentUseCase(api),
                UpdateFanBoardStatusUseCase(api, UserInfoStorageImpl(context)),
                DeleteFanBoardTopicUseCase(topicRepo),
                UpdateFanBoardTopicStatusUseCase(api)
            ) as T
        }
    }
}
