/*
 * Checks the guide screens reachable from the writer tab and the home feed under Robolectric: the
 * banner-manual screen, the empty e-book tab's guide, and the home's type-20 picture-banner
 * widget. Each test starts MainActivity as a saved user and finds a control by id or text, then
 * taps it through tap(). It builds the started dialog from its intent and hands it to
 * pagesShowAndClose(), which checks the page count, the picture sizes and that a tap on the last
 * page closes the dialog. frame() is called inside the waitFor loops so that layout and image
 * loading go on. The companion copies the base backend data and adds a writer status, an empty
 * e-book list and a picture-banner widget in the novel feed before starting BackendStandIn.
 */
package com.melnevex.tunwalai.android.writer

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import androidx.viewpager.widget.ViewPager
import backend.BackendStandIn
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.AppStartTest.Companion.texts
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.ScreenPng
import com.melnevex.tunwalai.android.activity.EbookCreateEbookProsActivityDialog
import com.melnevex.tunwalai.android.activity.MainActivity
import com.melnevex.tunwalai.android.activity.PopupBannerActivityDialog
import com.melnevex.tunwalai.android.activity.PopupBannerImageUrlActivityDialog
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.my_story.BannerManualStoryActivity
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
import java.util.Base64

/** Job 75's guides: the writer's banner pages and their picture dialogs, the empty e-book page's guide, and the home's picture-banner widget (type 20). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GuideBannerTest {

    /**
     * Koin is stopped after each test so that the next MainActivity start can start it again.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun manualBannersOpenTheirGuidesAndBackArrowLeaves() {
        val main = openWriterTab()
        val info = main.findViewById<View>(R.id.image_view_info)!!
        // Each retry draws a frame, and getGlobalVisibleRect returns true only if part of the icon
        // is on screen.
        assertTrue("ⓘ shown", waitFor { frame(main); info.isShown && info.getGlobalVisibleRect(Rect()) })
        tap(info)
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(BannerManualStoryActivity::class.java.name, intent.component?.className)
        val manual = Robolectric.buildActivity(BannerManualStoryActivity::class.java, intent).setup().get()
        frame(manual)
        ScreenPng.write(manual.window.decorView, "banner-manual")
        val toolbar = manual.findViewById<Toolbar>(R.id.toolbar)!!
        // The title is compared as text, because Toolbar.title is a CharSequence.
        assertEquals(manual.getString(R.string.text_banner_manual_title), toolbar.title.toString())
        // All six banner labels must appear among the screen's texts.
        val words = texts(manual.window.decorView)
        listOf(R.string.text_banner_manual_create_ebook, R.string.text_banner_manual_edit_coin, R.string.text_create_ebook_guide,
            R.string.text_banner_manual_novel_revenue, R.string.text_banner_manual_ebook_revenue, R.string.text_banner_manual_supporter)
            .forEach { assertTrue(manual.getString(it), words.contains(manual.getString(it))) }

        // Each banner opens its guide: the pages show pictures that fill them, and a tap on the last page closes it.
        val banners = listOf(R.id.image_view_create_ebook to 6, R.id.image_view_edit_coin to 1, R.id.image_view_guide_ebook to 3,
            R.id.image_view_novel_revenue to 2, R.id.image_view_revenue_ebook to 5, R.id.image_view_supporter to 5)
        // Each banner id is paired with the number of pages its guide must hold.
        for ((id, pages) in banners) {
            val banner = manual.findViewById<View>(id)!!
            // The banner is scrolled into view first, so that tap()'s on-screen checks pass for
            // banners lower on the page.
            banner.requestRectangleOnScreen(Rect(0, 0, banner.width, banner.height), true)
            frame(manual)
            tap(banner)
            val guide = shadowOf(manual).nextStartedActivity
            // The create-ebook banner opens EbookCreateEbookProsActivityDialog, and every other
            // banner opens PopupBannerActivityDialog.
            val dialog = if (id == R.id.image_view_create_ebook) {
                assertEquals(EbookCreateEbookProsActivityDialog::class.java.name, guide.component?.className)
                Robolectric.buildActivity(EbookCreateEbookProsActivityDialog::class.java, guide).setup().get()
            } else {
                assertEquals(PopupBannerActivityDialog::class.java.name, guide.component?.className)
                Robolectric.buildActivity(PopupBannerActivityDialog::class.java, guide).setup().get()
            }
            pagesShowAndClose(dialog, pages, "guide-$pages")
        }

        // single() requires exactly one toolbar child whose description is the back string.
        val back = (0 until toolbar.childCount).map(toolbar::getChildAt).single { it.contentDescription == manual.getString(R.string.lf_back) }
        tap(back)
        assertTrue("back arrow leaves", manual.isFinishing)
    }

    @Test
    fun emptyEbookPageGuideShowsItsPages() {
        val main = openWriterTab()
        var ebookTab: View? = null
        // The tab strip is filled asynchronously, so each retry searches it for a clickable view
        // that holds the e-book tab's label.
        assertTrue("e-book tab shown", waitFor {
            ebookTab = main.findViewById<ViewGroup>(R.id.view_pager_indicator)?.let { tabs ->
                allViews(tabs).firstOrNull { it.isClickable && texts(it).contains(main.getString(R.string.text_tab_my_ebook_strory)) }
            }
            ebookTab != null
        })
        tap(ebookTab!!)
        var guide: View? = null
        // The guide is taken only once it is both shown and at least partly on screen.
        assertTrue("guide shown", waitFor {
            frame(main)
            guide = allViews(main.window.decorView).firstOrNull { it.id == R.id.text_view_guide && it.isShown && it.getGlobalVisibleRect(Rect()) }
            guide != null
        })
        tap(guide!!)
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(PopupBannerActivityDialog::class.java.name, intent.component?.className)
        // The empty e-book page's guide holds 3 pages.
        pagesShowAndClose(Robolectric.buildActivity(PopupBannerActivityDialog::class.java, intent).setup().get(), 3, "guide-create-ebook")
    }

    @Test
    fun homePictureBannerWidgetShowsItsPictures() {
        // User 700820 only needs the home; no writer tab is targeted.
        start("700820")
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)).setup().get()
        // The widget's rows are the pictures of the home's type-20 widget.
        var rows: List<ImageView> = emptyList()
        // Each match is an image_view_banner shown with a height, inside an item whose parent is a
        // RecyclerView. Exactly 2 matches are expected, matching the widget's two rows, and both
        // bitmaps must have loaded.
        assertTrue("picture banners laid out", waitFor {
            frame(main)
            rows = allViews(main.window.decorView).filterIsInstance<ImageView>()
                .filter { it.id == R.id.image_view_banner && it.isShown && it.height > 0 && (it.parent as View).parent is RecyclerView }
            rows.size == 2 && rows.all { it.drawable is BitmapDrawable }
        })
        ScreenPng.write(main.window.decorView, "home-picture-banners")
        val screenWidth = main.window.decorView.width
        // Each picture must be wider than half the screen and taller than a third of its own
        // width. For example, a 2:1 picture drawn W wide at its ratio is W/2 tall, which passes.
        rows.forEach { assertTrue("picture ${it.width}x${it.height}", it.width > screenWidth / 2 && it.height > it.width / 3) }
        // The tap goes to the row that holds the picture, not to the picture itself.
        tap(rows[0].parent as View)
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(PopupBannerImageUrlActivityDialog::class.java.name, intent.component?.className)
        // Two pages are expected, one for each entry in the row's imageUrls.
        pagesShowAndClose(Robolectric.buildActivity(PopupBannerImageUrlActivityDialog::class.java, intent).setup().get(), 2, "home-picture-banner-pages")
    }

    /** The dialog's pager holds [pages] pages, each a picture filling most of its page; a tap on the last page's picture closes it. */
    private fun pagesShowAndClose(dialog: Activity, pages: Int, screen: String) {
        // The adapter's count must equal pages exactly.
        val pager = dialog.findViewById<ViewPager>(R.id.view_pager)!!
        assertEquals(pages, pager.adapter!!.count)
        // The child whose left edge, less the pager's scroll, is 0 is the page now shown.
        // picture() returns that page's image view, or null.
        fun picture(): ImageView? = (0 until pager.childCount).map(pager::getChildAt).firstOrNull { it.left - pager.scrollX == 0 }
            ?.findViewById(R.id.image_view_banner)
        assertTrue("page picture shows", waitFor { frame(dialog); (picture()?.drawable as? BitmapDrawable) != null })
        ScreenPng.write(dialog.window.decorView, screen)
        val first = picture()!!
        // A picture that takes up at least half of each of the pager's sides counts as filling its
        // page.
        assertTrue("picture ${first.width}x${first.height} fills its page ${pager.width}x${pager.height}",
            first.width >= pager.width / 2 && first.height >= pager.height / 2)
        // The user swipes on to the last page.
        pager.setCurrentItem(pages - 1, false)
        assertTrue("last page shows", waitFor { frame(dialog); pager.currentItem == pages - 1 && (picture()?.width ?: 0) > 0 })
        tap(picture()!!)
        // The check is made straight after the tap, so the dialog must finish synchronously.
        assertTrue("closes", dialog.isFinishing)
    }

    /**
     * User 600006 is the writer whose status and e-book files the companion writes, and the extra
     * opens the writer tab.
     */
    private fun openWriterTab(): MainActivity {
        start("600006")
        return Robolectric.buildActivity(MainActivity::class.java, Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra(MainActivity.KEY_TARGET_TAB, TunwalaiNavigationView.Tab.WRITER_STORY())).setup().get()
    }

    private fun start(user: String) {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        // The user is saved after the providers start and before any activity is built.
        Util.saveUserInfo(RuntimeEnvironment.getApplication(), UserInfoModel(AuthorizeModel(user, "test-access")).apply { setIsNotBan(true) })
    }

    /** Robolectric draws no frames: the test advances the clock and draws one, as the device's frames run. */
    private fun frame(activity: Activity) {
        // After 50 ms on the clock, the decor view is drawn into a bitmap of its own size. The
        // decor view must already have a non-zero size, because createBitmap rejects zero.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        activity.window.decorView.let { it.draw(Canvas(Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888))) }
    }

    /** A user taps only what shows: the control measures more than 0 and lies on the screen. */
    private fun tap(view: View) {
        val visible = Rect()
        assertTrue("$view measures ${view.width}x${view.height}", view.width > 0 && view.height > 0)
        // The view must be shown and partly visible, with its visible top above the root view's
        // bottom edge.
        assertTrue("$view on screen", view.isShown && view.getGlobalVisibleRect(visible) && visible.top < view.rootView.height)
        view.performClick()
    }

    /**
     * Views are returned in pre-order, with a parent listed before its children.
     */
    private fun allViews(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { allViews(g.getChildAt(it)) } } ?: emptyList())

    companion object {
        // The folder is separate from EditComicDraftTest's copy, so the two never overwrite each
        // other's files.
        private val data = File("target/guide-banner-data")

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // Clearing the folder first means no earlier run's changes to the feed remain.
            data.deleteRecursively()
            File("stubs/backend/data").copyRecursively(data)
            // A registered writer (status 3).
            File(data, "user.api.example/GET/app/TUNWALAI_222/user/600006/writer/status.json")
                .writeText("""{"apiVersion":"1","data":{"memberId":600006,"status":3,"name":"","statusDesc":""}}""")
            // ... with no e-book yet.
            File(data, "api.example/GET/Writer/user/600006/edit/ebook/all.json")
                .apply { parentFile!!.mkdirs() }.writeText("""{"apiVersion":"1","data":{"items":[]}}""")
            // The novel home opens with a picture-banner widget (type 20): two rows, each opening its pages.
            // A plain 60×30 pink PNG (Glide reads it from the file, as it reads the CDN's).
            val picture = File(data, "banner-picture.png").apply { writeBytes(Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAADwAAAAeCAIAAAD/+uoYAAAANUlEQVR42u3OQQkAAAgEsOtf0ACW8GkKH8JgAZapfifS0tLS0tLS0tLS0tLS0tLS0tLS0lcWiJX0n7jRyMQAAAAASUVORK5CYII=")) }
            // Because the picture is a file uri, each banner image is read from disk.
            val url = picture.absoluteFile.toURI().toString()
            // The novel feed comes from the base data copy.
            val feed = File(data, "catalog-v2.example/GET/api/app/TUNWALAI_222/feed/novel.json")
            val row = """{"id":"p%d","seq":%d,"name":"วิธีอ่าน %d","imageUrl":"$url","linkUrl":"","imageUrls":["$url","$url"]}"""
            // The template's id, seq and name are filled by format(), so 1 gives "p1", seq 1 and
            // "วิธีอ่าน 1". replaceFirst puts the widget first in the first "items": [ list it
            // finds.
            feed.writeText(feed.readText().replaceFirst("\"items\": [", """"items": [{"widgetTypeId":20,"displayName":"วิธีใช้งาน","linkUrl":"","items":[${row.format(1, 1, 1)},${row.format(2, 2, 2)}]},"""))
            // The backend starts only after every file above has been written.
            BackendStandIn.start(0, data)
        }

        // The backend is stopped once all tests in the class have run.
        @AfterClass
        @JvmStatic
        fun stopBackend() = BackendStandIn.stop()
    }
}
