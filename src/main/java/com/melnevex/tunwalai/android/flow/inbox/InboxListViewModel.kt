/*
 * Loads the signed-in user's inbox from InboxRepository one cursor page at a time and exposes it
 * as LiveData, along with refresh and load-more flags and one-shot events for toasts, navigation,
 * read marking and a notification warning dialog. getItemInboxList adds each fetched page to one
 * running list and publishes it through handleInboxList and emitInboxList as a CursorPagedResult.
 * Passing isStart cancels the pending load and empties that list first. Marking an item read
 * raises a UI event, then queues a WorkManager job. Loading, marking read and the notification
 * checks do nothing unless userRepository reports the user as authorized.
 */
package com.melnevex.tunwalai.android.flow.inbox

import android.app.Application
import android.content.Context

import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melnevex.shared.models.inbox.InboxItem
import com.melnevex.shared.models.inbox.InboxPagedListModel
import com.melnevex.tunwalai.android.api.data.CursorPagedResult
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.data.repository.InboxRepository
import com.melnevex.tunwalai.android.data.repository.NotificationType
import com.melnevex.tunwalai.android.data.repository.UserRepository
import com.melnevex.tunwalai.android.data.worker.MarkInboxAsReadWorker
import com.melnevex.tunwalai.android.kotlin.getErrorMessage
import com.melnevex.tunwalai.android.utils.LiveEvent
import com.melnevex.tunwalai.android.utils.MutableLiveEvent

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class InboxListViewModel(
    application: Application,
    private val workManager: WorkManager,
    private val userRepository: UserRepository,
    private val inboxRepository: InboxRepository,
    private val notificationType: NotificationType
) : AndroidViewModel(application) {

    private val _isRefreshing = MutableLiveData<Boolean>()
    val isRefreshing: LiveData<Boolean> = _isRefreshing

    private val _inboxList = MutableLiveData<CursorPagedResult<InboxItem>>()
    val inboxList: LiveData<CursorPagedResult<InboxItem>> = _inboxList

    private val _shouldShowEmptyInbox = MutableLiveData<Boolean>()
    val shouldShowEmptyInbox: LiveData<Boolean> = _shouldShowEmptyInbox

    private val _isLoadingMore = MutableLiveData<Boolean>()
    val isLoadingMore: LiveData<Boolean> = _isLoadingMore

    private val _markInboxItemAsRead = MutableLiveEvent<Int>()
    val markInboxItemAsRead: LiveEvent<Int> = _markInboxItemAsRead

    private val _toastMessage = MutableLiveEvent<String>()
    val toastMessage: LiveEvent<String> = _toastMessage

    private val _navigateToSomeActivityFromScheme = MutableLiveEvent<String>()
    val navigateToSomeActivityFromScheme: LiveEvent<String> = _navigateToSomeActivityFromScheme

    private val _showAllowNotificationWarningDialog = MutableLiveEvent<Unit>()
    val showAllowNotificationWarningDialog: LiveEvent<Unit> = _showAllowNotificationWarningDialog


    /**
     * Holds every item fetched since the last start load. handleInboxList passes this list to each
     * new CursorPagedResult.
     */
    private var items: MutableList<InboxItem> =
        arrayListOf()
    /**
     * Starts as an empty start result with no cursor. It is replaced after each successful load.
     */
    private var pagedResult: CursorPagedResult<InboxItem> =
        CursorPagedResult(true, arrayListOf(), null)
    /**
     * Only a start load cancels this job. A load-more call just overwrites the reference and
     * leaves any earlier job running.
     */
    private var loadJob: Job? = null

    /**
     * Uncaught exceptions from the load coroutine are sent to Crashlytics. The coroutine then ends
     * without running the steps after the failing call.
     */
    private val exceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(exception)
        }
    }

    /**
     * A null cursor asks for the first page. A non-null cursor from an earlier result asks for the
     * next page. isStart decides whether the old items are dropped first.
     */
    fun getItemInboxList(isStart: Boolean, cursor: String? = null) {

        if (userRepository.isAuthorized) {

            // Only first-page loads drive the refresh spinner. Load-more progress uses
            // isLoadingMore, which callers set through updateLoadingMore.
            if (cursor == null) _isRefreshing.value = true

            if (isStart) {
                loadJob?.cancel()
                items.clear()
                pagedResult = CursorPagedResult(true, arrayListOf(), null)
            }

            loadJob = viewModelScope.launch(exceptionHandler) {

                when (val res = inboxRepository.getInboxList(userRepository.melnevexNumericId, cursor)) {
                    is Result.Success -> {

                        items.addAll(res.data.items)

                        // An empty page ends paging even if the response still has a next link.
                        // For example, 0 items with next "abc" gives a null cursor.
                        val newCursor: String? =
                            if (res.data.items.isNullOrEmpty()) null else res.data.pagedLink?.next

                        // Passes the whole running list, not just this page, so observers always
                        // get the full inbox.
                        handleInboxList(isStart, items, newCursor)
                    }
                    is Result.Error -> {
                        val errorMessage = res.throwable

                        updateLoadingMore(false)

                        // A failed load-more only clears the load-more flag. A failed start load
                        // also shows a toast and the empty-inbox state.
                        if (isStart) {
                            _toastMessage.setEventValue(errorMessage.getErrorMessage())
                            _shouldShowEmptyInbox.value = true
                        }
                    }
                    else -> Unit
                }

                if (cursor == null) _isRefreshing.value = false
            }
        }
    }

    private fun handleInboxList(
        isStart: Boolean,
        list: List<InboxItem>,
        newCursor: String?
    ) {
        // Records whether this result began a fresh list, along with the cursor for the next page.
        this.pagedResult = CursorPagedResult(isStart, list, newCursor)

        updateLoadingMore(false)

        emitInboxList()
    }

    /**
     * position indexes the list in the current result. An out-of-range value throws, and the cast
     * needs that list to be mutable.
     */
    fun removeItemAtPosition(position: Int) {
        (pagedResult.items as MutableList<InboxItem>).removeAt(position)
        emitInboxList()
    }

    private fun emitInboxList() {
        _inboxList.value = pagedResult
    }

    fun updateLoadingMore(isLoading: Boolean) {
        _isLoadingMore.value = isLoading
    }

    fun markInboxAsRead(item: InboxItem, position: Int) {

        if (userRepository.isAuthorized) {

            // Items that are already read skip the event and the worker but can still navigate.
            if (!item.markAsRead) {
                // The event goes out before the work is queued, so the UI updates no matter how
                // the worker later ends.
                _markInboxItemAsRead.setEventValue(position)

                updateMarkInboxAsRead(userRepository.melnevexNumericId, item.id)
            }

            // Navigation happens only when the item carries a non-blank app link.
            val appLinkUrl = item.appLinkUrl
            if (!appLinkUrl.isNullOrBlank()) {
                _navigateToSomeActivityFromScheme.setEventValue(appLinkUrl)
            }
        }
    }

    private fun updateMarkInboxAsRead(melnevexNumericId: Int, inboxId: Int) {
        // Passes the user id, the inbox id and this screen's notification type id to the worker as
        // input data.
        val inputData = workDataOf(
            "key_melnevex_numeric_id" to melnevexNumericId,
            "key_inbox_id" to inboxId,
            "key_notification_type" to notificationType.id
        )

        val markInboxAsReadRequest =
            OneTimeWorkRequestBuilder<MarkInboxAsReadWorker>()
                .addTag("tag_mark_input_as_read")
                .setInputData(inputData)
                .build()

        // All mark-as-read jobs share one unique name and APPEND_OR_REPLACE, so they run one after
        // another in tap order. A chain that has failed is replaced by the next job.
        workManager.enqueueUniqueWork(
            "name_mark_inbox_as_read",
            ExistingWorkPolicy.APPEND_OR_REPLACE,
            markInboxAsReadRequest
        )
    }

    fun checkAppNotificationEnabled() {
        if(userRepository.isAuthorized){
            // This reads the app-wide system setting for notifications, not a per-channel one.
            val notificationEnable = NotificationManagerCompat.from(appContext).areNotificationsEnabled()

            // Notification && First Time
            if (inboxRepository.useInboxForTheFirstTime() && !notificationEnable) {
                // Shown only on first inbox use while notifications are off. This check never
                // clears the first-use flag; setUsedInboxForTheFirstTime does that.
                _showAllowNotificationWarningDialog.setEventValue(Unit)
            }
        }
    }

    fun setUsedInboxForTheFirstTime(){
        if(userRepository.isAuthorized){
            inboxRepository.setUsedInboxForTheFirstTime()
        }
    }

    /**
     * Uses the application context, so nothing here holds a reference to an Activity.
     */
    private val appContext: Context get() = getApplication<Application>().applicationContext

    companion object {}
}
