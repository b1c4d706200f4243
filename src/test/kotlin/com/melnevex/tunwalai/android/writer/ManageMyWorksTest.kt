/*
 * Tests the writer's own-works screens under Robolectric with native graphics, against one
 * BackendStandIn shared by the class and checked through its request log. The first test opens
 * MainActivity on the writer tab as user 600006. It checks the order of the novel list and its
 * request, then taps a novel into EditStoryDetailActivity. It serves a preview-chapter response
 * and follows the preview into ChapterPreviewActivity, out through its toolbar's back arrow. The
 * second test, as user 600008, checks that a failed first load is not retried by itself, and that
 * a stop/start cycle reloads the list once it is served. The third counts the rows of
 * AllContentEditStoryAdapter with reverse order set. The row and novelFragment helpers search the
 * view tree and nested fragment managers.
 */
package com.melnevex.tunwalai.android.writer

import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.AppStartTest.Companion.serve
import com.melnevex.tunwalai.android.AppStartTest.Companion.tapShown
import com.melnevex.tunwalai.android.AppStartTest.Companion.texts
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.ScreenPng
import com.melnevex.tunwalai.android.activity.EditStoryDetailActivity
import com.melnevex.tunwalai.android.activity.MainActivity
import com.melnevex.tunwalai.android.adapter.AllContentEditStoryAdapter
import com.melnevex.tunwalai.android.viewmodel.EditStoryDetailViewModel
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.writer.preview.ChapterPreviewActivity
import com.melnevex.tunwalai.android.flow.my_story.MyNovelStoryFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * Job 66: a signed-in writer opens the writer tab and sees the novels the backend lists as theirs.
 * Job 67: from a novel's page, "ดูตัวอย่าง" opens the chapter preview list under a bar with its title and a back arrow.
 *         The list shows the story's chapters from the backend, a published one and a scheduled one.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ManageMyWorksTest {

    /**
     * Runs after every test, passed or failed, so each test's application starts from no Koin
     * context.
     */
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
        // The fragment is looked up again on every poll, because it and its binding exist only
        // once the tab's fragments are attached. list keeps the last match for the checks below.
        val shown = waitFor {
            list = novelFragment(activity.supportFragmentManager)?.binding?.recyclerView
            list?.let { texts(it).containsAll(listOf(newest, older)) } == true
        }
        assertTrue("my novels listed", shown)
        // Newest update first, as the repository sorts them.
        val order = texts(list!!).filter { it == newest || it == older }
        assertEquals(listOf(newest, older), order)
        // The user id in the path ties the request to the session saved above.
        val request = BackendStandIn.requests().first { it.path.endsWith("/writer/story") }
        assertEquals("GET", request.method)
        assertTrue(request.path, request.path.contains("/user/600006/"))

        // Scrolled down to, as a finger would, the novel is tapped.
        val mine = row(list!!, "นิยายของหก")!!
        // Passing true scrolls without animation, so the whole row is on screen before the tap.
        mine.requestRectangleOnScreen(Rect(0, 0, mine.width, mine.height), true)
        tapShown(mine)
        // Robolectric only records started activities. The intent MainActivity recorded is built
        // into the story page by hand.
        val story = Robolectric.buildActivity(EditStoryDetailActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        var preview: View? = null
        // The lambda reassigns preview on every poll, so once waitFor passes the variable holds
        // the view that is shown.
        assertTrue("story page offers its preview", waitFor { preview = story.findViewById(R.id.layout_preview); preview?.isShown == true })
        // The response is registered before the tap, so the preview screen's request finds it. The
        // first item has a free purchase option and the second a scheduled publish entry.
        serve("writer.api.example", "/app/TUNWALAI_222/user/600006/story/60020/chapters/preview", """{"apiVersion":"1","data":{"items":[
            {"chapterId":600201,"title":"ตอนเปิดของหก","updatedAt":"2026-11-20T10:00:00","contentType":"novel","pageCount":3,"purchaseOptions":{"free":{}}},
            {"chapterId":600202,"title":"ตอนรอเผยแพร่ของหก","contentType":"novel","chapterSchedulePublish":{"schedulePublishDate":"2026-12-24T10:00:00","isPremiere":false}}]}}""")
        tapShown(preview!!)
        val started = shadowOf(story).nextStartedActivity
        // Only the target class name is compared, so other extras on the intent do not matter
        // here.
        assertEquals(ChapterPreviewActivity::class.java.name, started.component?.className)
        val page = Robolectric.buildActivity(ChapterPreviewActivity::class.java, started).setup().get()
        // appcompat's decor puts the action bar Toolbar under androidx.appcompat.R.id.action_bar.
        // Its texts must include the story's name.
        val bar = page.findViewById<Toolbar>(androidx.appcompat.R.id.action_bar)
        assertTrue("preview list has its bar", bar != null && page.supportActionBar?.isShowing == true)
        assertTrue(texts(bar!!).toString(), texts(bar).contains("นิยายของหก"))
        // Rows are prefixed with their position, #1 and #2. Every child must also be shown, so a
        // row that is laid out but hidden fails.
        assertTrue("preview lists the story's chapters", waitFor {
            val chapters = page.findViewById<RecyclerView>(R.id.recycler_view_chapter_preview_list)
            chapters != null && texts(chapters).containsAll(listOf("#1 ตอนเปิดของหก", "#2 ตอนรอเผยแพร่ของหก")) && chapters.children.all { it.isShown }
        })
        ScreenPng.write(page.window.decorView, "chapter-preview-bar")
        // The first ImageButton among the toolbar's children is taken as the navigation button.
        tapShown(bar.children.first { it is ImageButton }) // the back arrow
        // isFinishing becomes true once the page has called finish().
        assertTrue("back arrow closes the preview", page.isFinishing)
    }

    @Test
    fun writerTabListsMyNovelsOnReturnAfterFailedLoad() {
        // The finally block runs even when an assertion fails, so the shared log is always cleared
        // for the other test.
        try {
            Robolectric.setupContentProvider(InitializationProvider::class.java)
            Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
            Robolectric.setupContentProvider(FacebookInitProvider::class.java)
            val app = RuntimeEnvironment.getApplication()
            Util.saveUserInfo(app, UserInfoModel(AuthorizeModel("600008", "test-access")).apply { setIsNotBan(true) })

            // The backend has no list for this writer yet, so the first load fails.
            val intent = Intent(app, MainActivity::class.java)
                .putExtra(MainActivity.KEY_TARGET_TAB, TunwalaiNavigationView.Tab.WRITER_STORY())
            val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
            // As a lambda, each call reads the log afresh, filtered to this writer's list path.
            val stories = { BackendStandIn.requests().filter { it.path.endsWith("/user/600008/writer/story") } }
            // The load counts as failed once any logged request for this path has status 404.
            assertTrue("first load fails", waitFor { stories().any { it.status == 404 } })
            val failed = stories().size
            // Idling 500 ms of looper time, a real 300 ms pause for background threads, and a
            // final idle give any timed retry the chance to fire. The request count must stay
            // where it was.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            Thread.sleep(300)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals("no new load until the writer asks", failed, stories().size)
            // The list is served only now, so no request before this point could have succeeded.
            serve("user.api.example", "/app/TUNWALAI_222/user/600008/writer/story", """{"apiVersion":"1","data":{"items":[
                {"storyId":60081,"subject":"นิยายของแปด","status":1,"updateDate":"2026-12-01T10:00:00","chapterCount":1,"isEnd":false}]}}""")

            // The writer leaves the app and comes back: the list loads.
            controller.pause().stop().start().resume()
            assertTrue("my novel listed", waitFor {
                // The fragment is looked up on the same controller's activity, which the lifecycle
                // calls did not recreate.
                novelFragment(controller.get().supportFragmentManager)?.binding?.recyclerView?.let { texts(it).contains("นิยายของแปด") } == true
            })
        } finally {
            // The other case reads its writer's first list request from the log.
            BackendStandIn.clear()
        }
    }

    @Test
    fun storyPageAdapterBuiltInReverseOrder() {
        // A bare FragmentActivity is enough here; no providers or session are set up, since
        // nothing here loads over the network.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The writer has chosen newest first; a chapter list built now keeps the page's fixed rows.
        ViewModelProvider(host).get(EditStoryDetailViewModel::class.java).isReverse.value = true
        assertEquals(12, AllContentEditStoryAdapter(host).itemCount)
    }

    /**
     * Depth-first search: it returns the first view that is a direct child of a RecyclerView and
     * whose texts() include text. Other groups are descended into, and null means no row matches.
     */
    private fun row(view: View, text: String): View? = when {
        view.parent is RecyclerView && texts(view).contains(text) -> view
        view is ViewGroup -> view.children.firstNotNullOfOrNull { row(it, text) }
        else -> null
    }

    /**
     * Searches fragments depth-first, into each child manager. A MyNovelStoryFragment counts only
     * once its view exists, so callers can read its binding; until then its children are searched
     * instead.
     */
    private fun novelFragment(fm: FragmentManager): MyNovelStoryFragment? =
        fm.fragments.firstNotNullOfOrNull { f ->
            (f as? MyNovelStoryFragment)?.takeIf { it.view != null } ?: novelFragment(f.childFragmentManager)
        }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // Started once for the class; all three tests share it and its request log.
            BackendStandIn.start(0, File("stubs/backend/data"))
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = BackendStandIn.stop()
    }
}
