package com.melnevex.tunwalai.android.profile

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.core.view.children
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.facebook.internal.FacebookInitProvider
import com.google.android.material.tabs.TabLayout
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.ScreenPng
import com.melnevex.tunwalai.android.activity.WriterProfileActivity
import com.melnevex.tunwalai.android.api.MemberAPI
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/** Job 33: a signed-in reader opens a writer's profile (WriterProfileActivity, as ActivityNavigate.onOpenWriterActivity does). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WriterProfileTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun showsWriterProfileFromBackend() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        val user = UserInfoModel(AuthorizeModel("4000330", "test-access")).apply { setIsNotBan(true) }
        Util.saveUserInfo(RuntimeEnvironment.getApplication(), user)
        // The stand-in gets a new port per test class; these API objects keep the client first built.
        MemberAPI.initOrReInit()

        val intent = Intent(RuntimeEnvironment.getApplication(), WriterProfileActivity::class.java)
            .putExtra(WriterProfileActivity.WRITER_ID_KEY, "4000331")
        val activity = Robolectric.buildActivity(WriterProfileActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)) // ProfileFragment observes 300 ms after its view

        assertTrue("name shown", waitFor {
            activity.findViewById<TextView>(R.id.text_view_display_name)?.text?.toString() == "ปลายปากกาสีคราม"
        })
        val follower = activity.findViewById<TextView>(R.id.text_view_follower)!!
        assertTrue(follower.text.toString(), follower.text.startsWith("27 "))
        // The profile's tabs scroll sideways, so each word stays on one line.
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)!!
        assertTrue("tabs shown", waitFor { tabs.tabCount > 0 && tabs.getTabAt(0)!!.view.width > 0 })
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.view }.forEach { tab ->
            val word = tab.children.filterIsInstance<TextView>().first()
            assertTrue("${word.text} on one line", tab.height > 0 && word.lineCount == 1)
        }
        ScreenPng.write(activity.window.decorView, "writer-profile")
        val request = BackendStandIn.requests().first { it.path.endsWith("/obprofile/4000331/detail") }
        assertTrue(request.query, request.query.contains("currentMelnevexNumericId=4000330"))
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
