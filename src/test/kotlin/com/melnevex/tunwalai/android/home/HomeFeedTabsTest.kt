package com.melnevex.tunwalai.android.home

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.AppStartTest.Companion.texts
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.activity.MainActivity
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.fragment.HomeFragment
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
import java.io.File

/** Job 8: a signed-in reader's home opens on the Novel tab; the Comic and E-book tabs load their own feeds. */
@RunWith(RobolectricTestRunner::class)
class HomeFeedTabsTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun eachTabShowsItsOwnFeed() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        val app = RuntimeEnvironment.getApplication()
        Util.saveUserInfo(app, UserInfoModel(AuthorizeModel("700818", "test-access")).apply { setIsNotBan(true) })
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()

        fun shows(text: String): Boolean = waitFor {
            homeFragment(main.supportFragmentManager)?.view?.let { texts(it).any { t -> t.contains(text) } } == true
        }
        fun requested(feed: String) = BackendStandIn.requests().any { it.path == "/api/app/TUNWALAI_222/feed/$feed" }
        assertTrue("novel feed shown", shows("นิยายยอดนิยม"))
        assertTrue(requested("novel"))

        val home = homeFragment(main.supportFragmentManager)!!.requireView()
        home.findViewById<View>(R.id.btn_comic)!!.performClick()
        assertTrue("comic feed shown", shows("แมวส้มผู้พิทักษ์"))
        assertTrue(requested("comic"))

        home.findViewById<View>(R.id.btn_ebook)!!.performClick()
        assertTrue("e-book feed shown", shows("ดาบแห่งสายลม เล่ม 1"))
        assertTrue(requested("ebook"))
        assertTrue("the home feed is not asked for these tabs", !requested("home"))
    }

    private fun homeFragment(fm: FragmentManager): HomeFragment? =
        fm.fragments.firstNotNullOfOrNull { f -> (f as? HomeFragment)?.takeIf { it.view != null } ?: homeFragment(f.childFragmentManager) }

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
