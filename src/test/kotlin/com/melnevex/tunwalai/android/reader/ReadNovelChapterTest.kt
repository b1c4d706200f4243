package com.melnevex.tunwalai.android.reader

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.ScreenPng
import com.melnevex.tunwalai.android.activity.ReaderActivity
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.StoryGsonBuilder
import com.melnevex.tunwalai.android.utils.Util
import org.robolectric.RuntimeEnvironment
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/** Job 16: a chapter picked in the table of contents opens in the reader with the text the backend serves. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReadNovelChapterTest {

    /**
     * Runs after every test in the class, so each test begins without the previous test's Koin
     * context.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun chapterFromTocShowsServedText() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        val user = UserInfoModel(AuthorizeModel("700301", "test-access")).apply { setIsNotBan(true) }
        Util.saveUserInfo(RuntimeEnvironment.getApplication(), user)
        val story = StoryGsonBuilder().create().fromJson(STORY, StoryDetailModel::class.java)
        // The story page's chapter list opens the reader through ActivityNavigate (story saved to <id>.ob).
        val toc = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Index 1 picks STORY's second item, 300012 "บทที่ 2", which the request path and toolbar
        // title checks below expect.
        ActivityNavigate.getInstance().onOpenReaderActivity(toc, 8, story, 1, showAllChapter = true)
        // The navigator only starts an intent; the test reads it back from the shadow and builds
        // the real ReaderActivity from it.
        val intent = shadowOf(toc).nextStartedActivity
        assertEquals(ReaderActivity::class.java.name, intent.component?.className)

        val reader = Robolectric.buildActivity(ReaderActivity::class.java, intent).setup().get()
        // The reader fills a page's WebView 250 ms after the chapter arrives: let the clock run.
        val shown = waitFor {
            // Each poll moves the main looper clock on by 100 ms, so the reader's 250 ms delay is
            // passed after three polls.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            // lastLoadDataWithBaseURL holds the last HTML handed to the WebView, so a match on the
            // served phrase shows the chapter text reached a page.
            webViews(reader.window.decorView).any { shadowOf(it).lastLoadDataWithBaseURL?.data?.contains("สายลมพัดผ่าน") == true }
        }
        assertTrue("chapter text loaded into the reader", shown)
        // The text is read inside the page's vertical scroller, first: the VIP button and ad preview come after it.
        val page = webViews(reader.window.decorView).single { it.isShown && shadowOf(it).lastLoadDataWithBaseURL?.data?.contains("สายลมพัดผ่าน") == true }
        // Walks up the parents from the page until it finds nested_scroll_view; first throws if
        // there is none.
        val scroller = generateSequence(page.parent as View) { it.parent as? View }.first { it.id == R.id.nested_scroll_view } as ViewGroup
        // The WebView must be the first child of the scroller's content group, ahead of the VIP
        // button and the ad preview.
        assertEquals(page, (scroller.getChildAt(0) as ViewGroup).getChildAt(0))
        // Robolectric's WebView keeps a 0×0 frame: its measured height stands in for where the text ends.
        val top = { v: View -> IntArray(2).also { v.getLocationOnScreen(it) }[1] }
        assertTrue("text shows", page.measuredWidth > 0 && page.measuredHeight > 0)
        for (id in listOf(R.id.text_view_vip, R.id.imvAdPreview)) scroller.findViewById<View>(id)!!.let {
            // A hidden view passes. A shown one must start at least the page's measured height
            // below the scroller's top: with the scroller at 100 and a page height of 900, its top
            // must be 1000 or more.
            assertTrue("${reader.resources.getResourceEntryName(id)} after the text", !it.isShown || top(it) >= top(scroller) + page.measuredHeight)
        }
        ScreenPng.write(reader.window.decorView, "novel-reader-page")
        // single fails if the detail endpoint was hit no times or more than once.
        val request = BackendStandIn.requests().single { it.path.endsWith("/chapter/300012/detail") }
        assertEquals("GET", request.method)
        assertEquals("บทที่ 2", reader.findViewById<TextView>(R.id.text_view_toolbar_title)!!.text.toString())
    }

    @Test
    fun serverErrorOffersOneRetryThatReloadsChapter() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        val user = UserInfoModel(AuthorizeModel("700305", "test-access")).apply { setIsNotBan(true) }
        Util.saveUserInfo(RuntimeEnvironment.getApplication(), user)
        val story = StoryGsonBuilder().create().fromJson(STORY_ERROR, StoryDetailModel::class.java)
        val toc = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Index 0 opens the only chapter, 300019, whose first answer is the 500 file written in
        // startBackend.
        ActivityNavigate.getInstance().onOpenReaderActivity(toc, 8, story, 0, showAllChapter = true)
        val reader = Robolectric.buildActivity(ReaderActivity::class.java, shadowOf(toc).nextStartedActivity).setup().get()

        // The backend fails (500): the server-error view offers the only retry button on the screen.
        val retries = { views(reader.window.decorView).filter { it.id == R.id.button_retry } }
        val shown = waitFor {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            // The size checks are needed because isShown alone would also pass for a view laid out
            // at zero size.
            retries().any { it.isShown && it.width > 0 && it.height > 0 }
        }
        assertTrue("retry button shows", shown)
        // Counts every view with this id, shown or not, so a second retry button anywhere in the
        // tree fails the test.
        assertEquals(1, retries().size)

        // The backend answers again; the tap fetches the chapter once more and shows its text.
        File(chapterDir, "detail.500.json").delete()
        File(chapterDir, "detail.json").writeText(
            """{"apiVersion":"1","data":{"id":"300019","name":"บทเดียว","displayContent":"html","htmlContent":"<p>ฟ้าหลังฝน</p>"}}""")
        retries().single().performClick()
        val loaded = waitFor {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            webViews(reader.window.decorView).any { shadowOf(it).lastLoadDataWithBaseURL?.data?.contains("ฟ้าหลังฝน") == true }
        }
        assertTrue("chapter text loaded after retry", loaded)
        // Two requests in all: the one that failed and the one made by the retry tap.
        assertEquals(2, BackendStandIn.requests().count { it.path.endsWith("/chapter/300019/detail") })
    }

    /**
     * Flattens the view tree depth first, with the root first in the list.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** The pages' WebViews (the neighbouring chapter's page may be there too). */
    private fun webViews(view: View): List<WebView> = when (view) {
        is WebView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    companion object {
        private const val STORY = """{"id":"300001","subject":"ดาบแห่งสายลม","numChapter":2,"isNovel":true,
            "writer":{"displayName":"นักเขียนสาม"},
            "listChaptersModel":{"items":[{"id":"300011","name":"บทที่ 1","contentType":"novel"},
                                          {"id":"300012","name":"บทที่ 2","contentType":"novel"}]}}"""
        private const val STORY_ERROR = """{"id":"300009","subject":"ฝนหลงฤดู","numChapter":1,"isNovel":true,
            "writer":{"displayName":"นักเขียนสาม"},
            "listChaptersModel":{"items":[{"id":"300019","name":"บทเดียว","contentType":"novel"}]}}"""
        private val data = File("target/read-novel-chapter-data")
        /**
         * The 300019 detail folder inside the data copy, used both by startBackend and by the
         * retry test.
         */
        private val chapterDir = File(data, "user.api.example/GET/app/TUNWALAI_222/chapter/300019")

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // Deleting and then copying the stubs again means a detail.json written by an earlier
            // run's retry test does not carry over.
            data.deleteRecursively()
            File("stubs/backend/data").copyRecursively(data)
            // Written after the copy, so that this error answer is what the first request for
            // 300019 gets.
            File(chapterDir, "detail.500.json").apply { parentFile.mkdirs() }.writeText("""{"code":500,"message":"server error"}""")
            // Started only after every file it must serve is in place.
            BackendStandIn.start(0, data)
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = BackendStandIn.stop()
    }
}
