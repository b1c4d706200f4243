package com.melnevex.tunwalai.android.writer

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.AppStartTest.Companion.texts
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.activity.MainActivity
import com.melnevex.tunwalai.android.flow.my_story.MyNovelStoryFragment
import androidx.fragment.app.FragmentManager
import com.melnevex.tunwalai.android.utils.Util
import com.melnevex.tunwalai.android.widget.TunwalaiNavigationView
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** Job 66: a signed-in writer opens the writer tab and sees the novels the backend lists as theirs. */
@RunWith(RobolectricTestRunner::class)
class ManageMyWorksTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun writerTabListsMyNovelsFromBackend() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        val app = RuntimeEnvironment.getApplication()
        Util.saveUserInfo(app, UserInfoModel(AuthorizeModel("600006", "test-access")).apply { setIsNotBan(true) })

        val intent = Intent(app, MainActivity::class.java)
            .putExtra(MainActivity.KEY_TARGET_TAB, TunwalaiNavigationView.Tab.WRITER_STORY())
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()

        val newest = "ทะเลสาบแห่งที่หก"
        val older = "บันทึกนักเขียนหกหนึ่ง"
        var list: RecyclerView? = null
        val shown = waitFor {
            list = novelFragment(activity.supportFragmentManager)?.binding?.recyclerView
            list?.let { texts(it).containsAll(listOf(newest, older)) } == true
        }
        assertTrue("my novels listed", shown)
        // Newest update first, as the repository sorts them.
        val order = texts(list!!).filter { it == newest || it == older }
        assertEquals(listOf(newest, older), order)
        val request = BackendStandIn.requests().first { it.path.endsWith("/writer/story") }
        assertEquals("GET", request.method)
        assertTrue(request.path, request.path.contains("/user/600006/"))
    }

    private fun novelFragment(fm: FragmentManager): MyNovelStoryFragment? =
        fm.fragments.firstNotNullOfOrNull { f ->
            (f as? MyNovelStoryFragment)?.takeIf { it.view != null } ?: novelFragment(f.childFragmentManager)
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
