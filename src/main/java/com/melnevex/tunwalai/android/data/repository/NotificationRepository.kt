/*
 * Declares the notification data contract. Implementations keep the Firebase token and the enabled
 * state as mutable properties, expose local flags, and provide suspend calls for settings, topic
 * subscription and token registration that report their outcome as Result.
 */
package com.melnevex.tunwalai.android.data.repository

import android.content.Context
import com.melnevex.tunwalai.android.api.data.TokenBody
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.model.NotificationSettingInfo
import com.melnevex.tunwalai.android.model.SingleNotificationSettingRequest

interface NotificationRepository {
    /**
     * Mutable, so implementations hold this value and callers can overwrite it.
     */
    var currentFirebaseToken : String
    var isNotificationEnabled : Boolean

    /**
     * These two take a Context, unlike the other flag methods in this interface.
     */
    fun useNewNotificationFlag(context: Context): Boolean
    fun setUseNewNotificationFlag(context: Context, newFlag:Boolean)

    fun isNotifyUpdateNewStory(storyId: Int): Boolean
    fun haveSetTheNotificationBefore(): Boolean
    fun setHaveSetTheNotificationBefore()

    suspend fun setNotifyFromMessagingType()
    suspend fun getNotificationSettings(deeplink: Int): Result<List<NotificationSettingInfo>>
    /**
     * The notificationId and subId pair selects the setting that the request body updates.
     */
    suspend fun updateNotificationSettingById(
        notificationId: Int,
        subId: Int,
        body: SingleNotificationSettingRequest
    ) : Result<Unit>

    /**
     * Topic subscribe and unsubscribe report only success or failure, through Result<Unit>.
     */
    suspend fun subscribeToFirebaseTopic(topic: String): Result<Unit>
    suspend fun unsubscribeFromFirebaseTopic(topic: String): Result<Unit>
    /**
     * The fully qualified Result here is the same type as the imported Result.
     */
    suspend fun getFirebaseMessagingToken(): com.melnevex.tunwalai.android.common.Result<String>
    suspend fun registerFirebaseToken(
        firebaseToken: String,
        body: TokenBody
    ): com.melnevex.tunwalai.android.common.Result<Boolean>

    suspend fun unregisterFirebaseToken(
        firebaseToken: String,
        body: TokenBody
    ): com.melnevex.tunwalai.android.common.Result<Boolean>
}
