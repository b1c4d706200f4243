/*
 * Calls MemberApiService on the io dispatcher from CoroutineDispatcherProvider and returns each
 * outcome as a Result instead of throwing. Fetching wraps the response's data in Success, or any
 * exception in Error. Claiming checks the HTTP response, turns a failed response into a
 * TunwalaiErrorException, and replaces a timeout with a localized try-again message.
 */
package com.melnevex.tunwalai.android.flow.inbox.item_inbox.detail

import com.melnevex.shared.models.exception.TunwalaiErrorException
import com.melnevex.shared.models.inbox.item_inbox.detail.ItemInboxDetailModel
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.writer.schedule_post.getErrorMessage
import com.melnevex.tunwalai.android.manager.Contextor
import com.melnevex.tunwalai.android.utils.CoroutineDispatcherProvider
import java.net.SocketTimeoutException
import kotlinx.coroutines.withContext

class ItemInboxDetailRepositoryImpl(
    private val memberApi: MemberApiService,
    private val dispatcher: CoroutineDispatcherProvider
) : ItemInboxDetailRepository {

    override suspend fun getItemInboxDetail(melnevexId: String, messageId: String) =
        withContext(dispatcher.io) {
            return@withContext try {
                Result.Success(memberApi.getItemInboxDetail(melnevexId, messageId).data)
            } catch (e: Exception) {
                Result.Error(e)
            }
        }

    override suspend fun claimItemInbox(melnevexId: String, messageId: String) =
        withContext(dispatcher.io) {
            try {
                val response = memberApi.claimItemInbox(melnevexId, messageId)
                // A failed response is not thrown. The message that getErrorMessage finds becomes
                // the exception text, or "Cannot claim item." when it finds none.
                if (response.isSuccessful) {
                    Result.Success(Unit)
                } else {
                    val errorMessage = response.getErrorMessage()
                    Result.Error(TunwalaiErrorException(errorMessage ?: "Cannot claim item."))
                }
            } catch (e: Exception) {
                // Only a SocketTimeoutException is swapped for the generic retry string read
                // through Contextor; every other exception is passed on unchanged.
                when (e) {
                    is SocketTimeoutException -> {
                        Result.Error(TunwalaiErrorException.createException(Contextor.getInstance().context.getString(R.string.text_error_someting_wrong_try_again)))
                    }
                    else -> {
                        Result.Error(e)
                    }
                }
            }
        }
}
