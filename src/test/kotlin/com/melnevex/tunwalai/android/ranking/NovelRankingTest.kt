/*
 * Exercises the ranking screens under Robolectric with native graphics, against backend data
 * copied and edited before the class runs. The first two tests host RankingFragment in a plain
 * AppCompatActivity. One checks that the weekly best-seller request is sent, then uses the filter
 * sheet to switch to the monthly chart, writing PNGs of the sheet and the result. The other
 * confirms the sheet unchanged on the novel and then the comic chart and expects each list to be
 * filled again. The third starts MainActivity, follows the home ranking widget's writers' tab to
 * WriterTopProfitActivity and checks the list and its text contrast.
 */
package com.melnevex.tunwalai.android.ranking

import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import androidx.viewpager.widget.ViewPager
import backend.BackendStandIn
import com.facebook.internal.FacebookInitProvider
import com.google.android.material.tabs.TabLayout
import com.google.firebase.provider.FirebaseInitProvider
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.melnevex.tunwalai.android.AppStartTest.Companion.tapShown
import com.melnevex.tunwalai.android.AppStartTest.Companion.texts
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.ScreenPng
import com.melnevex.tunwalai.android.TapReaderBar.contrast
import com.melnevex.tunwalai.android.activity.MainActivity
import com.melnevex.tunwalai.android.activity.WriterTopProfitActivity
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.ranking.RankingFragment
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
import java.io.File

/** Job 11: the ranking tab opens on the novel best-seller chart filled from the backend; its filter sheet switches it to the monthly chart. Home's ranking widget opens the top writers from its writers' tab. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NovelRankingTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun rankingTabShowsNovelBestSellers() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        // The bottom navigation's ranking tab holds a RankingFragment (NavHomeFragment).
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // commitNow attaches the fragment at once, so its views exist before the first wait.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, RankingFragment()).commitNow()

        val root = host.window.decorView
        // This title is in the weekly topcoin file and, after the class setup, not in the monthly
        // one, so seeing it shows the weekly chart is the one loaded.
        assertTrue("best seller shown", waitFor { texts(root).any { it.contains("ราชันย์แห่งทะเลทราย") } })
        assertTrue(texts(root).contains("พายุทราย"))
        // The first tab is the best sellers; the pager also preloads the other charts.
        val request = BackendStandIn.requests().first { it.path == "/api/story/rank/type/topcoin" }
        assertTrue(request.query, request.query.contains("period=weekly"))

        // The toolbar's filter item opens the sheet; "รายเดือน" then "ตกลง" load the monthly chart.
        fun tap(view: View) {
            assertTrue("${view.resources.getResourceEntryName(view.id)} shown", view.width > 0 && view.height > 0 && view.getGlobalVisibleRect(Rect()))
            view.performClick()
        }
        tap(host.findViewById(R.id.action_ranking_filter)!!)
        // The sheet appears only after the click is handled, so the latest dialog is polled until
        // its monthly radio button is shown.
        assertTrue("filter sheet shown", waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.radioButtonPeriodMonthly)?.isShown == true })
        val sheet = ShadowDialog.getLatestDialog()!!
        tap(sheet.findViewById(R.id.radioButtonPeriodMonthly)!!)
        // The PNG is written after the monthly choice and before confirming, so the image shows
        // the selection.
        ScreenPng.write(sheet.window!!.decorView, "ranking-filter")
        // button1 confirms the sheet; the next wait expects a new best-seller request with the
        // monthly period.
        tap(sheet.findViewById(R.id.button1)!!)
        assertTrue("monthly chart requested", waitFor { BackendStandIn.requests().any { it.path == "/api/story/rank/type/topcoin" && it.query.contains("period=monthly") } })
        // The monthly title exists only in the file written in startBackend, so its appearance
        // shows the list was refilled from the monthly response.
        assertTrue("monthly chart shown", waitFor { texts(root).any { it.contains("จันทราแห่งเดือนเพ็ญ") } })
        ScreenPng.write(root, "ranking-monthly")
    }

    @Test
    fun rankingKeepsListWhenFilterConfirmedUnchanged() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, RankingFragment()).commitNow()
        // lists walks the view tree and keeps only ranking lists that are shown and visible,
        // because the pager keeps other charts' lists attached; the first match is taken as the
        // current chart's.
        fun lists(view: View): List<RecyclerView> = when {
            view is RecyclerView && view.id == R.id.recyclerViewNovelRankingList && view.isShown && view.getGlobalVisibleRect(Rect()) -> listOf(view)
            view is android.view.ViewGroup -> (0 until view.childCount).flatMap { lists(view.getChildAt(it)) }
            else -> emptyList()
        }
        val list = { lists(host.window.decorView).firstOrNull() }
        // The filter sheet confirmed without a change: the novel chart, then the comic chart, is listed again.
        for ((chart, title) in listOf(null to "ราชันย์แห่งทะเลทราย", R.id.buttonComicRanking to "ศึกการ์ตูนทะเลทราย")) {
            chart?.let { tapShown(host.findViewById(it)!!) }
            assertTrue("$title shown", waitFor { list()?.let { texts(it).any { t -> t.contains(title) } } == true })
            tapShown(host.findViewById(R.id.action_ranking_filter)!!)
            assertTrue("filter sheet shown", waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.button1)?.isShown == true })
            tapShown(ShadowDialog.getLatestDialog()!!.findViewById(R.id.button1)!!)
            // itemCount > 0 fails the wait if the confirm cleared the adapter and it was not
            // refilled.
            assertTrue("$title listed again", waitFor { list()?.let { it.adapter!!.itemCount > 0 && texts(it).any { t -> t.contains(title) } } == true })
        }
    }

    @Test
    fun homeRankWidgetOpensTopWriters() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        // MainActivity is given an explicit intent for itself and loads the edited home feed,
        // whose first widget is the ranking one.
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)).setup().get()

        // Home's ranking widget: its writers' tab, then its "see all", open the top writers by coins.
        val tabs = { main.findViewById<TabLayout?>(R.id.tabLayout_newRank) }
        // Two tabs mark the ranking widget added at the head of the feed in startBackend.
        assertTrue("rank widget shown", waitFor { tabs()?.tabCount == 2 })
        // Tab 1 is the writers' tab, whose linkUrl names rank/author/topcoin; after it is
        // selected, see-all must open WriterTopProfitActivity.
        tapShown(tabs()!!.getTabAt(1)!!.view)
        tapShown(main.findViewById(R.id.text_view_widget_catalog_see_all)!!)
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(WriterTopProfitActivity::class.java.name, intent?.component?.className)
        val writers = Robolectric.buildActivity(WriterTopProfitActivity::class.java, intent).setup().get()
        val pager = writers.findViewById<ViewPager>(R.id.viewPager_see_all_rank)!!
        // The visible page is the shown pager child whose left edge equals the pager's scroll
        // offset; it is read as a RecyclerView.
        val list = { (0 until pager.childCount).map { pager.getChildAt(it) }.firstOrNull { it.isShown && it.left == pager.scrollX } as RecyclerView? }
        // Exactly two rows: the first writers page holds two entries and the cursor=2 page holds
        // none.
        assertTrue("two writers listed", waitFor { list()?.childCount == 2 && texts(list()!!).contains("พายุทราย") })

        // The first row lies on the alternate colour; its place and name read on it.
        val row = list()!!.getChildAt(0)
        // The row background must be a ColorDrawable for its colour to be read; 4.5 is the WCAG
        // minimum contrast ratio for normal text.
        val paint = (row.background as ColorDrawable).color
        listOf(R.id.textView_badge_new_rank_pos, R.id.textView_new_rank_title).map { row.findViewById<TextView>(it)!! }.forEach {
            assertTrue("${it.text} reads: ${contrast(paint, it.currentTextColor)}", contrast(paint, it.currentTextColor) >= 4.5)
        }
        ScreenPng.write(writers.window.decorView, "ranking-top-writers")
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // The monthly best sellers differ from the weekly ones.
            val data = File("target/novel-ranking-data")
            // Working on a copy under target keeps the edits out of stubs/backend/data; deleting
            // first drops edits left by an earlier run.
            data.deleteRecursively()
            File("stubs/backend/data").copyRecursively(data)
            val rank = File(data, "catalog-v2.example/GET/api/story/rank/type")
            // The monthly file is the weekly one with one title swapped, so the two charts differ
            // by that title alone.
            File(rank, "topcoin[period=monthly&groupId=0].json").writeText(
                File(rank, "topcoin[period=weekly&groupId=0].json").readText().replace("ราชันย์แห่งทะเลทราย", "จันทราแห่งเดือนเพ็ญ"))
            // The home feed opens with a ranking widget whose second tab links to the top writers, two of them (a second page holds none).
            val feed = File(data, "catalog-v2.example/GET/api/app/TUNWALAI_222/home/widget/inactivate/category.json")
            // The feed is parsed to a JSON tree so a widget can be added without touching the rest
            // of the file.
            val json = JsonParser.parseString(feed.readText()).asJsonObject
            val rankWidget = JsonParser.parseString("""{"widgetTypeId":12,"displayName":"อันดับยอดนิยม","linkUrl":"","tabs":[
                {"title":"นิยายขายดี","seq":1,"linkUrl":"tunwalai://rank/story/topcoin","items":[]},
                {"title":"นักเขียนยอดนิยม","seq":2,"linkUrl":"tunwalai://rank/author/topcoin?title=นักเขียนยอดนิยม","items":[]}]}""")
            // A new items array is built with the ranking widget first and the existing widgets
            // after it, so that widget leads the home feed.
            json.getAsJsonObject("data").add("items", JsonArray().apply { add(rankWidget); addAll(json.getAsJsonObject("data").getAsJsonArray("items")) })
            feed.writeText(json.toString())
            // mkdirs makes the writer directory in case the copied data has none.
            File(data, "catalog-v2.example/GET/api/writer/type/topcoin.json").apply { parentFile.mkdirs() }.writeText(
                """{"apiVersion":"1","data":{"items":[{"id":"2502","name":"พายุทราย","imageUrl":"","linkUrl":"tunwalai://profile?id=2502"},
                {"id":"2503","name":"เงาจันทร์","imageUrl":"","linkUrl":"tunwalai://profile?id=2503"}],"links":{"next":"2","prev":""}}}""")
            // This page is empty, so asking for the next page adds no rows after the first two.
            File(data, "catalog-v2.example/GET/api/writer/type/topcoin[cursor=2].json").writeText("""{"apiVersion":"1","data":{"items":[],"links":{"next":"2","prev":""}}}""")
            // The comic best sellers: one comic.
            File(rank, "topcoincomic[period=weekly&groupId=0].json").writeText(
                File(rank, "topcoin[period=weekly&groupId=0].json").readText().replace("ราชันย์แห่งทะเลทราย", "ศึกการ์ตูนทะเลทราย"))
            // The backend is started on the edited copy, not on stubs/backend/data.
            BackendStandIn.start(0, data)
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = BackendStandIn.stop()
    }
}
