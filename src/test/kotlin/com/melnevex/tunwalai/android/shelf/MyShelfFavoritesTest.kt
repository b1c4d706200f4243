/*
 * Covers the shelf's favorites in two ways. The first test hosts MyShelfFragment in a plain
 * AppCompatActivity with a saved signed-in user. It checks that a favorite title appears, that the
 * tab labels stay on one line, and that the selection count shows and hides with edit mode. Last,
 * it checks that the favorites path was requested. The second test builds MyFavoriteViewModel
 * directly with a fixed repository, Unconfined dispatchers and a synchronous task executor, so the
 * whole load runs inside getAllFav and the number of posts can be counted exactly.
 */
package com.melnevex.tunwalai.android.shelf

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.shared.models.UserProfileModel
import com.melnevex.shared.models.v2.library.LastReadTimeInfo
import com.melnevex.shared.models.v2.library.LibraryFavModel
import com.google.android.material.tabs.TabLayout
import com.melnevex.tunwalai.android.AppStartTest.Companion.tapShown
import com.melnevex.tunwalai.android.AppStartTest.Companion.texts
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.fav_novel.MyFavoriteViewModel
import com.melnevex.tunwalai.android.flow.novel_home.AllStoryFavoriteRepository
import com.melnevex.tunwalai.android.fragment.MyShelfFragment
import com.melnevex.tunwalai.android.utils.CoroutineDispatcherProvider
import com.melnevex.tunwalai.android.utils.Util
import com.melnevex.tunwalai.android.ScreenPng
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import kotlinx.coroutines.Dispatchers
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RuntimeEnvironment
import java.io.File

/** Job 39: the shelf tab lists the signed-in user's favorite novels from the backend. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MyShelfFavoritesTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun shelfListsFavoritesFromBackend() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        // The authorize id 700739 is the one in the favorites path checked at the end of the test.
        val user = UserInfoModel(AuthorizeModel("700739", "test-access")).apply {
            setIsNotBan(true)
            userProfileModel = UserProfileModel().apply { id = "m-700739" }
        }
        Util.saveUserInfo(RuntimeEnvironment.getApplication(), user)

        // The shelf as the home screen's shelf tab adds it.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // commitNow adds the fragment synchronously, so its view exists before the first lookup
        // below.
        host.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, MyShelfFragment.newInstance(), "shelf").commitNow()

        val root = host.window.decorView
        val title = "ห้องสมุดใต้ทะเลสาบ"
        // The title is matched with contains, so it may sit inside a longer string on screen.
        assertTrue("favorite shown", waitFor { texts(root).any { it.contains(title) } })
        // "ยกเลิก / ลบ" wait for the edit mode.
        assertTrue(root.findViewById<View>(R.id.btn_cancel)?.isShown != true && root.findViewById<View>(R.id.btn_delete)?.isShown != true)
        // Tab words stay whole, each on one line.
        val tabs = root.findViewById<TabLayout>(R.id.tab_layout)!!
        // Each tab's label is its custom view cast to TextView; the cast throws if a tab has no
        // such view.
        val tabTexts = (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView as TextView }
        assertEquals(listOf("นิยายโปรด", "ดาวน์โหลด", "ประวัติการอ่าน"), tabTexts.map { it.text.toString() })
        // A lineCount of 1 means the label was not wrapped, and isShown also requires every
        // ancestor to be visible.
        assertTrue(tabTexts.all { it.isShown && it.lineCount == 1 })
        // "เลือก 0 รายการ" shows only in edit mode: in after the check box icon, out after "ยกเลิก".
        val count = root.findViewById<TextView>(R.id.txt_count_selection)!!
        assertFalse(count.isShown)
        ScreenPng.write(root, "job39-shelf")
        tapShown(root.findViewById<View>(R.id.img_checkbok_mode)!!)
        // The count text is matched exactly, so a change to the string's format breaks this check.
        assertTrue(waitFor { count.isShown && count.text.toString() == "เลือก 0 รายการ" })
        tapShown(root.findViewById<View>(R.id.btn_cancel)!!)
        assertTrue(waitFor { !count.isShown })
        // Checked last, after the UI steps; the exact path includes the app segment and the user
        // id.
        assertTrue(BackendStandIn.requests().any { it.path == "/app/TUNWALAI_222/user/700739/favorites" })
    }

    @Test
    fun favoritesWithLastReadArePostedAsOnePage() {
        // Three favorites, each with its last-read entry; every posted page reaches the observer at once.
        val favs = List(3) { LibraryFavModel() }
        // Each last-read entry copies the story id of one favorite, pairing the two lists one to
        // one.
        val lastRead = favs.map { f -> LastReadTimeInfo().apply { storyId = f.storyId; storyStatus = 1 } }
        // The repository returns both lists as Success without a network, so only the view model's
        // combining of them is tested.
        val repository = object : AllStoryFavoriteRepository {
            override suspend fun execute(userId: String, accessToken: String) = Result.Success(favs)
            override suspend fun executeLastFav(userId: String, accessToken: String) = Result.Success(lastRead)
        }
        // Unconfined runs each coroutine in the caller until its first suspension. The repository
        // never really suspends, so the view model's work finishes before getAllFav returns.
        val now = object : CoroutineDispatcherProvider {
            override val main = Dispatchers.Unconfined
            override val io = Dispatchers.Unconfined
            override val default = Dispatchers.Unconfined
        }
        // LiveData hands its work to ArchTaskExecutor. Running tasks at once and reporting the
        // main thread lets each posted value reach the observer synchronously.
        ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
            override fun executeOnDiskIO(runnable: Runnable) = runnable.run()
            override fun postToMainThread(runnable: Runnable) = runnable.run()
            override fun isMainThread() = true
        })
        val pages = mutableListOf<Int>()
        try {
            val model = MyFavoriteViewModel("700739", now, repository)
            // observeForever needs no lifecycle owner. Each delivered event adds its item count,
            // so an interim post would show up as an extra entry.
            model.allFav.observeForever { pages += it.peekContent().items.size }
            model.getAllFav("n")
        } finally {
            // The delegate is reset in finally so later tests get the default executor even if the
            // view model throws.
            ArchTaskExecutor.getInstance().setDelegate(null)
        }
        // Exactly one post of three items is expected; a result such as [0, 3] or [3, 3] would
        // mean the page was posted more than once.
        assertEquals(listOf(3), pages)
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
