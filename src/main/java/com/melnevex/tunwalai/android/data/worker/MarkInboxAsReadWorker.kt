/*
 * Runs as a WorkManager coroutine job that marks one inbox entry as read for a user, using ids
 * taken from the job's input data. Koin supplies the dispatcher, and the repository binding is
 * chosen from the notification type carried in that same input data.
 */
package com.melnevex.tunwalai.android.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.melnevex.tunwalai.android.data.repository.InboxRepository
import com.melnevex.tunwalai.android.data.repository.NotificationType
import com.melnevex.tunwalai.android.utils.CoroutineDispatcherProvider
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

class MarkInboxAsReadWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams), KoinComponent {

    val dispatcher: CoroutineDispatcherProvider by inject()

    // The repository implementation is chosen by the notification type passed in the input data.
    val inboxRepository: InboxRepository by inject(
        qualifier = named(
            NotificationType.getFromId(inputData.getInt("key_notification_type", 0))
        )
    )

    override suspend fun doWork(): Result {
        return withContext(dispatcher.io) {
            try {
                val melnevexNumericId = inputData.getInt("key_melnevex_numeric_id", -1)
                val inboxId = inputData.getInt("key_inbox_id", -1)
                // Missing ids are read as -1. In that case the repository call is skipped, but the
                // job still reports success.
                if (melnevexNumericId != -1 && inboxId != -1) {
                    inboxRepository.markInboxAsRead(melnevexNumericId, inboxId)
                }
                Result.success()
            } catch (e: Exception) {
                Result.failure()
            }
        }
    }

    companion object {}
}
