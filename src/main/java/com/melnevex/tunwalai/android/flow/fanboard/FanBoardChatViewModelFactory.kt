/*
 * Hand-wires the dependencies of FanBoardChatViewModel. It builds one topic repository and one
 * comment repository, wraps them in use cases, and passes these to the ViewModel.
 */
package com.melnevex.tunwalai.android.flow.fanboard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.melnevex.tunwalai.android.api.FanBoardUserService
import com.melnevex.tunwalai.android.flow.fanboard.data.comment.FanBoardCommentRepository
import com.melnevex.tunwalai.android.flow.fanboard.data.topic.FanBoardTopicRepository
import com.melnevex.tunwalai.android.flow.fanboard.domain.CheckAllowCommentUseCase
import com.melnevex.tunwalai.android.flow.fanboard.domain.DeleteFanBoardCommentUseCase
import com.melnevex.tunwalai.android.flow.fanboard.domain.EditFanBoardCommentUseCase
import com.melnevex.tunwalai.android.flow.fanboard.domain.GetFanBoardChatUseCase
import com.melnevex.tunwalai.android.flow.fanboard.domain.GetFanBoardDetailUseCase
import com.melnevex.tunwalai.android.flow.fanboard.domain.PushFanBoardCommentUseCase

class FanBoardChatViewModelFactory : ViewModelProvider.Factory {

    /**
     * modelClass is never checked. Asking this factory for any other ViewModel type still returns
     * a FanBoardChatViewModel, and the unchecked cast then fails with ClassCastException where the
     * caller uses the result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Each create call builds new repositories. Within one ViewModel, the single comment
        // repository is shared by the chat, push, delete and edit use cases.
        val topicRepository = FanBoardTopicRepository()
        val commentRepository = FanBoardCommentRepository()

        val getChatListUseCase = GetFanBoardChatUseCase(
            repository = commentRepository,
        )
        val topicDetailUseCase = GetFanBoardDetailUseCase(
            repository = topicRepository
        )
        val sentMessageUseCase = PushFanBoardCommentUseCase(
            repository = commentRepository,
        )
        val deleteMessageUseCase = DeleteFanBoardCommentUseCase(
            repository = commentRepository,
        )

        val editMessageUseCase = EditFanBoardCommentUseCase(
            repository = commentRepository,
        )

        // The allow-comment check talks to FanBoardUserService directly instead of going through a
        // repository.
        val manageDailyUserUseCase = CheckAllowCommentUseCase(
            service = com.melnevex.tunwalai.android.api.FanBoardUserService(),
        )

        // The arguments are positional, so their order must match the ViewModel constructor
        // parameters.
        return FanBoardChatViewModel(
            getChatListUseCase,
            topicDetailUseCase,
            sentMessageUseCase,
            deleteMessageUseCase,
            editMessageUseCase,
            manageDailyUserUseCase,
        ) as T
    }
}
