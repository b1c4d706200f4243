/*
 * Drives ReceivedFirebaseMessagingService under Robolectric and reads what it posts through the
 * shadow NotificationManager. Each test sets the notification preference first, then calls
 * receive(), which builds a data bundle, passes it to onMessageReceived and returns the system
 * manager. One test checks the posted title and text. It then follows the tap intent through
 * ConsiderActivity to MainActivity, carrying the link. The other test checks that nothing is
 * posted when the preference is off.
 */
package com.melnevex.tunwalai.android.firebase

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import androidx.startup.InitializationProvider
import com.google.firebase.messaging.RemoteMessage
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.tunwalai.android.activity.MainActivity
import com.melnevex.tunwalai.android.activity.launcher.ConsiderActivity
import com.melnevex.tunwalai.android.utils.SharePrefUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 60: a push message becomes a notification whose tap opens the app on the message's link. */
@RunWith(RobolectricTestRunner::class)
class PushNotificationTest {

    /**
     * A getter, so the application is fetched from the Robolectric environment on every use
     * instead of being stored with the test object.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startProviders() {
        // Runs the app's startup, Firebase and Facebook initialisers before each test, ahead of
        // building the service or any activity.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
    }

    /**
     * Stops Koin so the next test does not find a context still running from this one.
     */
    @After
    fun tearDown() = stopKoin()

    private fun receive(): NotificationManager {
        // The keys form a data message: from names a topic, and title, message and link are the
        // values the assertions below expect back.
        val payload = Bundle().apply {
            putString("from", "/topics/story-70001")
            putString("title", "ตอนใหม่มาแล้ว")
            putString("message", "ดาบแห่งสายลม ตอนที่ 7")
            putString("link", "tunwalai://story/70001")
        }
        val service = Robolectric.buildService(ReceivedFirebaseMessagingService::class.java).create().get()
        // RemoteMessage is built straight from the bundle, so onMessageReceived reads these keys
        // without any message being delivered.
        service.onMessageReceived(RemoteMessage(payload))
        return app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    @Test
    fun notificationOpensAppOnTheLink() {
        SharePrefUtil.setNotificationEnabled(app, true)
        val manager = receive()

        // single() fails on zero or on more than one notification, so the service must post
        // exactly one for this message.
        val notification = shadowOf(manager).allNotifications.single()
        val shown = shadowOf(notification)
        assertEquals("ตอนใหม่มาแล้ว", shown.contentTitle.toString())
        assertEquals("ดาบแห่งสายลม ตอนที่ 7", shown.contentText.toString())

        // The tap goes through the launcher activity, which hands the link on to the home screen.
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(ConsiderActivity::class.java.name, tap.component?.className)
        val launcher = Robolectric.buildActivity(ConsiderActivity::class.java, tap).setup().get()
        // nextStartedActivity is the intent ConsiderActivity started during setup(), and the link
        // must reach it as the EXTRA_LINK_WEB_URL extra.
        val next = shadowOf(launcher).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertEquals("tunwalai://story/70001", next.getStringExtra(ConsiderActivity.EXTRA_LINK_WEB_URL))
    }

    @Test
    fun nothingShownWhenNotificationsAreOff() {
        SharePrefUtil.setNotificationEnabled(app, false)
        // receive() returns the manager whether or not anything was posted, so an empty list is
        // the expected result here.
        assertEquals(0, shadowOf(receive()).allNotifications.size)
    }
}
