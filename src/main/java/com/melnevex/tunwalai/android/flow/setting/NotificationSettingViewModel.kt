/*
 * Drives a notification settings screen: a master switch built from the in-app preference and the
 * system notification permission, plus a list of per-type sub-settings fetched from the server.
 * Turning the master switch on fetches the Firebase messaging token, then registers it with the
 * backend and subscribes to the "announcement" topic; turning it off undoes both. The preference,
 * stored token and visible sub-items change only when both requests succeed; otherwise the switch
 * is set back and an error toast is sent. Toggling a sub-item sends its flipped state to the
 * server, then updates the item or emits its position so the UI can revert it. Fetched items are
 * cached in notificationSettingInfoListTemp so they can be shown again each time the switch turns
 * on.
 */
package com.melnevex.tunwalai.android.flow.setting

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
import com.melnevex.tunwalai.android.data.repository.NotificationRepository
import com.melnevex.tunwalai.android.data.repository.UserRepository
import com.melnevex.tunwalai.android.domain.mapper.NotificationSettingInfoMapper
import com.melnevex.tunwalai.android.kotlin.getErrorMessage
import com.melnevex.tunwalai.android.model.NotificationSettingInfo
import com.melnevex.tunwalai.android.model.NotificationSettingInfoItem
import com.melnevex.tunwalai.android.model.SingleNotificationSettingRequest
import com.melnevex.tunwalai.android.utils.LiveEvent
import com.melnevex.tunwalai.android.utils.MutableLiveEvent
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

class NotificationSettingViewModel(
    application: Application,
    private val userRepository: UserRepository,
    private val notificationRepository: NotificationRepository,
    private val deviceRepository: DeviceRepository,
    private val notificationSettingInfoMapper: NotificationSettingInfoMapper
) :
    AndroidViewModel(application) {
    companion object {
        /**
         * Delay in milliseconds before the dialog is hidden, applied only when hideLoadingDialog
         * gets true, which happens after a sub-setting update.
         */
        private const val SHOW_LOADING_DELAY = 300L
    }

    /**
     * Covers only the initial settings fetch: it is set true before the request and false once a
     * result arrives.
     */
    private val _isLoading: MutableLiveData<Boolean> = MutableLiveData()
    val isLoading: LiveData<Boolean> = _isLoading

    /**
     * Separate from isLoading; it emits true when a toggle request starts and false when it ends,
     * as one-shot events.
     */
    private val _isShowLoadingDialog: MutableLiveEvent<Boolean> = MutableLiveEvent()
    val isShowLoadingDialog: LiveEvent<Boolean> = _isShowLoadingDialog

    private val _toastMessage: MutableLiveEvent<String> = MutableLiveEvent()
    val toastMessage: LiveEvent<String> = _toastMessage

    /**
     * The same list instance is often changed in place and then assigned again, so observers are
     * notified of the change.
     */
    private val _notificationSettingInfoList: MutableLiveData<MutableList<NotificationSettingInfoItem>> =
        MutableLiveData()
    val notificationSettingInfoList: LiveData<MutableList<NotificationSettingInfoItem>> =
        _notificationSettingInfoList

    /**
     * State of the master switch; set false or true again whenever a toggle request fails.
     */
    private val _isAllNotificationEnabled: MutableLiveData<Boolean> = MutableLiveData()
    val isAllNotificationEnabled: LiveData<Boolean> = _isAllNotificationEnabled

    private val _showAllowNotificationWarningDialog: MutableLiveEvent<Unit> = MutableLiveEvent()
    val showAllowNotificationWarningDialog: LiveEvent<Unit> = _showAllowNotificationWarningDialog

    /**
     * Carries the adapter position of a sub-item whose server update failed.
     */
    private val _resetSubNotificationSettingStatus: MutableLiveEvent<Int> = MutableLiveEvent()
    val resetSubNotificationSettingStatus: LiveEvent<Int> = _resetSubNotificationSettingStatus

    /**
     * Uncaught exceptions in the launched coroutines are sent to Crashlytics rather than crashing
     * the app.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }

    /**
     * Read through the Application so the view model holds no Activity context.
     */
    private val appContext: Context
        get() = getApplication<Application>().applicationContext

    /**
     * Sets the master switch from stored and system state as soon as the view model is created.
     */
    init {
        updateAllNotificationStatus()
    }


    /**
     * Removes elements one by one through the iterator, so the list object is kept and only its
     * contents are dropped.
     */
    private fun MutableList<NotificationSettingInfoItem>.clearItems() {
        val iterator = listIterator()
        while (iterator.hasNext()) {
            iterator.next()
            iterator.remove()
        }
    }

    /**
     * Used when the user tries to enable while system notifications are blocked: switch off,
     * sub-items hidden, and the warning dialog requested.
     */
    private fun handleWhenAppNotificationDisable() {
        _isAllNotificationEnabled.value = false
        _notificationSettingInfoList.value?.let {
            it.clearItems()
            _notificationSettingInfoList.value = it
        }
        _showAllowNotificationWarningDialog.setEventValue(Unit)
    }

    /**
     * The list is emptied in place and set again so observers redraw; the cached copy in
     * notificationSettingInfoListTemp is untouched.
     */
    private fun hideAllSubNotification() {
        _notificationSettingInfoList.value?.let {
            it.clearItems()
            _notificationSettingInfoList.value = it
        }
    }

    /**
     * Persisted in-app preference, read and written through the repository.
     */
    private var isInAppNotificationEnabled: Boolean
        get() = notificationRepository.isNotificationEnabled
        set(value) {
            notificationRepository.isNotificationEnabled = value
        }

    /**
     * Queried from the system on every access, so it reflects permission changes made outside the
     * app.
     */
    private val areAppNotificationsEnabled: Boolean
        get() = NotificationManagerCompat.from(appContext).areNotificationsEnabled()

    /**
     * Example: preference true but notifications blocked in system settings gives false.
     */
    fun updateAllNotificationStatus() {
        _isAllNotificationEnabled.value =
            isInAppNotificationEnabled && areAppNotificationsEnabled
    }

    /**
     * Does nothing for a signed-out user. On success, isLoading is cleared in
     * handleNotificationSettingInfo; on error, it is cleared here along with a toast.
     */
    fun fetchNotificationSettingsInfo(fromNotificationSettingWarning: Boolean) {
        if (userRepository.isAuthorized) {
            _isLoading.value = true
            viewModelScope.launch(exceptionHandler) {
                val result = notificationRepository.getNotificationSettings(
                    userRepository.melnevexNumericId
                )
                when {
                    result is Result.Success -> {
                        val notificationSettings = result.data
                        handleNotificationSettingInfo(
                            notificationSettings,
                            fromNotificationSettingWarning
                        )
                    }
                    result is Result.Error -> {
                        _isLoading.value = false
                        _toastMessage.setEventValue(result.throwable.getErrorMessage())
                    }
                }
            }
        }
    }

    /**
     * Cache of the last mapped settings, refilled on each successful fetch and appended to the
     * visible list by showAllSubNotification.
     */
    var notificationSettingInfoListTemp = mutableListOf<NotificationSettingInfoItem>()

    private fun handleNotificationSettingInfo(
        notificationSettings: List<NotificationSettingInfo>,
        fromNotificationSettingWarning: Boolean
    ) {
        // The cache is refilled before any branch below, so the items are available later even if
        // they are not shown now.
        val notificationSettingInfo = notificationSettingInfoMapper.map(notificationSettings)
        notificationSettingInfoListTemp.clear()
        notificationSettingInfoListTemp.addAll(notificationSettingInfo)
        _isLoading.value = false

        when {
            // Coming back from the warning means the user just tried to enable, so registration is
            // retried; if the system permission is still off, the warning is shown again.
            fromNotificationSettingWarning -> {
                updateAllNotificationSetting(true, fromNotificationSettingWarning)
            }
            // Items are published only when both switches allow notifications; otherwise the list
            // stays as it was until registration succeeds.
            isInAppNotificationEnabled && areAppNotificationsEnabled -> {
                _notificationSettingInfoList.value = notificationSettingInfo.toMutableList()
            }
        }
    }

    private fun showLoadingDialog() {
        _isShowLoadingDialog.setEventValue(true)
    }

    /**
     * Hiding runs in its own coroutine, so with shouldDelay the caller returns at once and the
     * dialog closes about 300 ms later.
     */
    private fun hideLoadingDialog(shouldDelay: Boolean = false) {
        viewModelScope.launch(exceptionHandler) {
            if (shouldDelay) delay(SHOW_LOADING_DELAY)
            _isShowLoadingDialog.setEventValue(false)
        }
    }


    /**
     * Ignored for signed-out users. Only one of the three branches below runs for a call.
     */
    fun updateAllNotificationSetting(
        isEnable: Boolean,
        fromNotificationSettingWarning: Boolean = false
    ) {
        if (!userRepository.isAuthorized) {
            return
        }

        when {
            // Reduces to "system notifications blocked and the user asks to enable"; blocked with
            // isEnable false falls through to unregistering.
            !areAppNotificationsEnabled && (areAppNotificationsEnabled || isEnable) -> {
                handleWhenAppNotificationDisable()
            }

            isEnable -> {
                registerFirebaseMessaging(fromNotificationSettingWarning)
            }
            else -> {
                unregisterFirebaseMessaging()
            }
        }
    }

    private fun registerFirebaseMessaging(fromNotificationSettingWarning: Boolean) {
        showLoadingDialog()
        // Without a firebase token the switch is turned back off
        viewModelScope.launch(exceptionHandler) {
            // Example: if the token call fails with Result.Error, the switch goes back off, the
            // dialog closes and the error message is toasted.
            val firebaseTokenResult = notificationRepository.getFirebaseMessagingToken()
            val firebaseToken = firebaseTokenResult.getOrNull()

            if (firebaseToken != null) {
                handleRegisterFirebaseMessagingResult(
                    firebaseToken = firebaseToken,
                    fromNotificationSettingWarning = fromNotificationSettingWarning
                )
            } else {
                _isAllNotificationEnabled.value = false
                hideLoadingDialog()
                if (firebaseTokenResult is Result.Error) {
                    _toastMessage.setEventValue(firebaseTokenResult.throwable.getErrorMessage())
                }
            }
        }
    }

    /**
     * Returns a Deferred started in viewModelScope; the numeric user id is sent as a string
     * together with the prefixed device id.
     */
    private suspend fun registerFirebaseTokenAsync(firebaseToken: String) = viewModelScope.async {
        notificationRepository.registerFirebaseToken(
            userRepository.melnevexNumericId.toString(),
            TokenBody(
                deviceId = deviceRepository.getDeviceIdWithPrefixAndroid(),
                token = firebaseToken
            )
        )
    }

    private suspend fun subscribeAnnouncementTopicAsync() = viewModelScope.async {
        notificationRepository.subscribeToFirebaseTopic("announcement")
    }

    /**
     * Both requests are started before either is awaited, so they run at the same time; the pair
     * is (token registration result, topic subscription result).
     */
    private suspend fun combineRegisterFirebaseTokenAndSubscribeAnnouncementTopicResult(
        firebaseToken: String
    ) = supervisorScope {
        val registerTokenCall = registerFirebaseTokenAsync(firebaseToken)
        val subscribeTopicCall = subscribeAnnouncementTopicAsync()

        registerTokenCall.await() to subscribeTopicCall.await()
    }

    /**
     * The preference, stored token and sub-items are changed only when both results succeed; a
     * partial success is handled like a failure.
     */
    private suspend fun handleRegisterFirebaseMessagingResult(
        firebaseToken: String,
        fromNotificationSettingWarning: Boolean
    ) {
        val the2Results =
            combineRegisterFirebaseTokenAndSubscribeAnnouncementTopicResult(firebaseToken)

        when {
            the2Results.first.isSucceeded && the2Results.second.isSucceeded -> {
                isInAppNotificationEnabled = true
                _isAllNotificationEnabled.value = true
                notificationRepository.currentFirebaseToken = firebaseToken
                // Only the path from the warning dialog refreshes the combined status and records
                // that notifications have been set up.
                if (fromNotificationSettingWarning) {
                    updateAllNotificationStatus()
                    notificationRepository.setHaveSetTheNotificationBefore()
                }
                // Called after the switch is set, so the sub-items are published while the master
                // switch already shows on.
                showAllSubNotification()
                hideLoadingDialog()
            }
            else -> {
                // The toast uses the token registration error first and falls back to the topic
                // subscription error.
                _isAllNotificationEnabled.value = false
                hideLoadingDialog()

                val errorMessage = the2Results.first.exceptionOrNull()?.getErrorMessage()
                    ?: the2Results.second.exceptionOrNull()?.getErrorMessage()
                _toastMessage.setEventValue(errorMessage.orEmpty())
            }
        }
    }

    /**
     * Appends the cached items to the list currently shown, or to a new list if none was published
     * yet.
     */
    private fun showAllSubNotification() {
        val notificationSettingList =
            _notificationSettingInfoList.value ?: mutableListOf()
        notificationSettingInfoListTemp.forEach {
            notificationSettingList.add(it)
        }
        _notificationSettingInfoList.value = notificationSettingList
    }

    /**
     * Mirrors registerFirebaseMessaging, but failures return the switch to on, since the user was
     * turning it off.
     */
    private fun unregisterFirebaseMessaging() {
        showLoadingDialog()

        // Without a firebase token the switch is turned back on
        viewModelScope.launch(exceptionHandler) {
            val firebaseTokenResult = notificationRepository.getFirebaseMessagingToken()
            val firebaseToken = firebaseTokenResult.getOrNull()

            if (firebaseToken != null) {
                handleUnregisterFirebaseMessagingResult(firebaseToken)
            } else {
                _isAllNotificationEnabled.value = true
                hideLoadingDialog()
                if (firebaseTokenResult is Result.Error) {
                    _toastMessage.setEventValue(firebaseTokenResult.throwable.getErrorMessage())
                }
            }
        }
    }

    /**
     * Same request shape as registration: numeric user id as a string plus the prefixed device id
     * and token.
     */
    private suspend fun unregisterFirebaseTokenAsync(firebaseToken: String) =
        viewModelScope.async {
            notificationRepository.unregisterFirebaseToken(
                userRepository.melnevexNumericId.toString(),
                TokenBody(
                    deviceId = deviceRepository.getDeviceIdWithPrefixAndroid(),
                    token = firebaseToken
                )
            )
        }

    private suspend fun unsubscribeAnnouncementTopicAsync() = viewModelScope.async {
        notificationRepository.unsubscribeFromFirebaseTopic("announcement")
    }

    /**
     * Like the register pair, both calls run at the same time and the pair is (unregister result,
     * unsubscribe result).
     */
    private suspend fun combineUnregisterFirebaseTokenAndUnsubscribeAnnouncementTopicResult(
        firebaseToken: String
    ) = supervisorScope {
        val unregisterTokenCall = unregisterFirebaseTokenAsync(firebaseToken)
        val unsubscribeTopicCall = unsubscribeAnnouncementTopicAsync()

        unregisterTokenCall.await() to unsubscribeTopicCall.await()
    }

    private suspend fun handleUnregisterFirebaseMessagingResult(
        firebaseToken: String
    ) {
        val the2Results =
            combineUnregisterFirebaseTokenAndUnsubscribeAnnouncementTopicResult(firebaseToken)

        when {
            the2Results.first.isSucceeded && the2Results.second.isSucceeded -> {
                // On full success the preference is turned off, the stored token is reset and the
                // sub-items are hidden.
                isInAppNotificationEnabled = false
                _isAllNotificationEnabled.value = false
                notificationRepository.currentFirebaseToken = ""
                hideAllSubNotification()
                hideLoadingDialog()
            }

            else -> {
                // Any failure leaves notifications registered on the server side, so the switch is
                // shown as on again.
                _isAllNotificationEnabled.value = true
                hideLoadingDialog()

                val errorMessage = the2Results.first.exceptionOrNull()?.getErrorMessage()
                    ?: the2Results.second.exceptionOrNull()?.getErrorMessage()
                _toastMessage.setEventValue(errorMessage.orEmpty())
            }
        }
    }


    /**
     * Ignored for signed-out users; position must be a valid index in the published list.
     */
    fun updateSubNotificationSetting(itemInfo: NotificationSettingInfoItem, position: Int) {
        if (userRepository.isAuthorized) updateNotificationSettingById(itemInfo, position)
    }

    private fun updateNotificationSettingById(itemInfo: NotificationSettingInfoItem, position: Int) {
        showLoadingDialog()
        viewModelScope.launch(exceptionHandler) {
            // The request carries the inverse of the item's current flag; example: an item with
            // isEnabled true sends isEnabled false.
            val result = notificationRepository.updateNotificationSettingById(
                userRepository.melnevexNumericId,
                itemInfo.messageTypeId,
                SingleNotificationSettingRequest(isEnabled = !itemInfo.isEnabled)
            )
            when {
                result is Result.Success -> {
                    updateSubNotificationStatus(itemInfo, position, true)
                    // The delayed hide keeps the dialog visible for at least 300 ms after a quick
                    // response.
                    hideLoadingDialog(true)
                }
                result is Result.Error -> {
                    // On failure the item is not changed; only the reset event goes out, so the UI
                    // can return the switch at that position.
                    updateSubNotificationStatus(itemInfo, position, false)
                    hideLoadingDialog(true)
                    _toastMessage.setEventValue(result.throwable.getErrorMessage())
                }
            }
        }
    }

    private fun updateSubNotificationStatus(
        itemInfo: NotificationSettingInfoItem,
        position: Int,
        isSuccessful: Boolean
    ) {
        // If no list has been published yet, nothing happens on either outcome, including no reset
        // event.
        _notificationSettingInfoList.value?.let {
            when {
                isSuccessful -> {
                    // The item is changed in place, then stored at position; an index outside the
                    // list would throw here.
                    itemInfo.isEnabled = !itemInfo.isEnabled
                    it[position] = itemInfo
                    _notificationSettingInfoList.value = it
                }
                else -> _resetSubNotificationSettingStatus.setEventValue(position)
            }
        }
    }
}
