/*
 * Groups notification operations: server-side notification settings and token registration through
 * MemberAPI, local flags kept in shared preferences, and Firebase Cloud Messaging tokens and
 * topics. Every network or Firebase call that can throw catches Exception and returns
 * Result.Error, so callers branch on Result rather than handling exceptions. Settings and
 * token-registration requests move to an IO dispatcher. Firebase calls await their Tasks on the
 * caller's context. Preference-backed members read and write synchronously on the calling thread.
 */
package com.melnevex.tunwalai.android.data.repository

import android.content.Context

import com.google.firebase.messaging.FirebaseMessaging
import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.api.data.TokenBody
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.model.NotificationSettingInfo
import com.melnevex.tunwalai.android.model.NotificationSettingResponse
import com.melnevex.tunwalai.android.model.SingleNotificationSettingRequest
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.CoroutineDispatcherProvider
import com.melnevex.tunwalai.android.utils.SharePrefUtil
import com.melnevex.tunwalai.android.utils.UserPref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.tasks.await

class NotificationRepositoryImpl(
    private val appContext: Context,
    private val dispatcher: CoroutineDispatcherProvider,
    private val firebaseMessaging: FirebaseMessaging
) : NotificationRepository {

    override suspend fun getNotificationSettings(melnevexNumericId: Int): Result<List<NotificationSettingInfo>> =
        withContext(dispatcher.io) {
            try {
                val response = MemberAPI.apiService.getNotificationSettings(melnevexNumericId)
                val data: NotificationSettingResponse = response.data
                // Only the setting list is passed on; any other fields of the response are
                // dropped.
                Result.Success(data.notificationSettingList)
            } catch (error: Exception) {
                Result.Error(error)
            }
        }

    override suspend fun updateNotificationSettingById(
        melnevexNumericId: Int,
        messageTypeId: Int,
        request: SingleNotificationSettingRequest
    ): Result<Unit> = withContext(dispatcher.io) {
        try {
            MemberAPI.apiService.updateNotificationSettingById(melnevexNumericId, messageTypeId, request)
            // Success here only means the call did not throw; the response is not inspected.
            Result.Success(Unit)
        } catch (error: Exception) {
            Result.Error(error)
        }
    }

    override var isNotificationEnabled: Boolean
        get() = SharePrefUtil.isNotificationEnabled(appContext)
        set(enable) {
            SharePrefUtil.setNotificationEnabled(appContext, enable)
        }

    /**
     * Persisted copy of a token, separate from the live token that getFirebaseMessagingToken
     * fetches from Firebase.
     */
    override var currentFirebaseToken: String
        get() = SharePrefUtil.getCurrentFirebaseToken(appContext)
        set(token) {
            SharePrefUtil.saveCurrentFirebaseToken(appContext, token)
        }

    override suspend fun getFirebaseMessagingToken(): Result<String> {
        return try {
            // await suspends until the Task completes; a failed or cancelled Task throws and is
            // turned into Result.Error.
            Result.Success(firebaseMessaging.token.await())
        } catch (error: Exception) {
            Result.Error(error)
        }
    }

    override suspend fun subscribeToFirebaseTopic(topic: String): Result<Unit> {
        return try {
            firebaseMessaging.subscribeToTopic(topic).await()
            Result.Success(Unit)
        } catch (error: Exception) {
            Result.Error(error)
        }
    }

    override suspend fun unsubscribeFromFirebaseTopic(topic: String): Result<Unit> {
        return try {
            firebaseMessaging.unsubscribeFromTopic(topic).await()
            Result.Success(Unit)
        } catch (error: Exception) {
            Result.Error(error)
        }
    }

    /**
     * Uses Dispatchers.IO directly, not the injected provider.
     */
    override suspend fun registerFirebaseToken(id: String, body: TokenBody): Result<Boolean> = withContext(Dispatchers.IO) {
        try {
            val response = MemberAPI.apiService.registerTokenAsync(id, body)
            // A non-2xx HTTP reply yields Success(false); Result.Error appears only when the call
            // itself throws.
            Result.Success(response.isSuccessful)
        } catch (error: Exception) {
            Result.Error(error)
        }
    }

    override suspend fun unregisterFirebaseToken(id: String, body: TokenBody): Result<Boolean> = withContext(Dispatchers.IO) {
        try {
            val response = MemberAPI.apiService.unregisterTokenAsync(id, body)
            Result.Success(response.isSuccessful)
        } catch (error: Exception) {
            Result.Error(error)
        }
    }

    override fun setHaveSetTheNotificationBefore() {
        SharePrefUtil.setHaveSetTheNotificationBefore(appContext)
    }

    override fun haveSetTheNotificationBefore(): Boolean = SharePrefUtil.haveSetTheNotificationBefore(appContext)

    /**
     * Writes through the context passed in rather than the stored appContext.
     */
    override fun setUseNewNotificationFlag(context: Context, enable: Boolean) {
        SharePrefUtil.setUseNewNotificationFlag(context, enable)
    }

    override fun useNewNotificationFlag(context: Context): Boolean = SharePrefUtil.useNewNotificationFlag(context)

    override fun isNotifyUpdateNewStory(bookId: Int): Boolean {
        // The book id is converted to its string form before the preference lookup, so 42 is
        // looked up as "42".
        return UserPref.isNotifyUpdateNewStory(appContext, bookId.toString())
    }

    /**
     * The topic Tasks are started but not awaited, so this returns before they finish and their
     * outcomes are not checked.
     */
    override suspend fun setNotifyFromMessagingType() {
        firebaseMessaging.subscribeToTopic("announcement-tunwalai")
        // A null userInfoModel counts as a guest and adds both guest topics. Once a model exists,
        // the next call removes them, so calling this again after a login change updates topic
        // membership.
        if (AppConfig.getInstance().userInfoModel == null) {
            firebaseMessaging.subscribeToTopic("Guest-tunwalai")
            firebaseMessaging.subscribeToTopic("Guest")
        } else {
            firebaseMessaging.unsubscribeFromTopic("Guest-tunwalai")
            firebaseMessaging.unsubscribeFromTopic("Guest")
        }
    }
}
