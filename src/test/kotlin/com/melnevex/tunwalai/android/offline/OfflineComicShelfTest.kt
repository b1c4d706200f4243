/*
 * Seeds a VIP reader's offline comic download straight into the offline database and preferences,
 * then checks the screens that read it with the network off. downloadComic writes comic 300002
 * with chapters 300021 and 300022, the story detail, and chapter 300021's content pointing at a
 * PNG page saved in the app's files directory. One test lists the comic on the offline shelf and
 * follows it through the offline detail page into the reader, checking the page fills the screen
 * width. One opens the reader's more sheet, and one switches the shelf to grid mode and opens the
 * comic's detail from a cell's menu. The click and views helpers walk the view tree in place of
 * real touches.
 */
package com.melnevex.tunwalai.android.offline

import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.RectF
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.facebook.internal.FacebookInitProvider
import com.google.gson.Gson
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.ChapterDetailModel
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.shared.models.VIPModel
import com.melnevex.shared.models.offline.DbComicChapterReaderInfo
import com.melnevex.shared.models.offline.MetaLibraryComicOfflineInfo
import com.melnevex.tunwalai.android.AppStartTest.Companion.tapShown
import com.melnevex.tunwalai.android.AppStartTest.Companion.texts
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.ScreenPng
import com.melnevex.tunwalai.android.activity.ComicDetailActivity
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.fragment.MyShelfComicOfflineFragment
import com.melnevex.tunwalai.android.offline.ui.OfflineComicDetailV2Activity
import com.melnevex.tunwalai.android.offline.ui.OfflineComicReaderActivity
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.StoryGsonBuilder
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

/**
 * Job 24: a VIP reader opens the offline comic shelf and finds the comic downloaded to the device with its two chapters
 * counted; offline, a chapter opens with its stored page across the screen's width.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OfflineComicShelfTest {

    /**
     * Stops Koin so each test's new Application can start it again.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun shelfListsDownloadedComic() {
        // Must run first: it signs in, fills the database and turns the network off before the
        // shelf fragment reads anything.
        downloadComic()

        // The shelf's offline comic page as MyShelfComicFragment adds it.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // commitNow attaches the fragment synchronously, so its views exist as soon as this call
        // returns.
        host.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, MyShelfComicOfflineFragment.newInstance(), "offline").commitNow()

        val root = host.window.decorView
        // The shelf reloads 100 ms after it resumes.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        // Only the listing check polls; the chapter-count check after it reads the same list
        // already drawn.
        assertTrue("downloaded comic listed: ${texts(root)}", waitFor { texts(root).any { it.contains("ป่าต้องห้ามออฟไลน์") } })
        assertTrue("both chapters counted: ${texts(root)}", texts(root).contains("ดาวน์โหลด 2 ตอน"))

        // The comic opens offline with its chapters; the first opens in the reader with its page across the screen.
        click(root, "ป่าต้องห้ามออฟไลน์")
        // The shelf starts the detail screen through its host activity, so the intent is taken
        // from the host's shadow.
        val detail = Robolectric.buildActivity(OfflineComicDetailV2Activity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        assertTrue("chapters: ${texts(detail.window.decorView)}", waitFor { texts(detail.window.decorView).any { it.contains("ตอนที่ 1 ทางเข้าป่า") } })
        click(detail.window.decorView, "ตอนที่ 1 ทางเข้าป่า")
        val started = shadowOf(detail).nextStartedActivity
        assertEquals(OfflineComicReaderActivity::class.java.name, started.component?.className)
        val reader = Robolectric.buildActivity(OfflineComicReaderActivity::class.java, started).setup().get()
        // The decor view's width is the screen width the page is measured against.
        val screen = reader.window.decorView.width
        val shown = { views(reader.window.decorView).filterIsInstance<ImageView>().filter { it.id == R.id.imageView && it.isShown } }
        // A page is a drawable in the 2:3 ratio of the stored 800x1200 image: 1200*2 = 2400 =
        // 800*3. The tolerance of 3 absorbs rounding if the image is decoded at another size; for
        // example, 533x800 gives 1600 against 1599.
        val isPage = { v: ImageView -> v.drawable.let { it != null && Math.abs(it.intrinsicHeight * 2 - it.intrinsicWidth * 3) <= 3 } }
        // Mapping the drawable's bounds through the image matrix gives the width the page is drawn
        // at after the view's scaling.
        val drawn = { v: ImageView -> RectF(v.drawable.bounds).also { v.imageMatrix.mapRect(it) }.width() }
        assertTrue("page drawn ${shown().map { drawn(it) }} on a $screen px screen",
            waitFor { shown().isNotEmpty() && shown().all { isPage(it) && drawn(it) >= screen * 0.95f } })
        ScreenPng.write(reader.window.decorView, "offline-comic-reader")
    }

    @Test
    fun offlineReaderMoreSheetOffersReport() {
        val app = downloadComic()
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Opens the reader directly on comic 300002, chapter 300021, the chapter whose page
        // downloadComic saved.
        ActivityNavigate.instance.onOpenOfflineComicReaderActivity(host, 0, "300002", "300021", false)
        val reader = Robolectric.buildActivity(OfflineComicReaderActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val page = { views(reader.window.decorView).filterIsInstance<ImageView>().firstOrNull { it.id == R.id.imageView && it.isShown && it.drawable != null } }
        assertTrue("page shown", waitFor { page() != null })
        val more = reader.findViewById<View>(R.id.icon_more)!!
        // When the more icon is hidden, a tap on the page's nearest clickable ancestor is made
        // first. first throws if no ancestor has a click listener.
        if (!more.isShown) generateSequence(page() as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        tapShown(more)
        // The sheet the more icon opens is the latest dialog, and its option list is searched for
        // the report text from resources.
        val options = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recyclerviewOption)!!
        assertTrue("report offered: ${texts(options)}", waitFor { texts(options).contains(app.getString(R.string.text_report_now)) })
    }

    @Test
    fun gridMenuOpensComicDetail() {
        downloadComic()
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val shelf = MyShelfComicOfflineFragment.newInstance()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, shelf, "offline").commitNow()
        // The shelf's grid button, as My shelf's toolbar toggles it.
        shelf.mViewModel.toggleListGridMode()
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        val dots = { views(host.window.decorView).firstOrNull { it.id == R.id.img_3_dot_item && it.isShown } }
        assertTrue("grid cell shown: ${texts(host.window.decorView)}", waitFor { dots() != null })
        tapShown(dots()!!)
        val options = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recyclerviewOption)!!
        // The option is a direct child of the sheet's list whose texts contain the go-to-story
        // string, looked up again on each poll.
        val open = { (0 until options.childCount).map { options.getChildAt(it) }.firstOrNull { texts(it).contains(host.getString(R.string.action_goto_story)) } }
        assertTrue("open story offered", waitFor { open() != null })
        tapShown(open()!!)
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS) // the sheet answers 10 ms after a tap
        // The variable is set inside the polled lambda. nextStartedActivity consumes each intent,
        // so the first non-null one is kept for the assertion after.
        var next: Intent? = null
        assertTrue("a screen opens", waitFor { next = shadowOf(host).nextStartedActivity; next != null })
        assertEquals(ComicDetailActivity::class.java.name, next!!.component?.className)
    }

    /** Signs in a VIP reader and stores comic 300002 with two chapters and chapter 1's page as the download does; offline. */
    private fun downloadComic(): Application {
        // The providers are set up before the user is saved and the offline manager is touched.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        val user = UserInfoModel(AuthorizeModel("700125", "test-access")).apply {
            setIsNotBan(true)
            setVIPModel(VIPModel(isSuperVip = true))
        }
        val app = RuntimeEnvironment.getApplication()
        Util.saveUserInfo(app, user)
        // As sign-in does, then as DownloadComicDetailsWorker and the chapter worker store a download.
        ContentComicOfflineManager.instant.initOrRefreshUser()
        // Room refuses queries on the main thread, so the inserts run on a separate thread. join
        // waits for them before any screen reads the rows.
        thread {
            val db = ContentComicOfflineManager.instant.db
            db.libraryDao().insertOne(MetaLibraryComicOfflineInfo(id = "300002", title = "ป่าต้องห้ามออฟไลน์", isComic = true))
            db.libraryDao().updateStoryDownloadDateTime("300002", "2026-12-10T10:00:00")
            // Both chapters are complete downloads with index orders 1 and 2. These two rows match
            // the count of 2 checked in shelfListsDownloadedComic.
            db.metaChapterDao().insertOne(DbComicChapterReaderInfo(id = "300021", title = "ตอนที่ 1 ทางเข้าป่า", storyId = "300002", isCompleteDownload = true, indexOrder = 1))
            db.metaChapterDao().insertOne(DbComicChapterReaderInfo(id = "300022", title = "ตอนที่ 2 ป่าต้องห้าม", storyId = "300002", isCompleteDownload = true, indexOrder = 2))
        }.join()
        // The comic's detail and the first chapter's page (800x1200, kept on the device) as the download stores them.
        val offline = PrefsComicOfflineContent()
        // The detail is parsed from STORY with the app's StoryGsonBuilder; its id and subject
        // match the library row above.
        offline.saveStoryDetail(app, StoryGsonBuilder().create().fromJson(STORY, StoryDetailModel::class.java))
        // The page file sits in the app's files directory, and its path goes into the chapter
        // content below as localImagePath.
        val page = File(app.filesDir, "300021-1.png")
        page.outputStream().use {
            // The solid-coloured 800x1200 bitmap matches the width and height stored in the
            // chapter content. PNG is lossless, so the quality argument has no effect.
            Bitmap.createBitmap(800, 1200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(60, 140, 90)) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        // The content lists one page whose localImagePath points at the file just written, so the
        // page can be read from the device with the network off.
        val content = """{"comicContent":[{"imageUrl":"http://127.0.0.1:9/comic/300021/1.jpg","width":800,"height":1200,"localImagePath":"${page.path}"}]}"""
        // The comic chapter's content is stored through saveNovelContent, keyed by story 300002
        // and chapter 300021.
        offline.saveNovelContent(app, "300002", "300021", Gson().fromJson(content, ChapterDetailModel::class.java))
        // No network: the pages come from the device.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        // Returned so callers can read string resources from the same Application.
        return app
    }

    /** Taps the nearest tappable holder of a text holding [text]. */
    private fun click(view: View, text: String) {
        // first throws if no shown TextView contains the text, which fails the test.
        val shown = views(view).filterIsInstance<TextView>().first { it.text.contains(text) && it.isShown }
        // Climbs from the text view through its parents to the first view with a click listener,
        // which may be the text view itself.
        val target = generateSequence(shown as View) { it.parent as? View }.first { it.hasOnClickListeners() }
        val at = IntArray(2).also { target.getLocationInWindow(it) }
        // The target must have a size and lie vertically inside its root view. For example, a top
        // at 1700 with height 200 in a root 1920 tall gives 1900 <= 1920 and passes.
        assertTrue("$text measures ${target.width}x${target.height} at ${at[1]}",
            target.width > 0 && target.height > 0 && at[1] >= 0 && at[1] + target.height <= target.rootView.height)
        target.performClick()
    }

    /**
     * Lists the view and then all its descendants depth first, each parent before its children.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    companion object {
        // The detail downloadComic saves; its id and subject match comic 300002's library row.
        private const val STORY = """{"id":"300002","subject":"ป่าต้องห้ามออฟไลน์","status":1,"isComic":true,
            "writer":{"displayName":"นักเขียนสอง"}}"""

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // Started once before the class's tests from stubs/backend/data and stopped after all
            // of them.
            BackendStandIn.start(0, File("stubs/backend/data"))
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = BackendStandIn.stop()
    }
}
