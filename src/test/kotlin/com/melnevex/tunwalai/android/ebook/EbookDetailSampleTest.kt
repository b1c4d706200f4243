/*
 * Checks the e-book detail screen opened from ebook deep links: its statistics row, the try-read
 * button leading to the sample reader, the row of other books in the series, and the
 * content-warning list. Each test sets up the init providers, saves an unbanned user through
 * Util.saveUserInfo, routes the link through ActivityNavigate from a host Activity and builds
 * EbookDetailActivityV2 from the started intent. The class's backend data is a fresh copy of the
 * stub data with one extra e-book, 20058, written before BackendStandIn starts. Native graphics
 * mode gives views real sizes, which the width, height and screen-position checks rely on.
 */
package com.melnevex.tunwalai.android.ebook

import android.app.Activity
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.AppStartTest.Companion.texts
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.ScreenPng
import com.melnevex.tunwalai.android.activity.ebook.EbookDetailActivityV2
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.Util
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

/** Job 41: an e-book link opens its detail page with its statistics row; "try read" opens the sample reader on the sample's chapter. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EbookDetailSampleTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun ebookLinkShowsDetailAndOpensSample() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        // The user is saved before the link is opened, so every screen built afterwards finds a
        // stored user with id 200123.
        val user = UserInfoModel(AuthorizeModel("200123", "test-access")).apply { setIsNotBan(true) }
        Util.saveUserInfo(RuntimeEnvironment.getApplication(), user)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ActivityNavigate.getInstance().onOpenActivityByScheme(host, "tunwalai://ebook?id=20051", null)
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(EbookDetailActivityV2::class.java.name, intent?.component?.className)

        val activity = Robolectric.buildActivity(EbookDetailActivityV2::class.java, intent).setup().get()
        val root = activity.window.decorView
        assertTrue("detail shown", waitFor { texts(root).contains("บันทึกนักเดินทางข้ามดวงดาว") })
        assertTrue(texts(root).contains("ดาวเหนือ >"))
        // The statistics row shows pages, chapters, downloads and reviews in cells that measure more than 0.
        val stats = activity.findViewById<RecyclerView>(R.id.recycler_view)!!
        // waitFor polls until the adapter has bound all four cells and they have been laid out;
        // the size check fails cells that exist but measure zero.
        assertTrue("statistics shown", waitFor { stats.childCount == 4 && stats.children.all { it.width > 0 && it.height > 0 } })
        // The values are compared in child order, so a reordered row fails just as a wrong number
        // does.
        assertEquals(listOf("240", "20", "80", "5"), stats.children.map { it.findViewById<TextView>(R.id.text_view_value)!!.text.toString() }.toList())
        // The picture of the row is written only after the checks above pass.
        ScreenPng.write(stats, "ebook-detail-statistics")
        val tryRead = activity.findViewById<View>(R.id.button_try_read)!!
        assertTrue("two sample chapters enable try-read", tryRead.isEnabled)
        tryRead.performClick()
        // The click is checked through the detail activity's started intent, which must carry the
        // e-book id as a String extra.
        val sample = shadowOf(activity).nextStartedActivity
        assertEquals(SampleEbookActivity::class.java.name, sample?.component?.className)
        assertEquals("20051", sample.getStringExtra("ebook_id"))

        // The sample's info, table of contents and chapter where the reader keeps its downloads.
        val dir = File(activity.filesDir, "ebook/sample").apply { mkdirs() }
        File(dir, "sample_info.json").writeText("""{"tocPath":"https://cdn.example/s/toc.json","prefixUrl":"https://cdn.example/s/"}""")
        File(dir, "sample_toc.json").writeText("""{"title":"บันทึกนักเดินทางข้ามดวงดาว","chapters":[{"title":"บทนำ","contentJsonUrl":"s1.json"}]}""")
        File(dir, "s1.json").writeText("""{"segments":[{"type":"paragraph","textNodes":[{"text":"ยานลำสุดท้ายออกจากวงโคจร"}]}]}""")
        val reader = Robolectric.buildActivity(SampleEbookActivity::class.java, sample).setup().get()
        // The chapter reaches the WebView through loadDataWithBaseURL. The lambda rereads the last
        // loaded data on each poll and yields an empty string until both a WebView and loaded data
        // exist.
        val html = { reader.findViewById<WebView>(R.id.webview)?.let { shadowOf(it).lastLoadDataWithBaseURL?.data } ?: "" }
        assertTrue("sample chapter shown", waitFor { html().contains("ยานลำสุดท้ายออกจากวงโคจร") })
    }

    @Test
    fun seriesRowShowsItsOtherBooks() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        val user = UserInfoModel(AuthorizeModel("200123", "test-access")).apply { setIsNotBan(true) }
        Util.saveUserInfo(RuntimeEnvironment.getApplication(), user)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ActivityNavigate.getInstance().onOpenActivityByScheme(host, "tunwalai://ebook?id=20052", null)
        val activity = Robolectric.buildActivity(EbookDetailActivityV2::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // The series of story 9052 holds four books; the row shows the other three side by side.
        val row = activity.findViewById<View>(R.id.layout_other_in_series)!!
        val series = activity.findViewById<RecyclerView>(R.id.recycler_view_other_in_series)!!
        assertTrue("series row filled", waitFor { series.childCount == 3 && row.isShown })
        // Scrolling brings the row into view, so the on-screen positions read below fall inside
        // the window.
        activity.findViewById<View>(R.id.nested_scroll_view)!!.scrollTo(0, row.top)
        val books = series.children.toList()
        assertEquals(listOf("ดวงดาว เล่ม 1", "ดวงดาว เล่ม 3", "ดวงดาว เล่ม 4"), books.map { it.findViewById<TextView>(R.id.text_view_title)!!.text.toString() })
        // These are the left x of each book on screen. Rising values, plus the last book's right
        // edge within the root width, mean the three books sit side by side and fit: lefts 0, 300
        // and 600 with width 280 fit a root 1080 wide.
        val lefts = books.map { IntArray(2).also(it::getLocationOnScreen)[0] }
        assertTrue("books side by side on screen: $lefts", books.all { it.width > 0 && it.height > 0 } &&
            lefts.zipWithNext().all { (a, b) -> b > a } && lefts.last() + books.last().width <= row.rootView.width)
        ScreenPng.write(activity.window.decorView, "ebook-detail-series")
    }

    @Test
    fun contentWarningShowsItsWords() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        val user = UserInfoModel(AuthorizeModel("200123", "test-access")).apply { setIsNotBan(true) }
        Util.saveUserInfo(RuntimeEnvironment.getApplication(), user)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ActivityNavigate.getInstance().onOpenActivityByScheme(host, "tunwalai://ebook?id=20058", null)
        val activity = Robolectric.buildActivity(EbookDetailActivityV2::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // The view exists right after setup; the test waits for the loaded e-book to make it
        // visible.
        val warning = activity.findViewById<View>(R.id.content_warning)!!
        assertTrue("content warning shown", waitFor { warning.visibility == View.VISIBLE })
        // E-book 20058 warns of two things; "show" opens the list of them.
        warning.findViewById<View>(R.id.text_view_see_more)!!.performClick()
        // texts is read only inside the warning view, so both words must appear there and not
        // elsewhere on the screen.
        assertTrue("warning words listed", waitFor { texts(warning).containsAll(listOf("ความรุนแรง", "ภาษาหยาบ")) })
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // E-book 20058 is 20051 with two content warning words.
            val data = File("target/ebook-detail-data")
            data.deleteRecursively()
            File("stubs/backend/data").copyRecursively(data)
            // Both replacements match exact text, including the spacing after the colons. If
            // 20051.json is written differently, replace changes nothing, and 20058 keeps id 20051
            // or no warning words.
            File(data, "api.example/GET/Ebook/20058.json").writeText(File(data, "api.example/GET/Ebook/20051.json").readText()
                .replace("\"id\": 20051", "\"id\": 20058").replace("\"warningWords\": []", "\"warningWords\": [\"ความรุนแรง\", \"ภาษาหยาบ\"]"))
            // The backend starts on the copy, so it serves e-book 20058 alongside all the stub
            // data.
            BackendStandIn.start(0, data)
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = BackendStandIn.stop()
    }
}
