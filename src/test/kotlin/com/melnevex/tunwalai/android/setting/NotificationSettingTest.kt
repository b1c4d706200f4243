/*
 * Exercises the notification settings screen against BackendStandIn. A signed-in, unbanned user
 * with the app-wide notification flag on should see two notification types under a checked master
 * switch. Turning one type off should POST enable false for that type. A second test saves the
 * activity's state, destroys it and rebuilds it from the bundle, to check that the list loads
 * again. Each test sets up the providers and the user itself, the backend runs once for the class,
 * and Koin is stopped after each test.
 */
package com.melnevex.tunwalai.android.setting

import android.graphics.Rect
import android.os.Bundle
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.ScreenPng
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.setting.NotificationSettingActivity
import com.melnevex.tunwalai.android.utils.SharePrefUtil
import com.melnevex.tunwalai.android.utils.Util
import org.json.JSONObject
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Job 61: a signed-in reader with notifications on sees each notification type and turns one off. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NotificationSettingTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun showsTypesFromBackendAndTurnsOneOff() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        val app = RuntimeEnvironment.getApplication()
        // The user id 700123 reappears in the request path the test waits for, so the two must
        // change together.
        val user = UserInfoModel(AuthorizeModel("700123", "test-access")).apply { setIsNotBan(true) }
        Util.saveUserInfo(app, user)
        // The master switch is asserted to be checked below, which relies on this stored flag
        // being true.
        SharePrefUtil.setNotificationEnabled(app, true)

        val activity = Robolectric.buildActivity(NotificationSettingActivity::class.java).setup().get()
        // rows() reads the switches of the rows currently laid out in the RecyclerView, not the
        // adapter's item count. It returns an empty list while the list view is absent.
        fun rows() = activity.findViewById<RecyclerView>(R.id.rvNotificationSettings)?.let { list ->
            (0 until list.childCount).map { list.getChildAt(it).findViewById<CompoundButton>(R.id.switchNotification)!! }
        }.orEmpty()
        // The list fills only after the backend answers, so the count of two is retried until it
        // holds.
        assertTrue("types shown", waitFor { rows().size == 2 })
        val all = activity.findViewById<CompoundButton>(R.id.switchAllNotification)!!
        assertTrue(all.isChecked)
        assertEquals("การแจ้งเตือนจากธัญวลัย", all.text.toString())
        // single() fails if the label is on no row or on more than one, so a duplicated row is
        // caught too.
        val newChapter = rows().single { it.text == "ตอนใหม่ของเรื่องที่ติดตาม" }
        // Each row spans the screen, its words apart from its switch at the end, and shows whole.
        val shown = Rect()
        // getGlobalVisibleRect is true only when part of the switch is visible, and an equal
        // height means it is not clipped. Matching the master switch's width checks that the row
        // spans the same width.
        assertTrue("row on screen", newChapter.getGlobalVisibleRect(shown) && shown.height() == newChapter.height && newChapter.width == all.width)
        ScreenPng.write(activity.window.decorView, "notification_setting")
        // In the backend data, the new-chapter type is on and the news type is off. The click on
        // the first must therefore turn it off.
        assertTrue(newChapter.isChecked)
        assertFalse(rows().single { it.text == "ข่าวสารและโปรโมชัน" }.isChecked)

        newChapter.performClick()
        // sent is a lambda, so each call reads the request log again. singleOrNull stays null
        // until exactly one matching request exists and is null again if two arrive, so a
        // duplicate send fails the wait.
        val sent = { BackendStandIn.requests().singleOrNull { it.path.endsWith("/user/700123/notification/1001") } }
        assertTrue("setting sent", waitFor { sent() != null })
        assertEquals("POST", sent()!!.method)
        // The body is JSON, and enable must be false, the row's state after the click.
        assertFalse(JSONObject(sent()!!.body).getBoolean("enable"))
    }

    @Test
    fun showsTypesAgainWhenRestoredAfterTheProcessWasKilled() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        val app = RuntimeEnvironment.getApplication()
        val user = UserInfoModel(AuthorizeModel("700123", "test-access")).apply { setIsNotBan(true) }
        Util.saveUserInfo(app, user)
        SharePrefUtil.setNotificationEnabled(app, true)

        val first = Robolectric.buildActivity(NotificationSettingActivity::class.java).setup()
        // Only childCount is needed here; it counts laid-out rows and is 0 while the list view is
        // missing.
        fun rows(activity: NotificationSettingActivity) = activity.findViewById<RecyclerView>(R.id.rvNotificationSettings)?.childCount ?: 0
        assertTrue("types shown", waitFor { rows(first.get()) == 2 })
        // The system kills the app in the background; the screen comes back from its saved state with new view models.
        val state = Bundle()
        // Matches the framework's order: state is saved after stop, then the activity is
        // destroyed. setup(state) then hands the bundle to the create and restore steps of a fresh
        // instance.
        first.pause().stop().saveInstanceState(state).destroy()
        val restored = Robolectric.buildActivity(NotificationSettingActivity::class.java).setup(state).get()
        assertTrue("types shown again", waitFor { rows(restored) == 2 })
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // Started once for the whole class from the data folder and stopped after the last
            // test; both tests read its recorded requests.
            BackendStandIn.start(0, File("stubs/backend/data"))
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = BackendStandIn.stop()
    }
}
