/*
 * Backs the main activity's screens. Screen flags live in LiveData, one-shot UI events in
 * LiveEvent, and tab or shelf navigation requests in Rx PublishSubjects. Push setup fetches a
 * messaging token, then registers it with the backend and subscribes to the "announcement" topic
 * concurrently, recording the outcome in NotificationRepository flags. The PDPA check compares the
 * server consent version with the stored one. Inbox badges keep three separate StateFlows that are
 * summed into one total, and launched work uses exceptionHandler, which sends uncaught exceptions
 * to Crashlytics.
 */
package com.melnevex.tunwalai.android.viewmodel

import android.app.Application
import android.content.Context

import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melnevex.tunwalai.android.api.data.TokenBody
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.exceptionOrNull
import com.melnevex.tunwalai.android.common.getOrNull
import com.melnevex.tunwalai.android.common.isSucceeded
import com.melnevex.tunwalai.android.data.repository.DeviceRepository
import com.melnevex.tunwalai.android.data.repository.InboxBadgeCountRepository
import com.melnevex.tunwalai.android.data.repository.NotificationRepository
import com.melnevex.tunwalai.android.data.repository.NotificationType
import com.melnevex.tunwalai.android.data.repository.UserRepository
import com.melnevex.tunwalai.android.flow.pdpa.PDPARepository
import com.melnevex.tunwalai.android.kotlin.getErrorMessage
import com.melnevex.tunwalai.android.utils.LibraryPref
import com.melnevex.tunwalai.android.utils.LiveEvent
import com.melnevex.tunwalai.android.utils.MutableLiveEvent
import com.melnevex.tunwalai.android.utils.UserPref
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.widget.TunwalaiNavigationView

import io.reactivex.subjects.PublishSubject

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine

class MainActivityViewModel(
    application: Application,
    private val userRepository: UserRepository,
    val notificationRepository: NotificationRepository,
    private val deviceRepository: DeviceRepository,
    private val pdpaRepository: PDPARepository,
    private val inboxBadgeCountRepository: InboxBadgeCountRepository
) : AndroidViewModel(application) {

    /**
     * Wall-clock millis when the last inbox count fetch started, read only by the throttle in
     * getAllInboxCount; starting at 0 lets the first throttled call through.
     */
    private var lastInboxCountTime: Long = 0
    // Reading the flag returns it once and resets it
    var skipDailyCheckInDialog: Boolean = false
        get() {
            // apply hands back the receiver, the value held before the reset, so a true set once
            // is seen by exactly one reader.
            return field.apply {
                field = false
            }
        }

    /**
     * A PublishSubject only reaches observers subscribed at the time of onNext, so a tab request
     * sent before the UI subscribes is dropped.
     */
    val bottomNavigationSubject = PublishSubject.create<TunwalaiNavigationView.Tab>()

    val navigateEBookShelfSubject = PublishSubject.create<Unit>()

    val navigateToNovelHistorySubject = PublishSubject.create<Unit>()

    val navigateToComicHistorySubject = PublishSubject.create<Unit>()

    private val _toastMessage = MutableLiveEvent<String>()
    val toastMessage: LiveEvent<String> = _toastMessage

    private val _showNotificationSettingWarningDialog = MutableLiveEvent<Unit>()
    val showNotificationSettingWarningDialog: LiveEvent<Unit> = _showNotificationSettingWarningDialog

    private val _showAllowNotificationWarningDialog = MutableLiveEvent<Unit>()
    val showAllowNotificationWarningDialog: LiveEvent<Unit> = _showAllowNotificationWarningDialog

    private val _navigateToNotificationSetting = MutableLiveEvent<Unit>()
    val navigateToNotificationSetting: LiveEvent<Unit> = _navigateToNotificationSetting

    private val _isEnableEditMode = MutableLiveData(false)
    val isEnableEditMode: LiveData<Boolean> = _isEnableEditMode

    val _isUIGridMode = MutableLiveData(false)
    val isUIGridMode: LiveData<Boolean> = _isUIGridMode

    val myShelfReadHistoryCount = MutableLiveData(0)

    val myShelfNovelCount = MutableLiveData(0)

    val myShelfEbookCount = MutableLiveData(0)

    /**
     * Unlike the other shelf counts this has no initial value, so observers see null until
     * something sets it.
     */
    val myShelfDownloadCount = MutableLiveData<Int>()

    /**
     * Holds the not-found flag passed to novelMode, so true means nothing was found, despite the
     * public name.
     */
    private val _isNotFoundNovelMode = MutableLiveData(false)
    val isNovelMode: LiveData<Boolean> = _isNotFoundNovelMode

    private val _isNotFoundEbookMode = MutableLiveData(false)
    val isEbookMode: LiveData<Boolean> = _isNotFoundEbookMode

    private val _isNotFoundComicMode = MutableLiveData(false)
    val isComicMode: LiveData<Boolean> = _isNotFoundComicMode

    private val _isNotiDismiss = MutableLiveData(false)
    val isNotiDismiss: LiveData<Boolean> = _isNotiDismiss

    private val _imageBanner = MutableLiveEvent<String>()
    val imageBanner: LiveEvent<String> = _imageBanner

    private val _scrollHomeFeed = MutableLiveEvent<Pair<Boolean, Int>>()
    val scrollHomeFeed: LiveEvent<Pair<Boolean, Int>> = _scrollHomeFeed

    /**
     * Passed to each launch below, so exceptions thrown in those coroutines are recorded rather
     * than reaching the default handler.
     */
    private val exceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(exception)
        }
    }

    private val _navigateToPrivacyPolicyPDPA = MutableLiveEvent<Int>()
    val navigateToPrivacyPolicyPDPA: LiveEvent<Int> = _navigateToPrivacyPolicyPDPA

    /**
     * Each badge source starts at count 0 until getAllInboxCount or resetBadgeCount emits.
     */
    private val _inboxCount = MutableStateFlow(InboxCount())
    val inboxCount: StateFlow<InboxCount> = _inboxCount

    private val _announceCount = MutableStateFlow(InboxCount())
    val announceCount: StateFlow<InboxCount> = _announceCount

    private val _itemCount = MutableStateFlow(InboxCount())
    val itemCount: StateFlow<InboxCount> = _itemCount

    /**
     * Re-emits the sum whenever any source changes, and emits at once on collection because each
     * StateFlow already holds a value. For example, 2 messages, 0 announcements and 5 items give
     * 7.
     */
    val inboxAllBadgeCount: Flow<Int> = combine(
        inboxCount,
        announceCount,
        itemCount
    ) { inboxCount, userCount, itemCount ->
        inboxCount.count + userCount.count + itemCount.count
    }

    fun setScrollHomeFeed(expand: Boolean, position: Int) {
        _scrollHomeFeed.setEventValue(expand to position)
    }

    fun setImageBanner(url: String) {
        _imageBanner.setEventValue(url)
    }

    fun onNotiDismiss(dismiss: Boolean) {
        _isNotiDismiss.value = dismiss
    }

    fun novelMode(isNotFound: Boolean) {
        _isNotFoundNovelMode.value = isNotFound
    }

    fun ebookMode(isNotFound: Boolean) {
        _isNotFoundEbookMode.value = isNotFound
    }

    fun comicMode(isNotFound: Boolean) {
        _isNotFoundComicMode.value = isNotFound
    }

    /**
     * Only switches edit mode off, leaving grid mode and the shelf counts untouched.
     */
    fun clearState() {
        if(_isEnableEditMode.value == true) _isEnableEditMode.value = false
    }

    fun toggleIsEnableEditMode() {
        // The !! holds because the LiveData starts at false and is only ever given non-null
        // values.
        _isEnableEditMode.value = !_isEnableEditMode.value!!
    }

    fun toggleListGridMode() {
        _isUIGridMode.value = !_isUIGridMode.value!!

        // Persists the new mode so the display choice outlasts this ViewModel.
        LibraryPref.setDisplayPref(appContext, _isUIGridMode.value ?: false)
    }

    fun setInAppNotificationEnabled(enabled: Boolean) {
        notificationRepository.isNotificationEnabled = enabled
    }

    /**
     * Acts only for a signed-in user who has never set notifications. With the new-notification
     * flag it shows the warning dialog; otherwise the stored update-new-story preference for this
     * user decides between registering and unsubscribing. Once notifications have been set,
     * nothing happens.
     */
    fun checkAndShowNotificationSettingWarning() {
        if (userRepository.isAuthorized) {
            if (!notificationRepository.haveSetTheNotificationBefore() && notificationRepository.useNewNotificationFlag(appContext)) {
                _showNotificationSettingWarningDialog.setEventValue(Unit)
            } else if (!notificationRepository.haveSetTheNotificationBefore() && !notificationRepository.useNewNotificationFlag(appContext) && notificationRepository.isNotifyUpdateNewStory(userRepository.melnevexNumericId)) {
                registerFirebaseMessaging()
            } else if (!notificationRepository.haveSetTheNotificationBefore() && !notificationRepository.useNewNotificationFlag(appContext) && !notificationRepository.isNotifyUpdateNewStory(userRepository.melnevexNumericId)) {
                unsubscribeAnnouncementTopic()
            }
        }
    }

    /**
     * Registering needs system-level permission, so without it the user is asked to allow
     * notifications instead.
     */
    fun enableNotification() {
        if (userRepository.isAuthorized) {
            if (areAppNotificationsEnabled) {
                registerFirebaseMessaging()
            } else {
                _showAllowNotificationWarningDialog.setEventValue(Unit)
            }
        }
    }

    private val appContext: Context
        get() = getApplication<Application>().applicationContext

    /**
     * A token continues into registration. An Error result shows its message as a toast, and any
     * other non-success result does nothing.
     */
    fun registerFirebaseMessaging() {
        viewModelScope.launch(exceptionHandler) {
            val result = notificationRepository.getFirebaseMessagingToken()

            result.getOrNull()?.let { token ->
                handleRegisterFirebaseMessagingResult(token)
            } ?: run {
                if (result is Result.Error) {
                    _toastMessage.setEventValue(result.throwable.getErrorMessage())
                }
            }
        }
    }

    /**
     * Reflects the app-wide notification permission in system settings, not the in-app flag set by
     * setInAppNotificationEnabled.
     */
    private val areAppNotificationsEnabled: Boolean
        get() {
            return NotificationManagerCompat.from(appContext)
                .areNotificationsEnabled()
        }

    private suspend fun registerFirebaseTokenAsync(token: String): Deferred<Result<Boolean>> {
        // Started in viewModelScope, not the caller's supervisorScope, so the job is not its
        // child, and a thrown exception surfaces only at await.
        return viewModelScope.async {
            val param = TokenBody(
                token = token,
                deviceId = deviceRepository.getDeviceIdWithPrefixAndroid()
            )
            // The backend takes the numeric user id as a string, alongside the Android-prefixed
            // device id.
            notificationRepository.registerFirebaseToken(userRepository.melnevexNumericId.toString(), param)
        }
    }

    private suspend fun subscribeAnnouncementTopicAsync(): Deferred<Result<Unit>> {
        return viewModelScope.async {
            notificationRepository.subscribeToFirebaseTopic("announcement")
        }
    }

    private suspend fun combineRegisterFirebaseTokenAndSubscribeAnnouncementTopicResult(token: String): Pair<Result<Boolean>, Result<Unit>> {
        return supervisorScope {
            // Both requests start before either is awaited, so they run concurrently; the awaits
            // only fix the order in which results are paired.
            val registerFirebaseTokenAsync = registerFirebaseTokenAsync(token)
            val subscribeAnnouncementTopicAsync = subscribeAnnouncementTopicAsync()

            registerFirebaseTokenAsync.await() to subscribeAnnouncementTopicAsync.await()
        }
    }

    private suspend fun handleRegisterFirebaseMessagingResult(token: String) {
        val (registerTokenResult, subscribeAnnouncementTopicResult) = combineRegisterFirebaseTokenAndSubscribeAnnouncementTopicResult(
            token
        )

        // All four updates need both calls to succeed, so a partial success leaves the
        // notification flags unchanged and a later check can retry.
        when {
            registerTokenResult.isSucceeded && subscribeAnnouncementTopicResult.isSucceeded -> {
                setInAppNotificationEnabled(true)
                notificationRepository.currentFirebaseToken = token
                setHaveSetTheNotificationBefore()
                notificationRepository.setUseNewNotificationFlag(appContext, true)
            }
            else -> {
                // The registration error wins over the topic error. If neither result carries an
                // exception, the toast gets an empty string.
                val errorMessage = registerTokenResult.exceptionOrNull()?.getErrorMessage()
                    ?: subscribeAnnouncementTopicResult.exceptionOrNull()?.getErrorMessage()

                _toastMessage.setEventValue(errorMessage.orEmpty())
            }
        }
    }

    /**
     * Same permission gate as enableNotification, but on success it only opens the settings
     * screen.
     */
    fun navigateToNotificationSettings() {
        if (userRepository.isAuthorized) {
            if (areAppNotificationsEnabled) {
                _navigateToNotificationSetting.setEventValue(Unit)
            } else {
                _showAllowNotificationWarningDialog.setEventValue(Unit)
            }
        }
    }

    fun setHaveSetTheNotificationBefore() {
        notificationRepository.setHaveSetTheNotificationBefore()
    }

    /**
     * Only a successful unsubscribe marks notifications as set, so after a failure the next check
     * runs this path again.
     */
    fun unsubscribeAnnouncementTopic() {
        viewModelScope.launch(exceptionHandler) {
            val result = notificationRepository.unsubscribeFromFirebaseTopic("announcement")
            if (result is Result.Success) {
                result.data
                setHaveSetTheNotificationBefore()
                notificationRepository.setUseNewNotificationFlag(appContext, true)
            }
        }
    }

    /**
     * Runs only for signed-in users. If the server consent version is newer than the stored one,
     * consentPrivacyPolicy is called. For example, with stored 2 and server 3, a true result saves
     * 3, while false opens the policy screen with 3 so the user can consent. Errors are only
     * recorded to Crashlytics.
     */
    fun checkConsentVersionOfPDPA() {
        if (userRepository.isAuthorized) {
            viewModelScope.launch(exceptionHandler) {
                val result = pdpaRepository.getConsentVersion()

                result.getOrNull()?.let { version ->
                    val localStoredConsentVersion = pdpaRepository.currentConsentVersion

                    if (localStoredConsentVersion < version) {
                        val consentResult = pdpaRepository.consentPrivacyPolicy(userRepository.melnevexNumericId)

                        when (consentResult) {
                            is Result.Success -> {
                                if (consentResult.data) {
                                    pdpaRepository.currentConsentVersion = version
                                } else {
                                    navigateToPrivacyPolicyAboutPDPA(version)
                                }
                            }
                            is Result.Error -> {
                                FirebaseCrashlytics.getInstance().recordException(consentResult.throwable)
                            }
                            else -> {}
                        }
                    }
                } ?: run {
                    if (result is Result.Error) {
                        FirebaseCrashlytics.getInstance().recordException(result.throwable)
                    }
                }
            }
        }
    }

    fun navigateToPrivacyPolicyAboutPDPA(version: Int) {
        _navigateToPrivacyPolicyPDPA.setEventValue(version)
    }

    fun subscribeTopics() {
        // Runs on the IO dispatcher, off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            notificationRepository.setNotifyFromMessagingType()
        }
    }

    /**
     * A null id returns before any coroutine starts. With shouldThrottle, a call within 10000 ms
     * of the last started fetch is skipped: after a fetch at 0 ms, a call at 4000 ms is dropped
     * and one at 12000 ms runs. Unthrottled calls always fetch and also restart the window.
     */
    fun getAllInboxCount(melnevexId: String?, shouldThrottle: Boolean = false) {
        if(melnevexId == null) return

        viewModelScope.launch {
            if (shouldThrottle && System.currentTimeMillis() - lastInboxCountTime < 10000) {
                return@launch
            }

            // The time is stamped before the request, so a failed fetch still blocks throttled
            // calls for the window.
            lastInboxCountTime = System.currentTimeMillis()

            val result = inboxBadgeCountRepository.getAllInboxCount(melnevexId)

            // Any non-success result leaves the current badge values as they were.
            if (result !is Result.Success) return@launch

            val count = result.data

            _inboxCount.emit(InboxCount(count!!.inbox))
            _announceCount.emit(InboxCount(count!!.announce))
            _itemCount.emit(InboxCount(count!!.item))

            // Only the item count is also saved to UserPref, matching the reset in
            // resetBadgeCount.
            UserPref.saveItemInboxCount(appContext, count!!.item)
        }
    }

    /**
     * The local badge is cleared before the server call, so the UI drops the count whether or not
     * the server reset succeeds. Other notification types skip the local step and only call the
     * server.
     */
    fun resetBadgeCount(notificationType: NotificationType) {
        viewModelScope.launch {
            when (notificationType) {
                NotificationType.Message -> {
                    _inboxCount.emit(InboxCount())
                }
                NotificationType.Announce -> {
                    _announceCount.emit(InboxCount())
                }
                NotificationType.Item -> {
                    _itemCount.emit(InboxCount())
                    UserPref.saveItemInboxCount(appContext, 0)
                }
                else -> Unit
            }

            inboxBadgeCountRepository.resetBadgeCount(UserStorage.getMelnevexIdOrNull().orEmpty(), notificationType)
        }
    }

    /**
     * A plain class compares by identity, so StateFlow treats each new instance as a change even
     * when counts match, and emitting InboxCount() twice still notifies collectors.
     */
    class InboxCount(
        val count: Int = 0,
    )
}
