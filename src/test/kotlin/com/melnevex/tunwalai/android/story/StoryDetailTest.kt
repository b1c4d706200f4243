/*
 * Robolectric tests that drive the story page against BackendStandIn, which is started once per
 * class from a copy of the stub data with an edited e-book file and an empty cross-sale list. Each
 * flow test stores a signed-in user and gives the story link to DefaultLauncherActivity. It builds
 * MainActivity from the intent the launcher starts, then builds StoryDetailActivityV3 from the
 * intent MainActivity starts. The main test checks the layout through screen positions and the
 * pixels of a drawn bitmap, then opens ReaderActivity and comes back to check the read chapter's
 * tint and contrast. Two short tests cover a null title and the favourite prompt's monthly reset.
 */
package com.melnevex.tunwalai.android.story

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.ListReadedInfo
import com.melnevex.shared.models.ReadedInfo
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.AppStartTest.Companion.texts
import com.melnevex.tunwalai.android.ScreenPng
import com.melnevex.tunwalai.android.TapReaderBar.contrast
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.activity.MainActivity
import com.melnevex.tunwalai.android.activity.ReaderActivity
import com.melnevex.tunwalai.android.activity.StoryDetailActivityV3
import com.melnevex.tunwalai.android.activity.launcher.DefaultLauncherActivity
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.getMelnevexId
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.UserPref
import com.melnevex.tunwalai.android.utils.Util
import com.melnevex.tunwalai.android.view.StoryLeadingIconTextView
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/** Job 15: the `tunwalai://story` link opens the story page with all its chapters; "เริ่มอ่าน" (start reading) opens the first one. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StoryDetailTest {

    /**
     * Runs before every test, so any activity built later finds the androidx startup, Firebase and
     * Facebook initialisation already done.
     */
    @Before
    fun startProviders() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
    }

    /**
     * Koin refuses a second start while one is running, so it is stopped after each test to let
     * the next test's application start it again.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun storyLinkListsChaptersAndStartReadShowsFirstChapter() {
        val app = RuntimeEnvironment.getApplication()
        // The user is marked not banned and activated; the token and id are what later requests
        // carry for this user.
        Util.saveUserInfo(app, UserInfoModel(AuthorizeModel("700151", "test-access")).apply { setIsNotBan(true); setIsActivate(true) })
        // The link comes in through the launcher, which hands it to the home screen.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("tunwalai://story?id=51001"))
        val launcher = Robolectric.buildActivity(DefaultLauncherActivity::class.java, link).setup().get()
        // setup() runs create, start and resume; the launcher's next started intent becomes
        // MainActivity's launch intent.
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        var next: Intent? = null
        // nextStartedActivity removes one intent per call, so the lambda both takes the intent and
        // reports whether there was one; on success next holds it.
        assertTrue(waitFor { next = shadowOf(main).nextStartedActivity; next != null })
        assertEquals(StoryDetailActivityV3::class.java.name, next!!.component?.className)

        // The controller is kept, not just the activity, so the page can later be paused, stopped,
        // restarted and resumed around the reader.
        val page = Robolectric.buildActivity(StoryDetailActivityV3::class.java, next).setup()
        val story = page.get()
        val root = story.window.decorView
        // Waits until the title, the heading with a count of 2 and both chapter rows are all among
        // the page's texts, which needs the chapter list to have loaded.
        val shown = waitFor {
            texts(root).let { t ->
                t.any { it.contains("เงาจันทร์ริมธาร") } && t.any { it.contains("ตอนทั้งหมด (2)") } &&
                    t.any { it.contains("ตอนที่ 1 คืนจันทร์เต็มดวง") } && t.any { it.contains("ตอนที่ 2 สายน้ำเย็น") }
            }
        }
        // On failure the message lists every non-blank text, showing what the page did draw.
        assertTrue("story page shows: ${texts(root).filter { it.isNotBlank() }}", shown)
        // BackendStandIn records each request; this one is the chapter list for story 51001 in
        // descending order.
        assertTrue(BackendStandIn.requests().any { it.path.endsWith("/api/story/51001/chapters/orderbydesc/index/top") })
        // "ความคิดเห็น" and "เพิ่มลงคลัง" each read on one line, their drawn words apart.
        val stats = story.findViewById<ViewGroup>(R.id.recycler_view_indicator)!!
        // single fails if a word is in no TextView of the indicator row or in more than one.
        val words = listOf("ความคิดเห็น", "เพิ่มลงคลัง").map { word -> textViews(stats).single { it.text.toString() == word } }
        val spans = words.map { tv ->
            val at = IntArray(2).also { tv.getLocationOnScreen(it) }
            // cell is the x range of the word's parent on screen, from its left edge to left plus
            // width.
            val cell = IntArray(2).also { (tv.parent as View).getLocationOnScreen(it) }[0].let { it..it + (tv.parent as View).width }
            // span is the x range the first line's glyphs cover: the view's screen x plus the
            // layout's line left and right, so a view at x 100 with a line from 4 to 96 spans
            // 104..196.
            val span = (at[0] + tv.layout.getLineLeft(0)) to (at[0] + tv.layout.getLineRight(0))
            // One line alone is not enough: the drawn span must also fit inside the parent's
            // range, so text that spills past its cell fails.
            assertTrue("${tv.text} on one line in its cell: $span $cell", tv.isShown && tv.lineCount == 1 && span.first >= cell.first && span.second <= cell.last)
            span
        }
        // gap is 8 dp in pixels; at density 2 it is 16, so the second word must start at least 16
        // px right of the first word's drawn end.
        val gap = 8 * story.resources.displayMetrics.density
        assertTrue("apart: $spans", spans[1].first - spans[0].second >= gap)
        ScreenPng.write(root, "job15-story")
        // The story's e-book row shows its e-book; with no cross-sale e-books linked, the row's cross-sale part stays hidden.
        assertTrue("e-book row", waitFor { texts(root).contains("เงาจันทร์ริมธาร ฉบับอีบุ๊ก") })
        // The header shows while layout_pinto_section stays hidden, which matches the empty
        // pintoebooks list that startBackend writes.
        assertTrue(story.findViewById<View>(R.id.layout_header)!!.isShown)
        assertTrue(!story.findViewById<View>(R.id.layout_pinto_section)!!.isShown)

        val startRead = story.findViewById<Button>(R.id.button_start_read)!!
        // The click waits until the button is both enabled and has a listener, since a click
        // before then would start nothing.
        assertTrue("start read enabled", waitFor { startRead.isEnabled && startRead.hasOnClickListeners() })
        startRead.performClick()
        assertTrue(waitFor { next = shadowOf(story).nextStartedActivity; next != null })
        // The start-read click must open ReaderActivity, not another page.
        assertEquals(ReaderActivity::class.java.name, next!!.component?.className)

        // The story page is paused and stopped as it would be behind the reader, so the later
        // restart runs its return path.
        page.pause().stop()
        val reading = Robolectric.buildActivity(ReaderActivity::class.java, next).setup()
        val reader = reading.get()
        val read = waitFor {
            // Each poll idles the main looper for 100 ms so the reader's posted work runs, then
            // looks for a WebView whose last loadDataWithBaseURL data holds the first chapter's
            // opening line.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            webViews(reader.window.decorView).any { shadowOf(it).lastLoadDataWithBaseURL?.data?.contains("คืนนั้นจันทร์เต็มดวงเหนือธาร") == true }
        }
        assertTrue("first chapter shown", read)
        // The first chapter's text came from the detail request for chapter 61001.
        assertTrue(BackendStandIn.requests().any { it.path.endsWith("/chapter/61001/detail") })

        // Back on the story page the read chapter's row is tinted apart from the unread one's, and its title and download word read on it.
        reading.pause()
        // Pausing the reader lets it save its progress; the test waits until the preferences file
        // named by the profile id holds key 51001, the story id.
        assertTrue("reading kept", waitFor { app.getSharedPreferences(AppConfig.getInstance().userInfoModel!!.userProfileModel!!.id, 0).contains("51001") })
        // The story page is restarted and resumed before the reader is destroyed, the order in
        // which the app would come back to it.
        page.restart().resume()
        reading.stop().destroy()
        val list = story.findViewById<RecyclerView>(R.id.recycler_view)!!
        // The page scrolls to its end, where the chapter rows are.
        generateSequence(list as View) { it.parent as? View }.filterIsInstance<NestedScrollView>().first().let { it.scrollTo(0, it.getChildAt(0).height) }
        // row finds the chapter-name TextView whose text holds name, then climbs to its nearest
        // ancestor with id layout_root, the whole row.
        val row = { name: String -> textViews(list).single { it.id == R.id.text_view_chapter_name && it.text.contains(name) }
            .let { t -> generateSequence(t as View) { it.parent as? View }.first { it.id == R.id.layout_root } } }
        // onScreen turns a view's screen position and size into a Rect, so a view at (10, 300) of
        // 200 by 60 gives (10, 300, 210, 360).
        val onScreen = { v: View -> IntArray(2).also { v.getLocationOnScreen(it) }.let { Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) } }
        assertTrue("read row tinted and both rows show", waitFor {
            // A row counts as tinted only when its background is a ColorDrawable with non-zero
            // alpha; any other background reads as 0 and fails.
            Color.alpha((row("คืนจันทร์เต็มดวง").background as? ColorDrawable)?.color ?: 0) > 0 &&
                listOf("คืนจันทร์เต็มดวง", "สายน้ำเย็น").all { row(it).isShown && Rect(0, 0, root.width, root.height).contains(onScreen(row(it))) }
        })
        ScreenPng.write(root, "story-read-row")
        // The root is drawn into an ARGB bitmap, so the colours checked are the ones the page
        // paints.
        val shot = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
        // The colour drawn under a row's words: the one most of the row shows.
        val paint = { v: View -> onScreen(v).let { r -> (r.left until r.right).flatMap { x -> (r.top until r.bottom).map { shot.getPixel(x, it) } } }
            .groupingBy { it }.eachCount().maxBy { it.value }.key }
        val readPaint = paint(row("คืนจันทร์เต็มดวง"))
        // The two rows' main colours must differ, so a tint that draws the same as the unread row
        // fails.
        assertNotEquals("read row apart from unread", paint(row("สายน้ำเย็น")), readPaint)
        // Every word of the read row, the title's red number and the download word among them, reads at least 4.5:1 on it.
        val rowWords = textViews(row("คืนจันทร์เต็มดวง")).filter { it.isShown && it.text.isNotBlank() }
        // Both the chapter title and the download word with its exact text must be among them.
        assertTrue(rowWords.any { it.id == R.id.text_view_chapter_name } && rowWords.any { it.id == R.id.text_call_download && it.text.toString() == "ดาวน์โหลด" })
        // Each word is checked in its base text colour and in every ForegroundColorSpan colour
        // over its text, which is how a coloured part such as the red number is reached.
        for (tv in rowWords) for (ink in listOf(tv.currentTextColor) + ((tv.text as? Spanned)?.let { t -> t.getSpans(0, t.length, ForegroundColorSpan::class.java).map { it.foregroundColor } } ?: emptyList()))
            // contrast compares the row's main colour with each ink; the message gives the ratio
            // found.
            assertTrue("'${tv.text}' reads: ${contrast(readPaint, ink)}", contrast(readPaint, ink) >= 4.5)
    }

    @Test
    fun readingSavedWhilePageShowsTintsRowAfterGarbageCollection() {
        val app = RuntimeEnvironment.getApplication()
        Util.saveUserInfo(app, UserInfoModel(AuthorizeModel("700151", "test-access")).apply { setIsNotBan(true); setIsActivate(true) })
        val launcher = Robolectric.buildActivity(DefaultLauncherActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("tunwalai://story?id=51001"))).setup().get()
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        var next: Intent? = null
        assertTrue(waitFor { next = shadowOf(main).nextStartedActivity; next != null })
        val story = Robolectric.buildActivity(StoryDetailActivityV3::class.java, next).setup().get()
        assertTrue(waitFor { texts(story.window.decorView).any { it.contains("ตอนที่ 1 คืนจันทร์เต็มดวง") } })
        // Runs the garbage collector three times, 50 ms apart, before the save, so the tint shows
        // only if whatever tells the page about the save is still reachable after collection.
        repeat(3) { System.gc(); Thread.sleep(50) }
        // Reading of the first chapter is saved while the page stays in front: its row turns tinted.
        UserPref.saveReadInformation(app, AppConfig.getInstance().userInfoModel!!.userProfileModel!!.id, "51001", ListReadedInfo().apply { put(ReadedInfo("51001", "61001")) })
        val list = story.findViewById<RecyclerView>(R.id.recycler_view)!!
        // Same tint rule as the main test: the row's ColorDrawable must have non-zero alpha.
        assertTrue("read row tinted", waitFor {
            Color.alpha((textViews(list).single { it.id == R.id.text_view_chapter_name && it.text.contains("คืนจันทร์เต็มดวง") }
                .let { t -> generateSequence(t as View) { it.parent as? View }.first { it.id == R.id.layout_root } }.background as? ColorDrawable)?.color ?: 0) > 0
        })
    }

    @Test
    fun storyTitleClearedWithNullText() {
        val title = StoryLeadingIconTextView(RuntimeEnvironment.getApplication())
        title.text = null
        // A null assignment must read back as an empty string.
        assertEquals("", title.text.toString())
    }

    @Test
    fun favouritePromptShownAgainInTheNextMonth() {
        val app = RuntimeEnvironment.getApplication()
        Util.saveUserInfo(app, UserInfoModel(AuthorizeModel("700151", "test-access")).apply { setIsNotBan(true); setIsActivate(true) })
        // The story page's add-to-favourite prompt was shown last month, on a later day of the month than today.
        UserPref.setModalIsAlreadyShown(app, "51001")
        // Overwrites key_is_current_time_read with today's day plus one as two digits, so a day of
        // 9 is stored as "10"; commit() writes at once, before the check.
        app.getSharedPreferences(AppConfig.getInstance().getMelnevexId(), 0).edit().putString("key_is_current_time_read", "%02d".format(UserPref.getCurrentDate() + 1)).commit()
        // With the stored day later than today, the prompt counts as due again.
        assertTrue("prompt due again", !UserPref.isModalAlreadyShown(app, "51001"))
    }

    /**
     * Walks the tree depth first in child order and collects every TextView, hidden ones included;
     * callers filter by isShown where it matters.
     */
    private fun textViews(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Same walk as textViews, but it collects WebViews.
     */
    private fun webViews(view: View): List<WebView> = when (view) {
        is WebView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // Story 51001 has one e-book of its own and no cross-sale e-books linked.
            val data = File("target/story-detail-data")
            // Any copy left from an earlier run is deleted first, so each class starts from the
            // stub data unchanged; the edits go to the copy, not to stubs.
            data.deleteRecursively()
            File("stubs/backend/data").copyRecursively(data)
            // Story 9052's e-book file is reused for 51001: its title is renamed, and the regex
            // cuts everything from the item with id 20052 to the end of the file.
            val ebook = File(data, "api.example/GET/Ebook/story/9052.json").readText()
                .replace("ดวงดาว เล่ม 1", "เงาจันทร์ริมธาร ฉบับอีบุ๊ก").replace(Regex("""\},\s*\{"id": 20052.*""", RegexOption.DOT_MATCHES_ALL), "}]}}")
            File(data, "api.example/GET/Ebook/story/51001.json").writeText(ebook)
            // An empty pintoebooks page, with no items and zero totals, is what keeps the
            // cross-sale part hidden.
            File(data, "catalog-v2.example/GET/api/story/51001/pintoebooks.json")
                .writeText("""{"apiVersion":"1","data":{"totalItems":0,"totalPages":0,"items":[]}}""")
            // Port 0 lets the system pick a free port.
            BackendStandIn.start(0, data)
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = BackendStandIn.stop()
    }
}
