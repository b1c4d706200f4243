package com.melnevex.tunwalai.android.inbox

import android.content.Intent
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.AppStartTest.Companion.texts
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.activity.MainActivity
import com.melnevex.tunwalai.android.data.repository.NotificationType
import com.melnevex.tunwalai.android.utils.Util
import com.melnevex.tunwalai.android.widget.TunwalaiNavigationView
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
import java.io.File

/** Job 58: a signed-in user opens the inbox (MAILBOX tab, messages) and sees the backend's messages. */
@RunWith(RobolectricTestRunner::class)
class InboxMessagesTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun mailboxTabShowsMessagesFromBackend() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        val app = RuntimeEnvironment.getApplication()
        Util.saveUserInfo(app, UserInfoModel(AuthorizeModel("500123", "test-access")).apply { setIsNotBan(true) })

        // As ConsiderActivity opens tunwalai://inbox.
        val intent = Intent(app, MainActivity::class.java).putExtra(
            MainActivity.KEY_TARGET_TAB,
            TunwalaiNavigationView.Tab.MAILBOX(TunwalaiNavigationView.SubTab(NotificationType.Message.type)),
        )
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val root = activity.window.decorView

        val shown = waitFor { texts(root).any { it.contains("ยินดีต้อนรับนักอ่าน") && it.contains("เรื่องใหม่รอคุณอยู่") } }
        assertTrue("message shown", shown)
        assertTrue(BackendStandIn.requests().any { it.method == "GET" && it.path.endsWith("/user/500123/inbox/messages") })
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendStandIn.start(0, File("stubs/backend/data"))
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = BackendStandIn.stop()
    }
}
