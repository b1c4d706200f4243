/*
 * Tests WriterProfileActivity opened by a signed-in reader for another writer's id. Each test
 * first registers its own responses with serve for the writer's stories, comics, e-books or store
 * front, and copies the canned 4000331 detail file with the id swapped. Then open signs the reader
 * in and builds the activity through a controller kept in screen. Checks read views inside
 * ProfileFragment's child pages, and onScreen ignores pager pages that are off the screen.
 * uncaught collects exceptions from threads without their own handler. The last two tests destroy
 * the activity through screen and check that rows showing a running sale drop their EventBus
 * registration.
 */
package com.melnevex.tunwalai.android.profile

import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.facebook.internal.FacebookInitProvider
import com.google.android.material.tabs.TabLayout
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.AppStartTest.Companion.serve
import com.melnevex.tunwalai.android.AppStartTest.Companion.tapShown
import com.melnevex.tunwalai.android.AppStartTest.Companion.texts
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.ScreenPng
import com.melnevex.tunwalai.android.activity.WriterProfileActivity
import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.fanboard.topic.FanBoardTopicListFragment
import com.melnevex.tunwalai.android.flow.profile.ProfileFragment
import com.melnevex.tunwalai.android.flow.profile.section.ProfileComicFragment
import com.melnevex.tunwalai.android.flow.profile.section.ProfileEbookFragment
import com.melnevex.tunwalai.android.utils.Util
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.greenrobot.eventbus.EventBus
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration
import java.time.LocalDateTime
import java.time.ZoneOffset

/** Job 33: a signed-in reader opens a writer's profile (WriterProfileActivity, as ActivityNavigate.onOpenWriterActivity does). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WriterProfileTest {

    /**
     * Koin's global context is stopped after each test so the next one can start it afresh.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun showsWriterProfileFromBackend() {
        // The writer has published no novel yet.
        serve("catalog-v2.example", "/api/profile/m-4000331/stories", """{"apiVersion":"1","data":{"items":[],"links":{"isEnd":true}}}""")
        // Nor any comic; and the writer shows a fan board with no post yet.
        serve("catalog-v2.example", "/api/profile/m-4000331/comics", """{"apiVersion":"1","data":{"items":[],"links":{"isEnd":true}}}""")
        // The path is kept in a value because it is used twice: to find the canned file and to
        // find the recorded request at the end.
        val detail = "/app/TUNWALAI_222/obprofile/4000331/detail"
        // The canned detail is reused with only its isDisplayFanboard flag turned on, so the fan
        // board tab is shown for this writer.
        serve("catalog-v1.example", detail, File("stubs/backend/data/catalog-v1.example/GET$detail.json").readText().replace("\"isDisplayFanboard\":false", "\"isDisplayFanboard\":true"))
        // An empty item list gives the fan board tab nothing to show, which leads to its no-post
        // text.
        serve("library.example", "/app/TUNWALAI_222/fanboard/profile", """{"apiVersion":"1","data":{"items":[]}}""")
        val activity = open("4000331")

        assertTrue("name shown", waitFor {
            activity.findViewById<TextView>(R.id.text_view_display_name)?.text?.toString() == "ปลายปากกาสีคราม"
        })
        val follower = activity.findViewById<TextView>(R.id.text_view_follower)!!
        // The count comes from the canned detail and is followed by a space and a word, so only
        // the leading "27 " is fixed.
        assertTrue(follower.text.toString(), follower.text.startsWith("27 "))
        // Once the summary is in, the owner-only coin, key and star lines stay hidden on someone else's profile.
        val summary = activity.findViewById<RecyclerView>(R.id.recyclerViewHeaderList)!!
        // The owner-only lines are checked only after the summary list has items, so they cannot
        // pass merely because nothing has loaded yet.
        assertTrue("summary shown", waitFor { (summary.adapter?.itemCount ?: 0) > 0 })
        listOf(R.id.text_view_my_coin, R.id.text_view_my_key, R.id.text_view_my_star, R.id.label_coin_unit).forEach {
            // The resource entry name labels each failure, so a message names the view that was
            // shown.
            assertFalse(activity.resources.getResourceEntryName(it), activity.findViewById<View>(it)!!.isShown)
        }
        // The profile's tabs scroll sideways, so each word stays on one line.
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)!!
        // The wait needs the first tab to have a width, because lineCount is only meaningful after
        // layout.
        assertTrue("tabs shown", waitFor { tabs.tabCount > 0 && tabs.getTabAt(0)!!.view.width > 0 })
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.view }.forEach { tab ->
            val word = tab.children.filterIsInstance<TextView>().first()
            // The tab's first TextView holds its word, and a lineCount of 1 means the word did not
            // wrap.
            assertTrue("${word.text} on one line", tab.height > 0 && word.lineCount == 1)
        }
        // The novel tab, with nothing published, shows its placeholder and word.
        val tapTab = { word: Int -> tapShown((0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == activity.getString(word) }.view) }
        tapTab(R.string.text_profile_novel)
        val root = activity.window.decorView
        // onScreen searches the whole window but returns only views that are actually visible, so
        // a placeholder on a hidden pager page does not count.
        assertTrue("no-data shown", waitFor {
            (onScreen(root, R.id.text_view_no_data) as? TextView)?.text == activity.getString(R.string.text_writer_report_no_data) &&
                onScreen(root, R.id.image_view_no_data) != null
        })
        // A retry button appears only after an error, so here no such button should be on screen.
        assertNull("no retry row without an error", onScreen(root, R.id.button_retry))
        ScreenPng.write(activity.window.decorView, "writer-profile")

        // The comic tab, with no comic, shows the same placeholder and word, and the profile stays open.
        val profile = activity.supportFragmentManager.fragments.first { it is ProfileFragment }
        // A page is looked up again on every call, because some pages only exist after their tab
        // has been tapped.
        val page = { type: Class<*> -> profile.childFragmentManager.fragments.first { type.isInstance(it) }.requireView() }
        tapTab(R.string.text_profile_comic)
        assertTrue("comic no-data shown", waitFor {
            (onScreen(page(ProfileComicFragment::class.java), R.id.text_view_no_data) as? TextView)?.text == activity.getString(R.string.text_writer_report_no_data) &&
                onScreen(page(ProfileComicFragment::class.java), R.id.image_view_no_data) != null
        })
        // Any exception caught by the handler set in open fails the test, even one that did not
        // close the screen.
        assertTrue(uncaught.joinToString(), uncaught.isEmpty())
        assertFalse("profile stays open", activity.isFinishing)
        ScreenPng.write(root, "writer-profile-comic")

        // The fan board tab: its empty word shows whole on the screen, above the message box at the screen's bottom.
        tapTab(R.string.text_profile_fanboard)
        // The message box and both coordinate arrays are created once and reused on every poll.
        val box = activity.findViewById<View>(R.id.fanBoardMessageContainer)!!
        val boxAt = IntArray(2)
        val wordAt = IntArray(2)
        assertTrue("fan board no-data on screen above the message box", waitFor {
            val word = onScreen(page(FanBoardTopicListFragment::class.java), R.id.text_view_no_data) as? TextView
            box.isShown && word?.text == "ยังไม่มีโพสต์ในแฟนบอร์ด" && run {
                box.getLocationOnScreen(boxAt); word.getLocationOnScreen(wordAt)
                // The box must end exactly at the root's bottom and span its full width. The word
                // must lie between the top of the screen and the top of the box: with a root of
                // 1920 px and a box 200 px high at 1720, the word must end by 1720.
                boxAt[1] + box.height == root.height && box.width == root.width && wordAt[1] >= 0 && wordAt[1] + word.height <= boxAt[1]
            }
        })
        ScreenPng.write(root, "writer-profile-fanboard")

        // Report the profile from the "more" menu: an empty report can't be sent, a typed one is.
        tapShown(activity.findViewById(R.id.menu_more)!!)
        // The lambda waits until ProfileFragment's child manager holds a fragment with the tag and
        // that fragment has a view, then returns the view.
        val sheet = { tag: String -> var f: Fragment? = null; assertTrue(tag, waitFor { f = profile.childFragmentManager.findFragmentByTag(tag); f?.view != null }); f!!.requireView() }
        val options = sheet("OptionListBottomSheetDialogFragment").findViewById<RecyclerView>(R.id.recycler_view)!!
        var row: View? = null
        // The report row is matched by its text among the options list's current children.
        assertTrue("report row", waitFor { row = options.children.firstOrNull { texts(it).contains(activity.getString(R.string.text_report_profile)) }; row != null })
        tapShown(row!!)
        val report = sheet("ReportProfileBottomSheet")
        val send = report.findViewById<View>(R.id.button_send)!!
        assertTrue("send shown", waitFor { send.isShown })
        // With no text typed, the send button is shown but disabled.
        assertFalse("empty report can't be sent", send.isEnabled)
        val field = report.findViewById<EditText>(R.id.edit_text_report)!!
        tapShown(field)
        field.setText("ใช้ชื่อของผู้อื่น")
        // This is checked with no wait, so the button must become enabled as soon as the text
        // changes.
        assertTrue("typed report can be sent", send.isEnabled)
        tapShown(send)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)) // the sheet answers 500 ms after the tap
        // The toast shows the reported string once the sheet's delayed answer has run.
        assertTrue(ShadowToast.getTextOfLatestToast(), waitFor { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.text_reported) })
        val request = BackendStandIn.requests().first { it.method == "GET" && it.path.endsWith(detail) }
        // The detail request carries the signed-in reader's id 4000330 from open, not the writer's
        // id, in its query.
        assertTrue(request.query, request.query.contains("currentMelnevexNumericId=4000330"))
    }

    @Test
    fun listsWriterComics() {
        // Another writer, with two comics and no novel.
        serve("catalog-v2.example", "/api/profile/m-4000332/stories", """{"apiVersion":"1","data":{"items":[],"links":{"isEnd":true}}}""")
        // In this comic template, %d takes the id and %s takes the name, and the same writer id
        // goes into each item.
        val comic = """{"id":%d,"imageUrl":"","name":"%s","statistics":{},"writer":{"id":4000332,"displayName":"นักวาดเส้นฝัน"},"isEnd":false,
            "isCoin":false,"isKey":false,"groupId":1,"categoryName":"แฟนตาซี","synopsis":"","status":1,"exclusiveType":"0"}"""
        val titles = listOf("ดาบแห่งสายลม", "เมืองใต้เงาจันทร์")
        // Two comics, 71001 and 71002, are served in one page marked as the end, so nothing more
        // is fetched.
        serve("catalog-v2.example", "/api/profile/m-4000332/comics",
            """{"apiVersion":"1","data":{"items":[${comic.format(71001, titles[0])},${comic.format(71002, titles[1])}],"links":{"isEnd":true}}}""")
        // The detail file is the canned 4000331 one with every 4000331 replaced, so the writer id
        // stays consistent.
        serve("catalog-v1.example", "/app/TUNWALAI_222/obprofile/4000332/detail",
            File("stubs/backend/data/catalog-v1.example/GET/app/TUNWALAI_222/obprofile/4000331/detail.json").readText().replace("4000331", "4000332"))
        val activity = open("4000332")

        // The profile lays out its tabs; a tap on the comic tab lists both comics on the screen.
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)!!
        assertTrue("tabs shown", waitFor { tabs.tabCount > 0 && tabs.getTabAt(0)!!.view.width > 0 })
        tapShown((0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == activity.getString(R.string.text_profile_comic) }.view)
        val profile = activity.supportFragmentManager.fragments.first { it is ProfileFragment }
        val page = profile.childFragmentManager.fragments.first { it is ProfileComicFragment }.requireView()
        // The check passes only once the list is on screen and every title appears among the
        // page's texts.
        assertTrue("both comics listed: ${texts(page)}", waitFor { onScreen(page, R.id.recycler_view) != null && texts(page).containsAll(titles) })
        assertTrue(uncaught.joinToString(), uncaught.isEmpty())
        ScreenPng.write(activity.window.decorView, "writer-profile-comics")
    }

    @Test
    fun listsWriterEbooks() {
        // Another writer, with two e-books; their rows share the list with its load-state rows.
        serve("catalog-v2.example", "/api/profile/m-4000333/stories", """{"apiVersion":"1","data":{"items":[],"links":{"isEnd":true}}}""")
        // This e-book template is filled the same way as the comic one, and its null flashSale
        // means the rows show no sale.
        val ebook = """{"id":%d,"title":"%s","description":"","coverImageUrl":"","authorId":4000333,"authorName":"นักเขียนลมหนาว","authorImageUrl":"",
            "isPurchased":false,"isAuthorDeleted":false,"isCoinDiscount":false,"isUnlockTunwalaiChapter":false,"tag":"",
            "fullPrice":{"id":3,"price":59.0,"androidBundle":"tier3"},"flashSale":null,"chapterCount":8,"downloadCount":4,"reviewCount":0,
            "rating":0.0,"groupId":7,"groupSubject":"โรแมนติก","exclusiveType":"0"}"""
        val titles = listOf("ลมหนาวที่ปลายดอย", "จดหมายถึงฤดูฝน")
        // The e-books are served from a different host and path than the stories and comics.
        serve("api.example", "/Ebook/member/m-4000333",
            """{"apiVersion":"1","data":{"items":[${ebook.format(20091, titles[0])},${ebook.format(20092, titles[1])}]}}""")
        serve("catalog-v1.example", "/app/TUNWALAI_222/obprofile/4000333/detail",
            File("stubs/backend/data/catalog-v1.example/GET/app/TUNWALAI_222/obprofile/4000331/detail.json").readText().replace("4000331", "4000333"))
        val activity = open("4000333")

        // A tap on the e-book tab lists both e-books on the screen.
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)!!
        assertTrue("tabs shown", waitFor { tabs.tabCount > 0 && tabs.getTabAt(0)!!.view.width > 0 })
        // The e-book tab is chosen by its string text.
        tapShown((0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == activity.getString(R.string.text_profile_ebook) }.view)
        val profile = activity.supportFragmentManager.fragments.first { it is ProfileFragment }
        val page = profile.childFragmentManager.fragments.first { it is ProfileEbookFragment }.requireView()
        // The list on the page must contain both titles while it is on screen.
        assertTrue("both e-books listed: ${texts(page)}", waitFor { onScreen(page, R.id.recycler_view) != null && texts(page).containsAll(titles) })
        assertTrue(uncaught.joinToString(), uncaught.isEmpty())
    }

    @Test
    fun showsStoreFrontRowsWithNothingInThem() {
        // Another writer, whose store front has recommendation rows with nothing in them yet.
        serve("catalog-v2.example", "/api/profile/m-4000334/stories", """{"apiVersion":"1","data":{"items":[],"links":{"isEnd":true}}}""")
        // The map keys are the row titles the screen must show, and the values are the JSON items
        // served for them.
        val rows = mapOf(
            "เล่มที่อยากแนะนำ" to """{"storeFrontTypeId":2,"title":"เล่มที่อยากแนะนำ","ebooks":[]}""",
        )
        // The values are joined with commas into one items array, so more rows can be added to the
        // map.
        serve("catalog-v2.example", "/api/app/TUNWALAI_222/profile/m-4000334/store-front/lists",
            """{"apiVersion":"1","data":{"items":[${rows.values.joinToString(",")}]}}""")
        serve("catalog-v1.example", "/app/TUNWALAI_222/obprofile/4000334/detail",
            File("stubs/backend/data/catalog-v1.example/GET/app/TUNWALAI_222/obprofile/4000331/detail.json").readText().replace("4000331", "4000334"))
        val activity = open("4000334")

        // The main tab shows each row's title, and the profile stays open.
        val root = activity.window.decorView
        // Every row title must appear even though the ebooks arrays are empty.
        assertTrue("rows shown: ${texts(root)}", waitFor { texts(root).containsAll(rows.keys) })
        assertTrue(uncaught.joinToString(), uncaught.isEmpty())
        assertFalse("profile stays open", activity.isFinishing)
    }

    @Test
    fun rankedEbookOnSaleStopsTicksWhenTheProfileCloses() {
        // Another writer, whose top-sellers row holds an e-book whose flash sale started an hour ago.
        serve("catalog-v2.example", "/api/profile/m-4000335/stories", """{"apiVersion":"1","data":{"items":[],"links":{"isEnd":true}}}""")
        // The sale starts one hour before now in UTC, truncated to whole seconds; with durationDay
        // 3, it is still running when the profile opens.
        val start = LocalDateTime.now(ZoneOffset.UTC).minusHours(1).withNano(0)
        serve("catalog-v2.example", "/api/app/TUNWALAI_222/profile/m-4000335/store-front/lists",
            """{"apiVersion":"1","data":{"items":[{"storeFrontTypeId":9,"title":"ขายดี","ebooks":[{"itemId":30051,"itemName":"เงาในสวนชา",
            "imageUrl":"","linkUrl":"","categoryId":1,"categoryName":"สืบสวน","flashSale":{"startDateTime":"$start","durationDay":3,
            "promotionPriceTier":{"id":1,"price":29.0,"androidBundle":"tier1"}},"fullPrice":{"id":3,"price":59.0,"androidBundle":"tier3"},"exclusiveType":"0"}]}]}}""")
        serve("catalog-v1.example", "/app/TUNWALAI_222/obprofile/4000335/detail",
            File("stubs/backend/data/catalog-v1.example/GET/app/TUNWALAI_222/obprofile/4000331/detail.json").readText().replace("4000331", "4000335"))
        val activity = open("4000335")
        var row: View? = null
        assertTrue("ranked e-book shown", waitFor {
            // FIND_VIEWS_WITH_TEXT collects the views whose text contains the title, and only the
            // first one that is shown is kept.
            row = ArrayList<View>().also { activity.window.decorView.findViewsWithText(it, "เงาในสวนชา", View.FIND_VIEWS_WITH_TEXT) }.firstOrNull { it.isShown }
            row != null
        })
        // The loop walks up from the text view until it reaches the row that is a direct child of
        // a RecyclerView.
        while (row!!.parent !is RecyclerView) row = row!!.parent as View
        val list = row!!.parent as RecyclerView
        // The list readies a row ahead of scrolling (as its prefetch does): bound, not yet on the window.
        val ahead = list.adapter!!.let { adapter -> adapter.createViewHolder(list, adapter.getItemViewType(0)).also { adapter.bindViewHolder(it, 0) } }
        // A bound row showing a running sale is registered with EventBus, which is the sign that
        // it ticks.
        assertTrue("row on screen ticks", EventBus.getDefault().isRegistered(list.getChildViewHolder(row!!)))
        // The controller from open drives the activity through pause, stop and destroy in that
        // order.
        screen!!.pause().stop().destroy()
        // The row that was never attached must also be unregistered by the time the activity is
        // destroyed.
        assertFalse("row readied ahead still ticks", EventBus.getDefault().isRegistered(ahead))
        assertFalse("row shown still ticks", EventBus.getDefault().isRegistered(list.getChildViewHolder(row!!)))
    }

    @Test
    fun recommendedEbookOnSaleStopsTicksWhenTheProfileCloses() {
        // Another writer, who recommends an e-book whose flash sale started an hour ago.
        serve("catalog-v2.example", "/api/profile/m-4000336/stories", """{"apiVersion":"1","data":{"items":[],"links":{"isEnd":true}}}""")
        // The sale window is the same as in the ranked test: it started one hour ago and lasts
        // three days.
        val start = LocalDateTime.now(ZoneOffset.UTC).minusHours(1).withNano(0)
        serve("catalog-v2.example", "/api/app/TUNWALAI_222/profile/m-4000336/store-front/lists",
            """{"apiVersion":"1","data":{"items":[{"storeFrontTypeId":2,"title":"เล่มที่อยากแนะนำ","ebooks":[{"itemId":30061,"itemName":"บ้านริมคลอง",
            "imageUrl":"","linkUrl":"","categoryId":1,"categoryName":"สืบสวน","flashSale":{"startDateTime":"$start","durationDay":3,
            "promotionPriceTier":{"id":1,"price":29.0,"androidBundle":"tier1"}},"fullPrice":{"id":3,"price":59.0,"androidBundle":"tier3"},"exclusiveType":"0"}]}]}}""")
        serve("catalog-v1.example", "/app/TUNWALAI_222/obprofile/4000336/detail",
            File("stubs/backend/data/catalog-v1.example/GET/app/TUNWALAI_222/obprofile/4000331/detail.json").readText().replace("4000331", "4000336"))
        val activity = open("4000336")
        var row: View? = null
        assertTrue("recommended e-book shown", waitFor {
            row = ArrayList<View>().also { activity.window.decorView.findViewsWithText(it, "บ้านริมคลอง", View.FIND_VIEWS_WITH_TEXT) }.firstOrNull { it.isShown }
            row != null
        })
        while (row!!.parent !is RecyclerView) row = row!!.parent as View
        val list = row!!.parent as RecyclerView
        // The position of the shown row lets the extra holder below bind the same item.
        val at = list.getChildAdapterPosition(row!!)
        // The list readies the row again ahead of scrolling (as its prefetch does): bound, not yet on the window.
        val ahead = list.adapter!!.let { adapter -> adapter.createViewHolder(list, adapter.getItemViewType(at)).also { adapter.bindViewHolder(it, at) } }
        // The shown row is registered while the profile is open.
        assertTrue("row on screen ticks", EventBus.getDefault().isRegistered(list.getChildViewHolder(row!!)))
        // Destroying through the controller is what must unregister both rows.
        screen!!.pause().stop().destroy()
        assertFalse("row readied ahead still ticks", EventBus.getDefault().isRegistered(ahead))
        assertFalse("row shown still ticks", EventBus.getDefault().isRegistered(list.getChildViewHolder(row!!)))
    }

    /**
     * JUnit makes a new instance for each test, so each test starts with an empty list.
     */
    private val uncaught = mutableListOf<Throwable>()
    /**
     * open stores the controller here so a test can later run the activity's teardown.
     */
    private var screen: ActivityController<WriterProfileActivity>? = null

    /** Signs a reader in and opens the profile of [writer] (as ActivityNavigate.onOpenWriterActivity does). */
    private fun open(writer: String): WriterProfileActivity {
        // These manifest initialisers must be set up before the activity is built.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        // The reader has only the id 4000330 and no profile, so the profile opened is never the
        // reader's own.
        val user = UserInfoModel(AuthorizeModel("4000330", "test-access")).apply { setIsNotBan(true) }
        Util.saveUserInfo(RuntimeEnvironment.getApplication(), user)
        // The stand-in gets a new port per test class; these API objects keep the client first built.
        MemberAPI.initOrReInit()
        // The handler is set before the activity is built, so errors thrown from background
        // threads during loading are collected.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> uncaught += e }
        // The writer id goes into the intent under WRITER_ID_KEY, which is how the activity learns
        // which profile to show.
        val intent = Intent(RuntimeEnvironment.getApplication(), WriterProfileActivity::class.java)
            .putExtra(WriterProfileActivity.WRITER_ID_KEY, writer)
        // setup runs the activity through create, start, resume and visible before the controller
        // is kept.
        screen = Robolectric.buildActivity(WriterProfileActivity::class.java, intent).setup()
        val activity = screen!!.get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)) // ProfileFragment observes 300 ms after its view
        return activity
    }

    /** The view with [id] under [view] that shows at least partly on the screen (pager pages beside the current one don't). */
    private fun onScreen(view: View, id: Int): View? =
        if (view.id == id && view.isShown && view.getGlobalVisibleRect(Rect())) view
        else (view as? ViewGroup)?.children?.firstNotNullOfOrNull { onScreen(it, id) }

    /**
     * BackendStandIn listens on port 0, which picks a free port, and the class stops it after all
     * its tests.
     */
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
