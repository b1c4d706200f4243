/*
 * Exposes the fan board chat screen's requests as LiveData pipelines. Each operation has a
 * MutableLiveData of parameters, filled by a public method through postValue, and a switchMap that
 * runs the matching use case on each new value and turns its flow into LiveData. Push, edit and
 * delete results are wrapped in Event through the result flow adapters, while chat list, detail
 * and allow-comment results are not. The allow-comment check is chained on the detail result, so
 * getFanBoardDetail drives both. Results are only produced while observed, since switchMap and
 * asLiveData only collect with active observers.
 */
package com.melnevex.tunwalai.android.flow.fanboard

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.get
import com.melnevex.tunwalai.android.flow.fanboard.data.comment.EditFanBoardCommentBody
import com.melnevex.tunwalai.android.flow.fanboard.data.comment.UpdateFanBoardCommentBody
import com.melnevex.tunwalai.android.flow.fanboard.data.topic.CreateFanBoardTopicBody
import com.melnevex.tunwalai.android.flow.fanboard.domain.CheckAllowCommentParams
import com.melnevex.tunwalai.android.flow.fanboard.domain.CheckAllowCommentUseCase
import com.melnevex.tunwalai.android.flow.fanboard.domain.DeleteFanBoardCommentUseCase
import com.melnevex.tunwalai.android.flow.fanboard.domain.EditFanBoardCommentUseCase
import com.melnevex.tunwalai.android.flow.fanboard.domain.GetFanBoardChatParams
import com.melnevex.tunwalai.android.flow.fanboard.domain.GetFanBoardChatUseCase
import com.melnevex.tunwalai.android.flow.fanboard.domain.GetFanBoardDetailUseCase
import com.melnevex.tunwalai.android.flow.fanboard.domain.PushFanBoardCommentUseCase
import com.melnevex.tunwalai.android.kotlin.getMelnevexId
import com.melnevex.tunwalai.android.utils.AbsentLiveData
import com.melnevex.tunwalai.android.utils.AppConfig

class FanBoardChatViewModel(val getFanBoardChatUseCase: GetFanBoardChatUseCase,
                            val getFanBoardDetailUseCase: GetFanBoardDetailUseCase,
                            val pushFanBoardCommentUseCase: PushFanBoardCommentUseCase,
                            val deleteFanBoardCommentUseCase: DeleteFanBoardCommentUseCase,
                            val editFanBoardCommentUseCase: EditFanBoardCommentUseCase,
                            val checkAllowCommentUseCase: CheckAllowCommentUseCase) : ViewModel() {

    // fan board chat
    val getFanBoardChatParams = MutableLiveData<GetFanBoardChatParams>()
    /**
     * switchMap drops the previous chat LiveData when new params arrive, so results of an earlier
     * page request stop being delivered once getFanBoardChat posts again.
     */
    val fanBoardChatList = getFanBoardChatParams.switchMap {
        val getFanBoardChatResult = getFanBoardChatUseCase(it).asLiveData()
        return@switchMap getFanBoardChatResult
    }

    // push message to fan topic
    val pushMessageParams = MutableLiveData<CreateFanBoardTopicBody>()
    val pushMessageResult = pushMessageParams.switchMap {
        PushMessageResultFlow(pushFanBoardCommentUseCase(it)).asLiveData()
    }

    /**
     * Maps roomId to topicId, melnevexId to userId and ownerId to ownerMemberId; because of
     * postValue, two calls before the main thread runs deliver only the last body.
     */
    fun pushMessage(roomId: Long, ownerId: Long, melnevexId: String, message: String) {
        pushMessageParams.postValue(
                CreateFanBoardTopicBody(
                        topicId = roomId,
                        message = message,
                        userId = melnevexId,
                        ownerMemberId = ownerId
                )
        )
    }

    // edit message fan topic
    val editMessageParams = MutableLiveData<EditFanBoardCommentBody>()
    val editMessageResult = editMessageParams.switchMap {
        EditMessageResultFlow(editFanBoardCommentUseCase(it)).asLiveData()
    }

    /**
     * Unlike pushMessage, no room or owner id is sent; the comment is identified by commentId
     * alone, together with the user's id.
     */
    fun editMessage(melnevexId: String, commentId: Long, message: String) {
        editMessageParams.postValue(
                EditFanBoardCommentBody(
                        userId = melnevexId,
                        commentId = commentId,
                        message = message
                )
        )
    }

    // delete message fan topic
    val deleteMessageParams = MutableLiveData<UpdateFanBoardCommentBody>()
    val deleteMessageResult = deleteMessageParams.switchMap {
        DeleteMessageResultFlow(deleteFanBoardCommentUseCase(it)).asLiveData()
    }

    fun deleteMessage(melnevexId: String, commentId: Long) {
        deleteMessageParams.postValue(UpdateFanBoardCommentBody(
                fanBoardCommentId = commentId,
                userId = melnevexId
        ))
    }


    // fan board topic item
    val fanBoardDetailParams = MutableLiveData<Long>()
    /**
     * Each roomId posted reruns the detail use case, and its result also feeds
     * checkAllowCommentResult below.
     */
    val fanBoardDetailResult = fanBoardDetailParams.switchMap {
        getFanBoardDetailUseCase(it).asLiveData()
    }

    // check allow comment
    val checkAllowCommentResult = fanBoardDetailResult.switchMap {
        // If get() yields null or its ownerId is null, no check runs and AbsentLiveData is
        // returned instead.
        val ownerId = it.get()?.ownerId ?: return@switchMap AbsentLiveData<Result<Boolean>>()
        // The current user's id comes from AppConfig rather than from the detail; the !! throws if
        // no id is stored.
        val checkAllowResult = checkAllowCommentUseCase(CheckAllowCommentParams(
                melnevexId = AppConfig.getInstance().getMelnevexId()!!,
                ownerId = ownerId
        )).asLiveData()
        return@switchMap checkAllowResult
    }

    fun getFanBoardDetail(roomId: Long) {
        fanBoardDetailParams.postValue(roomId)
    }

    fun getFanBoardChat(roomId: Long, ownerId: Long, melnevexId: String, start: Int) {
        getFanBoardChatParams.postValue(GetFanBoardChatParams(roomId = roomId, ownerId = ownerId, melnevexId = melnevexId, start = start))
    }


}
