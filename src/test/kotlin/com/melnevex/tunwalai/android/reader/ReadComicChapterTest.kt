package com.melnevex.tunwalai.android.reader

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.RectF
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.facebook.internal.FacebookInitProvider
import com.google.android.material.slider.Slider
import com.google.firebase.provider.FirebaseInitProvider
import com.google.gson.Gson
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.ChapterDetailModel
import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.AppStartTest.Companion.tapShown
import com.melnevex.tunwalai.android.AppStartTest.Companion.texts
import com.melnevex.tunwalai.android.ScreenPng
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.activity.ComicDetailActivity
import com.melnevex.tunwalai.android.activity.ComicReaderActivity
import com.melnevex.tunwalai.android.activity.MainActivity
import com.melnevex.tunwalai.android.activity.launcher.DefaultLauncherActivity
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.fragment.ComicLastPageFragment
import com.melnevex.tunwalai.android.utils.Util
import com.melnevex.tunwalai.android.viewmodel.NovelReaderViewModel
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
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/**
 * Jobs 18 and 19: the `tunwalai://comic` link opens the comic page with its chapters; a chapter opens in the comic
 * reader, its served pages across the screen's width; the reader's settings show only the comic's rows.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReadComicChapterTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun chapterFromComicPageShowsServedPages() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        val user = UserInfoModel(AuthorizeModel("700302", "test-access")).apply { setIsNotBan(true); setIsActivate(true) }
        Util.saveUserInfo(RuntimeEnvironment.getApplication(), user)
        // The chapter's pages are pictures of 800x1200 on the stand-in, put there as a writer's upload is.
        val served = System.getProperty("tunwalai.backend")
        // Chapter 1 has 6 pages, the chapter after it 4.
        for ((id, count, name) in listOf(Triple("300021", 6, "ตอนที่ 1 ทางเข้าป่า"), Triple("300022", 4, "ตอนที่ 2 ป่าต้องห้าม"))) {
            val pictures = (1..count).joinToString(",") { "{\"imageUrl\":\"$served/comic/$id/$it.jpg\",\"width\":800,\"height\":1200}" }
            File(data, "reader-access.example/GET/app/TUNWALAI_222/user/{userId}/chapter/$id/detail.json").apply { parentFile.mkdirs() }
                .writeText("{\"apiVersion\":\"1\",\"data\":{\"id\":\"$id\",\"name\":\"$name\",\"comicContent\":[$pictures]}}")
            (1..count).forEach { upload("$served/comic/$id/$it.jpg") }
        }

        val link = Intent(Intent.ACTION_VIEW, Uri.parse("tunwalai://comic?id=300002"))
        val launcher = Robolectric.buildActivity(DefaultLauncherActivity::class.java, link).setup().get()
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        var next: Intent? = null
        assertTrue(waitFor { next = shadowOf(main).nextStartedActivity; next != null })
        assertEquals(ComicDetailActivity::class.java.name, next!!.component?.className)

        val page = Robolectric.buildActivity(ComicDetailActivity::class.java, next).setup().get()
        val root = page.window.decorView
        val chapter = "ตอนที่ 1 ทางเข้าป่า"
        val listed = waitFor { texts(root).let { t -> t.any { it.contains(chapter) } && t.any { it.contains("ตอนที่ 2 ป่าต้องห้าม") } } }
        assertTrue("comic page shows: ${texts(root).filter { it.isNotBlank() }}", listed)
        row(root, chapter)!!.performClick()
        assertTrue(waitFor { next = shadowOf(page).nextStartedActivity; next != null })
        assertEquals(ComicReaderActivity::class.java.name, next!!.component?.className)

        val reader = Robolectric.buildActivity(ComicReaderActivity::class.java, next).setup().get()
        // Each chapter page has its own picture list; the neighbouring chapter's page may be there too.
        val pages = { pictureLists(reader.window.decorView).map { it.adapter?.itemCount ?: 0 } }
        assertTrue("served pages shown, had ${pages()}", waitFor { 6 in pages() })
        // The pages load, so no retry button is on the screen.
        assertTrue(views(reader.window.decorView).none { it.id == R.id.button_retry && it.isShown })
        // The "next" controls for left-to-right and right-to-left reading wait until the code shows one of them.
        val readMore = listOf(R.id.layout_read_more_horizontal, R.id.layout_read_more_horizontal_rl)
        assertTrue(views(reader.window.decorView).none { it.id in readMore && it.isShown })
        // The served pages (800x1200) are drawn across the screen's width.
        val screen = reader.window.decorView.width
        val shown = { views(reader.window.decorView).filterIsInstance<ImageView>().filter { it.id == R.id.imageView && it.isShown } }
        val isServed = { v: ImageView -> v.drawable.let { it != null && Math.abs(it.intrinsicHeight * 2 - it.intrinsicWidth * 3) <= 3 } }
        val drawn = { v: ImageView -> RectF(v.drawable.bounds).also { v.imageMatrix.mapRect(it) }.width() }
        assertTrue("pages drawn ${shown().map { "${drawn(it)}" }} on a $screen px screen",
            waitFor { shown().isNotEmpty() && shown().all { isServed(it) && drawn(it) >= screen * 0.95f } })
        assertTrue(BackendStandIn.requests().any { it.method == "GET" && it.path == "/comic/300021/1.jpg" })
        ScreenPng.write(reader.window.decorView, "comic-reader")
        val request = BackendStandIn.requests().single { it.path.endsWith("/chapter/300021/detail") }
        assertTrue(request.path, request.path.contains("/user/700302/"))

        // The reader's settings: brightness, themes and the comic's reading modes; none of the novel's or chat's rows.
        val adjust = reader.findViewById<View>(R.id.cl_adjust)!!
        val at = IntArray(2).also { adjust.getLocationInWindow(it) }
        assertTrue("settings shows at ${at[1]}", adjust.isShown && adjust.height > 0 && at[1] + adjust.height <= reader.window.decorView.height)
        adjust.performClick()
        val sheet = { reader.supportFragmentManager.findFragmentByTag("ReaderAdjustBottomSheet") as DialogFragment? }
        assertTrue("settings open", waitFor { sheet()?.dialog?.isShowing == true })
        val row = { id: Int -> sheet()!!.dialog!!.findViewById<View>(id)!!.let { it.isShown && it.height > 0 } }
        for (id in listOf(R.id.layout_brightness, R.id.layout_theme, R.id.layout_comic_reading_format)) {
            assertTrue("${reader.resources.getResourceEntryName(id)} shows", waitFor { row(id) })
        }
        for (id in listOf(R.id.layout_font_size, R.id.layout_font_spacing, R.id.layout_font_family, R.id.layout_novel_mode,
                R.id.layout_reading_format, R.id.layout_read_speed, R.id.layout_enable_sound)) {
            assertTrue("${reader.resources.getResourceEntryName(id)} hidden", !row(id))
        }
        ScreenPng.write(sheet()!!.dialog!!.window!!.decorView, "comic-reader-settings")

        // Right to left, as the settings offer it: the chapter's 6 pictures and its end page all slide across.
        tapShown(sheet()!!.dialog!!.findViewById<View>(R.id.ln_horizontal_comic_right_left)!!)
        assertTrue("right-to-left pages", waitFor { views(reader.window.decorView).any { it is ViewPager2 && it.isShown && it.adapter?.itemCount == 7 } })
        adjust.performClick()
        assertTrue("settings open", waitFor { sheet()?.dialog?.isShowing == true })

        // Left to right, as the settings offer it: a tap on a page shows the bars with the slider and its
        // page numbers, another tap hides them all.
        tapShown(sheet()!!.dialog!!.findViewById<View>(R.id.ln_horizontal_comic_left_right)!!)
        val pager = { views(reader.window.decorView).filterIsInstance<ViewPager2>().firstOrNull { it.isShown && it.adapter?.itemCount == 7 } }
        val onPage = { (pager()!!.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager()!!.currentItem)?.itemView }
        assertTrue("pages slide across", waitFor { pager() != null && onPage() != null })
        val bars = listOf(R.id.toolbar, R.id.layout_progress, R.id.seekbar_progress, R.id.text_view_progress_page, R.id.text_view_last_page)
        val barsShown = { bars.all { reader.findViewById<View>(it)!!.isShown } }
        val tapPage = { tapShown(views(onPage()!!).filterIsInstance<ImageView>().first()) }
        tapPage()
        assertTrue("bars show", waitFor { barsShown() })
        // The next chapter (4 pages) by its button, and a swipe back to this one: the next chapter's pages stay
        // loaded beside it. The chapters slide as the window draws, so the window draws a frame at each step.
        val frame = Canvas(Bitmap.createBitmap(screen, reader.window.decorView.height, Bitmap.Config.ARGB_8888))
        val drawn16ms = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); reader.window.decorView.draw(frame); true }
        tapShown(reader.findViewById<View>(R.id.cl_next)!!)
        val nextShown = { views(reader.window.decorView).any { it is ViewPager2 && it.adapter?.itemCount == 5 && it.isShown } }
        assertTrue("next chapter shows", waitFor { drawn16ms() && reader.findViewById<View>(R.id.layout_read_more_horizontal)!!.isShown && nextShown() })
        repeat(10) { drawn16ms() } // the chapters take a swipe 50 ms after they come to rest
        val sliding = reader.findViewById<View>(R.id.sliding_page_layout)!!
        val swipe = { action: Int, x: Float, time: Long -> sliding.dispatchTouchEvent(MotionEvent.obtain(0, time, action, x, sliding.height / 2f, 0)) }
        swipe(MotionEvent.ACTION_DOWN, screen * 0.1f, 0)
        for (i in 1..10) { drawn16ms(); swipe(MotionEvent.ACTION_MOVE, screen * (0.1f + 0.06f * i), i * 16L) }
        swipe(MotionEvent.ACTION_UP, screen * 0.7f, 11 * 16L)
        val left = { IntArray(2).also { pager()!!.getLocationOnScreen(it) }[0] }
        assertTrue("back on chapter 1", waitFor { drawn16ms() && left() == 0 })
        tapPage()
        assertTrue("bars show", waitFor { barsShown() })
        // The slider, tapped at each page's place, turns to that page of this chapter; the next chapter's
        // pages don't take the counter.
        val slider = reader.findViewById<Slider>(R.id.seekbar_progress)!!
        for (n in 1..6) {
            val x = slider.trackSidePadding + slider.trackWidth * (n - 1 + 0.3f) / 5
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
                slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, slider.height / 2f, 0))
            }
            val counter = { reader.findViewById<TextView>(R.id.text_view_progress)!!.text.toString() }
            val turned = waitFor { counter() == "$n/6" && pager()?.currentItem == n - 1 }
            assertTrue("slider at $n reads ${counter()}, page ${pager()?.currentItem}", turned)
        }
        ScreenPng.write(reader.window.decorView, "comic-reader-bars")
        tapPage()
        assertTrue("bars hide", waitFor { bars.none { reader.findViewById<View>(it)!!.isShown } })
        // On to the end page after the last picture: it shows the bars, and the screen draws.
        // (A late reload of the chapter can set the pages back to the first: the reader swipes on again.)
        assertTrue("end page", waitFor {
            pager()?.takeIf { it.currentItem != 6 }?.currentItem = 6
            pager() != null && onPage()?.findViewById<View>(R.id.layout_last_page) != null && barsShown()
        })
        reader.window.decorView.draw(Canvas(Bitmap.createBitmap(screen, reader.window.decorView.height, Bitmap.Config.ARGB_8888)))

        // Top to bottom, as the settings offer it: the chapter's pages stand in a column that finger drags (60% of the
        // screen) scroll through, page after page; past the last page a drag slides chapter 1 away, the next brings
        // chapter 2 (4 pages).
        // (The late reload hides the bars again: the reader swipes back to page 1, where the column then opens, and taps it.)
        repeat(30) { drawn16ms() }
        pager()!!.currentItem = 0
        assertTrue("bars show", waitFor { barsShown() || onPage() != null && tapPage().let { drawn16ms(); false } })
        tapShown(reader.findViewById<View>(R.id.cl_adjust)!!)
        assertTrue("settings open", waitFor { sheet()?.dialog?.isShowing == true })
        tapShown(sheet()!!.dialog!!.findViewById<View>(R.id.ln_vertical_comic)!!)
        val height = reader.window.decorView.height
        val column = { n: Int -> pictureLists(reader.window.decorView).firstOrNull { it.isShown && it.adapter?.itemCount == n &&
            IntArray(2).also { at -> it.getLocationOnScreen(at) }[1] in -it.height until height } }
        assertTrue("chapter 1 in a column", waitFor { drawn16ms() && column(6)?.let { it.height >= 6 * screen && it.parent.let { p -> p is NestedScrollView && p.isShown } } == true })
        val middle = { column(6)?.let { l -> (0 until l.childCount).map { l.getChildAt(it) }.firstOrNull { v ->
            val at = IntArray(2).also { v.getLocationOnScreen(it) }; at[1] <= height / 2 && at[1] + v.height > height / 2 }
            ?.let { l.getChildAdapterPosition(it) + 1 } } }
        repeat(75) { drawn16ms() } // the reader rests on page 1 a moment (the chapter restores its place after 1 s)
        var time = 0L
        val touch = { action: Int, y: Float -> reader.dispatchTouchEvent(MotionEvent.obtain(0, time, action, screen / 2f, y, 0)) }
        val seen = mutableListOf(middle())
        while (column(4) == null && seen.size < 30) {
            time += 1000; touch(MotionEvent.ACTION_DOWN, height * 0.8f)
            for (i in 1..10) { time += 16; drawn16ms(); touch(MotionEvent.ACTION_MOVE, height * (0.8f - 0.06f * i)) }
            time += 300; touch(MotionEvent.ACTION_MOVE, height * 0.2f); touch(MotionEvent.ACTION_UP, height * 0.2f)
            repeat(40) { drawn16ms(); Thread.sleep(5) } // the chapters settle on a real-time clock
            seen += middle()
            if (seen.size == 4) ScreenPng.write(reader.window.decorView, "comic-reader-vertical")
        }
        assertEquals("chapter 1's page in the middle of the screen, drag by drag: $seen", listOf(1, 2, 3, 4, 5, 6, null), seen.distinct())
        assertTrue("pages in turn: $seen", seen.filterNotNull().zipWithNext().all { (a, b) -> a <= b })
        assertTrue("chapter 2 follows", column(4) != null)
    }

    @Test
    fun lastPageKeepsWriterNoteWhenRecreated() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        Util.saveUserInfo(RuntimeEnvironment.getApplication(), UserInfoModel(AuthorizeModel("700302", "test-access")).apply { setIsNotBan(true) })
        // The chapter's end page as the reader's pager makes it, then the screen turns and the system rebuilds it.
        val chapter = Gson().fromJson("""{"id":"300021","writerNote":"ขอบคุณที่อ่านจนจบ"}""", ChapterDetailModel::class.java)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        ViewModelProvider(host.get())[NovelReaderViewModel::class.java].storyDetailModel.value =
            Gson().fromJson("""{"id":"300002"}""", StoryDetailModel::class.java)
        val chapterModel = ChapterModel().apply { id = "300021" }
        host.get().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, ComicLastPageFragment.newInstance(chapterModel, chapter), "end").commitNow()
        host.recreate()
        val note = host.get().supportFragmentManager.findFragmentByTag("end")!!.requireView().findViewById<TextView>(R.id.text_view_writer_note)!!
        assertTrue("writer note shown", note.isShown && note.text.toString() == "ขอบคุณที่อ่านจนจบ")
    }

    /** The list row (a RecyclerView's child) holding a text with [name]. */
    private fun row(view: View, name: String): View? {
        fun find(v: View): TextView? = when (v) {
            is TextView -> v.takeIf { it.text.contains(name) }
            is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        return generateSequence(find(view) as View?) { it.parent as? View }.firstOrNull { it.parent is RecyclerView }
    }

    /** Puts a page picture at [address] on the stand-in. */
    private fun upload(address: String) {
        val page = java.io.ByteArrayOutputStream().also {
            Bitmap.createBitmap(800, 1200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(70, 120, 180)) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        (URL(address).openConnection() as HttpURLConnection).run {
            requestMethod = "PUT"
            doOutput = true
            setRequestProperty("Content-Type", "image/png")
            outputStream.use { it.write(page) }
            assertEquals(200, responseCode)
            disconnect()
        }
    }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun pictureLists(view: View): List<RecyclerView> = when {
        view is RecyclerView && view.id == R.id.recycle_view -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { pictureLists(view.getChildAt(it)) }
        else -> emptyList()
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            data.deleteRecursively()
            File("stubs/backend/data").copyRecursively(data)
            BackendStandIn.start(0, data)
        }

        private val data = File("target/read-comic-chapter-data")

        @AfterClass
        @JvmStatic
        fun stopBackend() = BackendStandIn.stop()
    }
}
