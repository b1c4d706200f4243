/*
 * Robolectric test that walks from MainActivity's Tunlist tab through TunlistLandingActivity to
 * TunListDetailActivity and its report flow. BackendStandIn serves a copy of the stub data with an
 * editor's-pick section and two recommendation cards, written in startBackend. The single test
 * sets up providers, stores a signed-in user and rebuilds the API clients. It then checks each
 * click's started intent, the layout by screen positions and the requests BackendStandIn recorded.
 * The report part goes through two bottom sheets found with AppStartTest helpers, and it checks
 * the snackbar's text contrast against a drawn pixel.
 */
package com.melnevex.tunwalai.android.tunlist

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import androidx.viewpager2.widget.ViewPager2
import backend.BackendStandIn
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.UserInfoModel
import com.google.android.material.snackbar.Snackbar
import com.melnevex.tunwalai.android.AppStartTest.Companion.dialog
import com.melnevex.tunwalai.android.AppStartTest.Companion.tapShown
import com.melnevex.tunwalai.android.AppStartTest.Companion.texts
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.ScreenPng
import com.melnevex.tunwalai.android.TapReaderBar.contrast
import com.melnevex.tunwalai.android.activity.MainActivity
import com.melnevex.tunwalai.android.api.CatalogV2API
import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.tunlist.TunlistLandingActivity
import com.melnevex.tunwalai.android.flow.tunlist.detail.TunListDetailActivity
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

/** Job 37: a reader opens the Tunlist landing from home's Tunlist tab (editor's pick under its heading, recommendations as cards under theirs) and, from its editor's pick, someone else's Tunlist, which offers no edit, and reports it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TunListDetailTest {

    /**
     * Koin is stopped after the test so a later test's application can start it again.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun showsTunlistAndItsStories() {
        // Providers are set up inside the test, before any activity is built.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        // User 4000370 matches the path of the recommendation file written in startBackend, so the
        // request for this user finds it.
        val user = UserInfoModel(AuthorizeModel("4000370", "test-access")).apply { setIsNotBan(true) }
        Util.saveUserInfo(RuntimeEnvironment.getApplication(), user)
        // The stand-in gets a new port per test class; these API objects keep the client first built.
        MemberAPI.initOrReInit()
        CatalogV2API.initOrReInit()

        // Home's Tunlist tab opens the landing page; its editor's pick opens the Tunlist.
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)).setup().get()
        // tab is a lambda so each check looks the view up again rather than holding a lookup made
        // before layout.
        val tab = { main.findViewById<View>(R.id.btn_tunlist) }
        // The tab counts as shown once it has a non-zero width and height.
        assertTrue("Tunlist tab shown", waitFor { (tab()?.width ?: 0) > 0 && tab()!!.height > 0 })
        tab()!!.performClick()
        // The landing's intent is read right after the click, without waitFor.
        val landingIntent = shadowOf(main).nextStartedActivity
        assertEquals(TunlistLandingActivity::class.java.name, landingIntent?.component?.className)
        val landing = Robolectric.buildActivity(TunlistLandingActivity::class.java, landingIntent).setup().get()
        // A ViewPager2's child 0 is its inner RecyclerView; pick searches its attached pages for
        // the name TextView titled with the pick's name and is null until one has loaded.
        val pick = { landing.findViewById<ViewPager2>(R.id.view_pager_editors_pick)?.let { pager ->
            (pager.getChildAt(0) as RecyclerView).children.map { it.findViewById<TextView>(R.id.text_view_tunlist_name) }
                .firstOrNull { it?.text?.toString() == "นิยายแฟนตาซีอ่านเพลิน" } } }
        assertTrue("editor's pick shown", waitFor { (pick()?.width ?: 0) > 0 && pick()!!.height > 0 })
        // The more icon is looked up within the same page as the pick's name, so it belongs to
        // that pick.
        val more = (pick()!!.parent as View).findViewById<View>(R.id.icon_more)!!
        assertTrue("pick's more button shown", more.width > 0 && more.height > 0)
        // The pick's page is opaque and stands under its heading; the recommendations are cards side by side.
        val page = pick()!!.parent as View
        // The page counts as opaque only when its background is a ColorDrawable at alpha 255;
        // another drawable type gives null and fails.
        assertTrue("pick page opaque", (page.background as? ColorDrawable)?.alpha == 255)
        // at returns a view's screen x and y.
        val at = { v: View -> IntArray(2).also { v.getLocationOnScreen(it) } }
        val heading = landing.findViewById<View>(R.id.text_view_editor_pick_title)!!
        val pager = landing.findViewById<View>(R.id.view_pager_editors_pick)!!
        // The pager's top must fall from the heading's bottom to 100 px below it; a heading at y
        // 200, 40 high, accepts 240..340.
        assertTrue("pager under its heading", at(pager)[1] in at(heading)[1] + heading.height..at(heading)[1] + heading.height + 100)
        val recommend = landing.findViewById<RecyclerView>(R.id.recycler_view_recommend)!!
        // Waits for exactly two recommendation cards, matching the two items in the recommendation
        // file, with the second laid out.
        assertTrue("recommendations shown", waitFor { recommend.childCount == 2 && recommend.getChildAt(1).width > 0 })
        val (first, second) = recommend.getChildAt(0) to recommend.getChildAt(1)
        // A card must be at least 1 px wide and narrower than half the window.
        assertTrue("recommendation card narrower than the screen", first.width in 1 until landing.window.decorView.width / 2)
        // The second card must start at or past the first card's right edge, on the same top, so
        // the cards stand in a row and not in a column.
        assertTrue("second card beside the first", at(second)[0] >= at(first)[0] + first.width && at(second)[1] == at(first)[1])
        // The recommendations stand under their heading and its "see all".
        val header = landing.findViewById<View>(R.id.layout_header_recommend)!!
        // first throws if no TextView in the header carries the heading text.
        val recommendTitle = (header as ViewGroup).children.first { (it as? TextView)?.text?.toString() == "ธัญลิสต์แนะนำ" }
        assertTrue("recommendation heading shown", recommendTitle.isShown && recommendTitle.width > 0 && recommendTitle.height > 0)
        // Identity check: the see-all view must be a direct child of this header.
        assertTrue("its see-all in the header", landing.findViewById<View>(R.id.recommend_see_all)!!.parent === header)
        assertTrue("cards under the heading", at(first)[1] >= at(header)[1] + header.height)
        ScreenPng.write(landing.window.decorView, "tunlist-landing")
        pick()!!.performClick()
        val intent = shadowOf(landing).nextStartedActivity
        assertEquals(TunListDetailActivity::class.java.name, intent?.component?.className)
        // 4037 is the id of the only Tunlist in the editor's-pick section written in startBackend.
        assertEquals("4037", intent.getStringExtra("EXTRA_TUNLIST_ID"))
        val activity = Robolectric.buildActivity(TunListDetailActivity::class.java, intent).setup().get()
        val edit = activity.findViewById<View>(R.id.layout_edit_tunlist)!!
        // The edit layout must stay hidden before the detail has loaded, not just after.
        assertTrue("no edit before loading", !edit.isShown)

        val name = activity.findViewById<TextView>(R.id.text_view_tunlist_name)!!
        assertTrue("title shown", waitFor { name.text.toString() == "นิยายแฟนตาซีอ่านเพลิน" })
        assertEquals("นักสะสมเรื่องเล่า", activity.findViewById<TextView>(R.id.text_view_owners_name)!!.text.toString())
        assertEquals("12", activity.findViewById<TextView>(R.id.text_view_like_count)!!.text.toString())
        val root = activity.window.decorView
        assertTrue("stories shown", waitFor { texts(root).contains("มังกรแห่งหุบเขาหมอก") && texts(root).contains("เวทมนตร์ใต้แสงดาว") })
        // The data gives the list an owner numbered 4000371, not the signed-in 4000370, and the
        // edit layout stays hidden after loading too.
        assertTrue("no edit for a reader", !edit.isShown)
        ScreenPng.write(root, "tunlist-detail")
        // The stories request path is matched exactly, not by its ending.
        assertTrue(BackendStandIn.requests().any { it.path == "/api/tunlist/4037/stories" })

        // Its "more" menu's report item opens the report sheet; a reason and "ส่ง" send it, and the answer reads on its snackbar.
        tapShown(activity.findViewById(R.id.menu_show_more)!!)
        // dialog finds the sheet by its fragment tag; its list holds the menu's options.
        val options = dialog(activity, "OptionListBottomSheetDialogFragment").findViewById<RecyclerView>(R.id.recycler_view)!!
        assertTrue("report item listed", waitFor { texts(options).contains(activity.getString(R.string.text_report_tunlist)) })
        // The first option is tapped once the report item is known to be listed.
        tapShown(options.getChildAt(0))
        val report = dialog(activity, "ReportTunListBottomSheet")
        // One reason is checked before sending.
        tapShown(report.findViewById(R.id.checkbox_inappropriate_word)!!)
        tapShown(report.findViewById(R.id.button_send)!!)
        // answer looks the message up again on every call, since the snackbar view exists only
        // after the answer; TextView? lets the lookup return null.
        val answer = { root.findViewById<TextView?>(R.id.text_view_message_snack) }
        assertTrue("answer shown", waitFor { answer()?.isShown == true && answer()!!.text.toString() == activity.getString(R.string.text_report_tunlist_success) })
        // The report must have gone out as a POST for Tunlist 4037.
        assertTrue(BackendStandIn.requests().any { it.method == "POST" && it.path.endsWith("/tunlist/4037/report") })
        // Climbs from the message to its SnackbarLayout so the whole bar can be drawn.
        val bar = generateSequence(answer() as View) { it.parent as? View }.first { it is Snackbar.SnackbarLayout }
        // The bar is drawn into its own bitmap and its bottom-right pixel taken as the fill, a
        // corner away from the message text.
        val paint = Bitmap.createBitmap(bar.width, bar.height, Bitmap.Config.ARGB_8888).also { bar.draw(Canvas(it)) }.getPixel(bar.width - 1, bar.height - 1)
        assertTrue("answer reads: ${contrast(paint, answer()!!.currentTextColor)}", contrast(paint, answer()!!.currentTextColor) >= 4.5)
        ScreenPng.write(root, "tunlist-report")
    }

    /**
     * The copied stub data gains an editor's-pick section with id 1 holding Tunlist 4037, and a
     * recommendation list for user 4000370 with two cards.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // The landing's editor's pick section (id 1) holds the Tunlist.
            val data = File("target/tunlist-landing-data")
            // The earlier copy is removed, so files written by a previous run never linger.
            data.deleteRecursively()
            File("stubs/backend/data").copyRecursively(data)
            val section = File(data, "catalog-v2.example/GET/api/tunlist-section")
            // mkdirs creates the section folder first, since the copy may lack it.
            File(section, "1.json").apply { parentFile.mkdirs() }.writeText("""{"apiVersion":"1","data":{"id":1,"title":"บรรณาธิการแนะนำ"}}""")
            File(section, "1/tunlists.json").apply { parentFile.mkdirs() }.writeText(
                """{"apiVersion":"1","data":{"totalPages":1,"totalItems":1,"itemsPerPage":15,"items":[{"id":4037,"title":"นิยายแฟนตาซีอ่านเพลิน",
                "description":"รวมเรื่องที่อ่านแล้ววางไม่ลง","defaultImageUrl":"","ownerId":40371,"ownerMelnevexNumericId":4000371,
                "ownerName":"นักสะสมเรื่องเล่า","libraryCount":3,"likeCount":12,"storyCount":2,"imageUrls":[],"visibility":2,"isAllowedComment":true}]}}""")
            // card is a template; format fills %d with the id and %s with the title, giving cards
            // 4041 and 4042.
            val card = """{"id":%d,"title":"%s","description":"","defaultImageUrl":"","ownerId":40372,"ownerMelnevexNumericId":4000372,
                "ownerName":"นักอ่านยามดึก","libraryCount":1,"likeCount":2,"storyCount":3,"imageUrls":[]}"""
            // Null next and prev links give a single page of recommendations.
            File(data, "reader-access.example/GET/app/TUNWALAI_222/user/4000370/tunlist-recommendation.json").writeText(
                """{"apiVersion":"1","data":{"items":[${card.format(4041, "รักใสใสวัยเรียน")},${card.format(4042, "สืบสวนสอบสวน")}],"links":{"next":null,"prev":null}}}""")
            // Port 0 lets the system pick a free port.
            BackendStandIn.start(0, data)
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = BackendStandIn.stop()
    }
}
