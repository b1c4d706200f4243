package com.melnevex.tunwalai.android.inbox

import android.view.View
import android.widget.TextView
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.AppStartTest.Companion.texts
import com.melnevex.tunwalai.android.AppStartTest.Companion.tapShown
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.ScreenPng
import com.melnevex.tunwalai.android.activity.MainActivity
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.utils.Util
import org.junit.After
import org.junit.AfterClass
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
import java.nio.file.Files

/** Job 58: a signed-in user sees the unread count on the home's "แจ้งเตือน" tab, taps it and sees the backend's messages. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class InboxMessagesTest {

    /**
     * Stops the global Koin context after the test.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun mailboxTabShowsMessagesFromBackend() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        val app = RuntimeEnvironment.getApplication()
        // The same user id appears in the count file's path and in the request checked at the end.
        Util.saveUserInfo(app, UserInfoModel(AuthorizeModel("500123", "test-access")).apply { setIsNotBan(true) })

        // No target-tab extra is passed, so the activity opens on its default screen.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val root = activity.window.decorView
        // The unread count sits on the tab's top end.
        val tab = activity.findViewById<View>(R.id.btn_menu_footer_noti)!!
        val badge = activity.findViewById<TextView>(R.id.tv_badge_noti)!!
        // The badge must show the count 2 from the count file, and have a laid-out width, before
        // positions are compared.
        assertTrue("badge shown", waitFor { badge.isShown && badge.text.toString() == "2" && badge.width > 0 })
        val (t, b) = listOf(tab, badge).map { IntArray(2).apply { it.getLocationOnScreen(this) } }
        // The badge must lie fully within the tab horizontally, and its top must be inside the
        // tab. For example, a tab at x 100 with width 200 allows a 40-wide badge at any x from 100
        // to 260.
        assertTrue("badge at ${b.toList()} on the tab at ${t.toList()}",
            b[0] >= t[0] && b[0] + badge.width <= t[0] + tab.width && b[1] >= t[1] && b[1] < t[1] + tab.height)
        ScreenPng.write(root, "home_inbox_badge")
        tapShown(tab)

        // Both phrases must appear in the same text view, not just somewhere on the screen.
        val shown = waitFor { texts(root).any { it.contains("ยินดีต้อนรับนักอ่าน") && it.contains("เรื่องใหม่รอคุณอยู่") } }
        assertTrue("message shown", shown)
        assertTrue(BackendStandIn.requests().any { it.method == "GET" && it.path.endsWith("/user/500123/inbox/messages") })
    }


    companion object {
        private val data: File = Files.createTempDirectory("inbox-data").toFile()

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            File("stubs/backend/data").copyRecursively(data)
            // mkdirs creates the count file's parent directories, which the stub copy may lack.
            File(data, "reader-access.example/GET/app/TUNWALAI_222/user/500123/inbox/all/new/count.json")
                .apply { parentFile!!.mkdirs() }.writeText("""{"apiVersion":"1","data":{"newMessageCount":2}}""")
            BackendStandIn.start(0, data)
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            BackendStandIn.stop()
            data.deleteRecursively()
        }
    }
}
