/*
 * Covers the story download path for readers with and without VIP, plus the offline shelf and
 * offline reader. openStoryAs saves user 700124 with a given VIP model, opens the offline database
 * for that user and opens story 51001 through its scheme link. It returns the page's controller so
 * tests can pause, stop and resume it. The VIP test runs the real download through DownloadService
 * with WorkManager's synchronous test executor, reads the stored story off the main thread, then
 * finds it offline on My shelf; the other tests write database rows and preferences directly.
 * chapterRowDownload checks the first chapter row's download label for placement and contrast as
 * drawn, and row finds list rows by their text.
 */
package com.melnevex.tunwalai.android.offline

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.Rect
import android.net.ConnectivityManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import androidx.viewpager.widget.ViewPager
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import backend.BackendStandIn
import com.facebook.internal.FacebookInitProvider
import com.google.android.material.tabs.TabLayout
import com.google.firebase.provider.FirebaseInitProvider
import com.google.gson.Gson
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.ChapterDetailModel
import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.shared.models.UserProfileModel
import com.melnevex.shared.models.VIPModel
import com.melnevex.shared.models.offline.DbChapterReaderInfo
import com.melnevex.shared.models.offline.MetaLibraryOfflineInfo
import com.melnevex.tunwalai.android.AppStartTest.Companion.tapShown
import com.melnevex.tunwalai.android.AppStartTest.Companion.texts
import com.melnevex.tunwalai.android.ScreenPng
import com.melnevex.tunwalai.android.TapReaderBar.contrast
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.activity.ReaderActivity
import com.melnevex.tunwalai.android.activity.StoryDetailActivityV3
import com.melnevex.tunwalai.android.bottomsheet.TopUpStoreBottomSheet
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.fragment.MyShelfFragment
import com.melnevex.tunwalai.android.fragment.MyShelfNovelFragment
import com.melnevex.tunwalai.android.offline.fragment.MyShelfOfflineFragment
import com.melnevex.tunwalai.android.offline.ui.OfflineReaderActivity
import com.melnevex.tunwalai.android.offline.ui.OfflineStoryDetailV2Activity
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.StoryGsonBuilder
import com.melnevex.tunwalai.android.utils.Util
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/** Jobs 23 and 24: a reader without VIP is offered VIP from the store; a VIP reader downloads a story from its page and opens it from the offline library. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OfflineDownloadTest {

    /**
     * Runs before each test, since every test builds activities that rely on these initializers.
     */
    @Before
    fun startProviders() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
    }

    /**
     * Stops Koin so the next test's Application can start it without a clash.
     */
    @After
    fun tearDown() = stopKoin()

    /**
     * A null vip saves the user without VIP, which is how the first test gets the offer instead of
     * a download.
     */
    private fun openStoryAs(vip: VIPModel?): ActivityController<StoryDetailActivityV3> {
        val app = RuntimeEnvironment.getApplication()
        // Signed in as sign-in leaves it: with the profile the shelf's pages read.
        val user = UserInfoModel(AuthorizeModel("700124", "test-access")).apply {
            setIsNotBan(true)
            setVIPModel(vip)
            // The profile id also names the preferences file the reading progress is checked in
            // later.
            userProfileModel = UserProfileModel().apply { id = "m-700124" }
        }
        Util.saveUserInfo(app, user)
        // As sign-in does: the offline library opens the signed-in user's database.
        ContentOfflineManager.instant.initOrRefreshUser()
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The bare Activity is only the context the scheme link starts from; the intent it records
        // builds the story page.
        ActivityNavigate.instance.onOpenActivityByScheme(from, "tunwalai://story?id=51001", null)
        val page = Robolectric.buildActivity(StoryDetailActivityV3::class.java, shadowOf(from).nextStartedActivity).setup()
        // Waits until the page shows the chapter-list text with the count (2) before any test
        // touches the page.
        assertTrue(waitFor { texts(page.get().window.decorView).any { it.contains("ตอนทั้งหมด (2)") } })
        return page
    }

    @Test
    fun readerWithoutVipIsOfferedVipInsteadOfDownload() {
        val story = openStoryAs(null).get()
        // downloadAll is called on the activity directly rather than through a button.
        story.downloadAll()
        val offer = ShadowDialog.getLatestDialog()
        assertNotNull("VIP offer shown", offer)
        // The Facebook SDK's advertising-id lookup (Google Play services) is the only service asked for.
        val started = generateSequence { shadowOf(story).nextStartedService }.toList()
        assertTrue("no download started: $started", started.all { it.`package` == "com.google.android.gms" })
        // The offer's picture and its close mark show; the picture opens the store on its VIP page.
        val picture = offer.findViewById<View>(R.id.img)!!
        assertTrue("offer picture shows", waitFor { picture.width > 0 && picture.height > 0 })
        offer.findViewById<View>(R.id.img_close)!!.let { assertTrue("close mark shows", it.width > 0 && it.height > 0) }
        picture.performClick()
        // The store is a bottom sheet fragment, so it is looked for among the activity's
        // fragments, and the offer dialog must be gone after the tap.
        assertTrue("VIP store opened", waitFor { story.supportFragmentManager.fragments.any { it is TopUpStoreBottomSheet } })
        assertFalse(offer.isShowing)
    }

    @Test
    fun vipDownloadsStoryAndReadsItOffline() {
        // Robolectric runs no job scheduler: WorkManager's test driver runs the enqueued work at once.
        WorkManagerTestInitHelper.initializeTestWorkManager(
            RuntimeEnvironment.getApplication(), Configuration.Builder().setExecutor(SynchronousExecutor()).build()
        )
        val storyPage = openStoryAs(VIPModel(isSuperVip = true))
        val story = storyPage.get()
        // Before the download, the first chapter row shows the plain download word, and the helper
        // checks its icon too.
        chapterRowDownload(story, "ดาวน์โหลด")
        story.downloadAll()
        // The Facebook SDK's advertising-id lookup (Google Play services) may come first.
        val start = generateSequence { shadowOf(story).nextStartedService }.first { it.`package` != "com.google.android.gms" }
        assertEquals(DownloadService::class.java.name, start.component?.className)
        // The recorded intent is delivered by hand, with create and then onStartCommand using
        // flags 0 and start id 1, because Robolectric starts no service on its own.
        Robolectric.buildService(DownloadService::class.java, start).create().startCommand(0, 1)

        // Room refuses the main thread, as the app's workers do their reads off it.
        fun stored() = Executors.newSingleThreadExecutor().submit<MetaLibraryOfflineInfo?> {
            ContentOfflineManager.instant.db.libraryDao().loadAllByIds("51001")
        }.get()
        assertTrue("story stored offline", waitFor { stored() != null })
        assertEquals("เงาจันทร์ริมธาร", stored()!!.title)
        // After the download the row shows the downloaded word, and the helper then expects the
        // icon gone.
        chapterRowDownload(story, "ดาวน์โหลดแล้ว")
        // "เริ่มอ่าน" reads chapter 1; back on the story page its row shows read, and "ดาวน์โหลดแล้ว" reads on that row too.
        story.findViewById<View>(R.id.button_start_read)!!.performClick()
        var next: Intent? = null
        // The lambda keeps taking started intents until one is for ReaderActivity; any other
        // intents taken on the way are dropped.
        assertTrue(waitFor { next = shadowOf(story).nextStartedActivity; next?.component?.className == ReaderActivity::class.java.name })
        // The story page is paused and stopped as when another screen covers it, so the later
        // restart and resume follow the real lifecycle order.
        storyPage.pause().stop()
        // The reader is paused right after setup, and the next check expects preferences named
        // m-700124 to hold a key for story 51001.
        val reading = Robolectric.buildActivity(ReaderActivity::class.java, next).setup().pause()
        assertTrue("reading kept", waitFor { RuntimeEnvironment.getApplication().getSharedPreferences("m-700124", 0).contains("51001") })
        storyPage.restart().resume()
        // The reader is stopped and destroyed only after the story page is back in front.
        reading.stop().destroy()
        // A read row is recognised by a ColorDrawable background with nonzero alpha; any other
        // background type fails the check.
        assertTrue("row read", waitFor { (row(story.window.decorView, "คืนจันทร์เต็มดวง")?.background as? ColorDrawable)?.color?.let { Color.alpha(it) > 0 } == true })
        // The downloaded word must still show after returning from the reader.
        chapterRowDownload(story, "ดาวน์โหลดแล้ว")

        // Offline now: My shelf → Downloaded lists the story as soon as the tab opens, and a tap opens what the
        // download stored.
        shadowOf(story.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // commitNow attaches My shelf synchronously, but its novel page is a child fragment that
        // appears later, hence the wait below.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, MyShelfFragment.newInstance(), "shelf").commitNow()
        val shelf = host.supportFragmentManager.findFragmentByTag("shelf")!!.childFragmentManager
        assertTrue("novel shelf shown", waitFor { shelf.fragments.any { it is MyShelfNovelFragment && it.view != null } })
        val novels = shelf.fragments.first { it is MyShelfNovelFragment }.requireView()
        // The second tab is selected by clicking its view.
        novels.findViewById<TabLayout>(R.id.tab_layout)!!.getTabAt(1)!!.view.performClick()
        // The page loads 100 ms after it resumes.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        val page = novels.findViewById<ViewPager>(R.id.view_pager)!!
        assertTrue("downloaded story listed: ${texts(page)}", waitFor { texts(page).any { it.contains("เงาจันทร์ริมธาร") } })
        // The row is the RecyclerView child showing the title. Its click starts the offline story
        // page through the host.
        row(page, "เงาจันทร์ริมธาร")!!.performClick()
        val offline = Robolectric.buildActivity(OfflineStoryDetailV2Activity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // The offline page must list the first chapter from the stored data while the network is
        // still off.
        assertTrue("offline page: ${texts(offline.window.decorView)}",
            waitFor { texts(offline.window.decorView).any { it.contains("ตอนที่ 1 คืนจันทร์เต็มดวง") } })
    }

    @Test
    fun shelfListsStoryWithoutDownloadDate() {
        // Saves the same VIP user as the other tests without opening any screen first.
        val app = RuntimeEnvironment.getApplication()
        Util.saveUserInfo(app, UserInfoModel(AuthorizeModel("700124", "test-access")).apply {
            setIsNotBan(true)
            setVIPModel(VIPModel(isSuperVip = true))
            userProfileModel = UserProfileModel().apply { id = "m-700124" }
        })
        ContentOfflineManager.instant.initOrRefreshUser()
        // One story downloaded, one whose chapters have not finished yet, so it has no download date.
        Executors.newSingleThreadExecutor().submit {
            val library = ContentOfflineManager.instant.db.libraryDao()
            library.insertOne(MetaLibraryOfflineInfo(id = "51001", title = "เงาจันทร์ริมธาร", isNovel = true))
            // Only 51001 gets a download date; 51002 is left without one, and both must still be
            // listed.
            library.updateStoryDownloadDateTime("51001", "2026-12-10T10:00:00Z")
            library.insertOne(MetaLibraryOfflineInfo(id = "51002", title = "ลมหนาวกลางเมือง", isNovel = true))
        }.get()
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, MyShelfOfflineFragment.newInstance("NOVEL"), "offline").commitNow()
        // The page loads 100 ms after it resumes, newest download first.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        val root = host.window.decorView
        // The check passes only once both titles show in the same pass.
        assertTrue("both listed: ${texts(root)}", waitFor { texts(root).any { it.contains("ลมหนาวกลางเมือง") } && texts(root).any { it.contains("เงาจันทร์ริมธาร") } })
    }

    @Test
    fun offlineReaderMoreSheetOffersReport() {
        val app = RuntimeEnvironment.getApplication()
        Util.saveUserInfo(app, UserInfoModel(AuthorizeModel("700124", "test-access")).apply {
            setIsNotBan(true)
            setVIPModel(VIPModel(isSuperVip = true))
            userProfileModel = UserProfileModel().apply { id = "m-700124" }
        })
        ContentOfflineManager.instant.initOrRefreshUser()
        // As the download stores a story, its one novel chapter and the chapter's text.
        Executors.newSingleThreadExecutor().submit {
            ContentOfflineManager.instant.db.libraryDao().insertOne(MetaLibraryOfflineInfo(id = "51001", title = "เงาจันทร์ริมธาร", isNovel = true))
            // The chapter is stored with chapter type 1 as complete, downloaded and purchased, the
            // state the reader is then opened on.
            ContentOfflineManager.instant.db.metaChapterDao().insertOne(DbChapterReaderInfo(id = "61001", title = "คืนจันทร์เต็มดวง", storyId = "51001",
                chapterType = 1, isCompleteDownload = true, statusDownloadContent = ChapterModel.STATUS_DOWNLOADED, isPurchased = true))
        }.get()
        // The story detail and chapter HTML go to preferences under story 51001 and chapter 61001,
        // the ids the reader is opened with next.
        PrefsOfflineContent().saveStoryDetail(app, StoryGsonBuilder().create().fromJson("""{"id":"51001","subject":"เงาจันทร์ริมธาร","status":1}""", StoryDetailModel::class.java))
        PrefsOfflineContent().saveNovelContent(app, "51001", "61001", Gson().fromJson("""{"htmlContent":"<p>คืนนั้นจันทร์เต็มดวงเหนือธาร</p>"}""", ChapterDetailModel::class.java))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ActivityNavigate.instance.onOpenOfflineReaderActivity(host, 0, "51001", "61001", false)
        val reader = Robolectric.buildActivity(OfflineReaderActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // The chapter counts as shown once some WebView's last loadDataWithBaseURL call carried
        // the saved paragraph's text.
        val page = { webViews(reader.window.decorView).firstOrNull { shadowOf(it).lastLoadDataWithBaseURL?.data?.contains("คืนนั้นจันทร์เต็มดวงเหนือธาร") == true } }
        // Each poll first advances the main looper by 100 ms, so posted and delayed work runs
        // before the check.
        assertTrue("chapter shown", waitFor { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); page()?.isShown == true })
        // A tap on the page brings up the bar; its "more" opens the action sheet.
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) page()!!.dispatchTouchEvent(MotionEvent.obtain(time, time, action, page()!!.measuredWidth / 2f, 100f, 0))
        tapShown(reader.findViewById<View>(R.id.icon_more)!!)
        val options = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recyclerviewOption)!!
        assertTrue("report offered: ${texts(options)}", waitFor { texts(options).contains(app.getString(R.string.text_report_now)) })
    }

    /**
     * Collects WebViews depth first without looking inside a WebView's own children.
     */
    private fun webViews(view: View): List<WebView> = when (view) {
        is WebView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Chapter 1's row shows its download [word] at its right end; before the download, its icon's picture stands beside the word. */
    private fun chapterRowDownload(story: StoryDetailActivityV3, word: String) {
        val root = story.window.decorView
        // Polls until the row exists and its texts include the word.
        assertTrue("row says $word: ${texts(root)}", waitFor { row(root, "คืนจันทร์เต็มดวง")?.let { texts(it).contains(word) } == true })
        val chapter = row(root, "คืนจันทร์เต็มดวง")!!
        val text = chapter.findViewById<TextView>(R.id.text_call_download)!!
        val icon = chapter.findViewById<ImageView>(R.id.image_view_call_download)!!
        // The screenshot name depends on which state is being checked.
        ScreenPng.write(chapter, if (word == "ดาวน์โหลด") "story_chapter_row" else "story_chapter_row_downloaded")
        // Scrolled to, the word ends inside the window, a gap from its right edge.
        chapter.requestRectangleOnScreen(Rect(0, 0, chapter.width, chapter.height), true)
        ShadowLooper.idleMainLooper()
        val at = IntArray(2).also { text.getLocationInWindow(it) }
        // The word's right end must fall short of the window's right edge, and its bottom must lie
        // within the window. For example, a word ending at x 980 in a 1080-wide window leaves a
        // 100 px gap.
        assertTrue("$word ends at ${at[0] + text.width},${at[1] + text.height} in ${root.width}x${root.height}",
            text.isShown && root.width - (at[0] + text.width) > 0 && at[1] + text.height <= root.height)
        // The word reads on the row's paint as the screen shows it, in that gap.
        val paint = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
            .getPixel((at[0] + text.width + root.width) / 2, at[1] + text.height / 2)
        // The sampled paint against the text's current colour must reach a contrast of at least
        // 4.5.
        assertTrue("$word reads: ${contrast(paint, text.currentTextColor)}", contrast(paint, text.currentTextColor) >= 4.5)
        // Downloaded, the row offers its trash instead of the icon (the view holder hides it).
        if (word == "ดาวน์โหลดแล้ว") return assertEquals(View.GONE, icon.visibility)
        assertTrue("icon picture", icon.isShown && icon.drawable != null && icon.width > 0 && icon.height > 0)
        // The icon must end at or before the word's left edge, with a gap smaller than its own
        // width, and overlap the word vertically.
        assertTrue("icon beside its word", icon.right <= text.left && text.left - icon.right < icon.width && icon.top < text.bottom && text.top < icon.bottom)
    }

    /** The list row (a RecyclerView's child) that shows [text]. */
    private fun row(view: View, text: String): View? = when {
        // A row is a direct RecyclerView child, so the outermost match is returned before its own
        // children are searched.
        view.parent is RecyclerView && texts(view).any { it.contains(text) } -> view
        // Searches children in order and returns the first match found depth first.
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { row(view.getChildAt(it), text) }
        else -> null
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
