package com.melnevex.tunwalai.android.shelf

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.shared.models.UserProfileModel
import com.melnevex.tunwalai.android.AppStartTest.Companion.texts
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.ScreenPng
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.fragment.MyShelfFragment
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

/** Job 39: the shelf's lists tab shows the Tunlists the signed-in user keeps. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MyShelfTunListTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun listsTabShowsTunLists() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        val user = UserInfoModel(AuthorizeModel("700741", "test-access")).apply {
            setIsNotBan(true)
            userProfileModel = UserProfileModel().apply { id = "m-700741" }
        }
        Util.saveUserInfo(RuntimeEnvironment.getApplication(), user)
        // The shelf as the home screen's shelf tab adds it.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, MyShelfFragment.newInstance(), "shelf").commitNow()
        shadowOf(Looper.getMainLooper()).idle() // the shelf opens its first tab in a posted call
        val tab = host.findViewById<View>(R.id.text_view_title_tunlist)!!
        val at = IntArray(2).also { tab.getLocationOnScreen(it) }
        assertTrue("lists tab on screen", tab.isShown && tab.width > 0 && tab.height > 0 && at[1] + tab.height <= tab.rootView.height)
        tab.performClick()

        val lists = listOf("ลิสต์นิยายแฟนตาซีของฉัน", "ลิสต์สืบสวนที่เพื่อนแนะนำ")
        assertTrue("two lists shown", waitFor { texts(host.window.decorView).containsAll(lists) })
        ScreenPng.write(host.window.decorView, "shelf_lists")
        assertTrue(BackendStandIn.requests().any { it.path == "/app/TUNWALAI_222/user/700741/tunlist-library" })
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
