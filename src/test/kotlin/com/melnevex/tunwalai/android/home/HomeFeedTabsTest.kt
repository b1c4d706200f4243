/*
 * Checks MainActivity's home screen and several home widget adapters and view holders under native
 * graphics. eachTabShowsItsOwnFeed signs user 700818 in, launches MainActivity and finds
 * HomeFragment through nested fragment managers. It waits for the novel feed, measures cards in
 * horizontal lists, taps the comic and e-book buttons and checks which feed paths were requested.
 * The other tests build adapters or holders directly in a themed context or a bare activity. They
 * check that one synopsis story gives one row, and that a reused e-book holder shows the sale
 * price after a row with no price. They also check that widgets without tabs or links bind and
 * ignore a tap.
 */
package com.melnevex.tunwalai.android.home

import android.content.Intent
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.CategorySubWidgetModel
import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.shared.models.NewRankTabsModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.shared.models.ebook.FlashSaleInfoResponse
import com.melnevex.shared.models.ebook.PriceTierInfo
import com.melnevex.tunwalai.android.AppStartTest.Companion.texts
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.section.SectionSeeAllTest
import com.melnevex.tunwalai.android.ScreenPng
import com.melnevex.tunwalai.android.activity.MainActivity
import com.melnevex.tunwalai.android.databinding.VhHomeHorTabsBinding
import com.melnevex.tunwalai.android.databinding.VhWidgetRankViewPagerBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.fragment.HomeFragment
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.SynopIndicatorVerticalItemAdapter
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.SynopVerticalItemAdapter
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.ebooksynopsis.EbookSynopHorizontalItemAdapter
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.ebooksynopsis.EbookSynopIndicatorHorizontalItemAdapter
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.ebooksynopsis.EbookSynopIndicatorVerticalItemAdapter
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.ebooksynopsis.EbookSynopVerticalItemAdapter
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogHorizontalTabViewHolder
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogRankPagerViewHolder
import com.melnevex.tunwalai.android.utils.Util
import org.greenrobot.eventbus.EventBus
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
import java.time.LocalDateTime
import java.time.ZoneOffset

/** Job 8: a signed-in reader's home opens on the Novel tab, its "For You" row offers "add to library"; the Comic and E-book tabs load their own feeds. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeFeedTabsTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun eachTabShowsItsOwnFeed() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        val app = RuntimeEnvironment.getApplication()
        Util.saveUserInfo(app, UserInfoModel(AuthorizeModel("700818", "test-access")).apply { setIsNotBan(true) })
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()

        // homeFragment is looked up again on every poll, so a fragment or view that appears later
        // is still found; the result is true once any text contains the wanted string.
        fun shows(text: String): Boolean = waitFor {
            homeFragment(main.supportFragmentManager)?.view?.let { texts(it).any { t -> t.contains(text) } } == true
        }
        // Compares the whole path, so only the exact feed endpoint counts.
        fun requested(feed: String) = BackendStandIn.requests().any { it.path == "/api/app/TUNWALAI_222/feed/$feed" }
        assertTrue("novel feed shown", shows("นิยายยอดนิยม"))
        assertTrue(requested("novel"))
        // A widget's stories stand side by side as cards, each narrower than the screen.
        val width = main.window.decorView.width
        // Searches afresh each call and gives null when no row of a horizontal list shows the
        // title.
        fun card(title: String): View? = homeFragment(main.supportFragmentManager)?.view?.let { cardOf(it, title) }
        // A card's width stays 0 until layout has run, so the wait is for a non-zero width.
        assertTrue("cards laid out", waitFor { (card("รักนี้ที่ท่าเรือ")?.width ?: 0) > 0 })
        val first = card("ดาบแห่งสายลม")!!
        val second = card("รักนี้ที่ท่าเรือ")!!
        assertTrue("card measures", first.width > 0 && first.height > 0)
        // Narrower than half the width means at least two cards fit across the screen.
        assertTrue("card narrower than the screen", first.width < width / 2)
        // Gives [x, y] on screen; the next check needs the second card to start at or past the
        // first's right edge and at the same top.
        val at = { v: View -> IntArray(2).also { v.getLocationOnScreen(it) } }
        assertTrue("second card beside the first", at(second)[0] >= at(first)[0] + first.width && at(second)[1] == at(first)[1])
        // The "For You" row's cards stand side by side too, each with its add button's word.
        assertTrue("recommendations laid out", waitFor { (card("สายลมปลายฝน")?.width ?: 0) > 0 })
        val forYou = card("เพลงรักใต้แสงจันทร์")!!
        // in 1 until width / 2 needs a laid-out card narrower than half the screen: on a 1080-wide
        // screen that is 1 to 539.
        assertTrue("recommend card narrower than the screen", forYou.width in 1 until width / 2)
        assertTrue("next recommendation beside it", at(card("สายลมปลายฝน")!!)[0] >= at(forYou)[0] + forYou.width)
        assertEquals("เพิ่มลงคลัง", forYou.findViewById<TextView>(R.id.tv_add_to_lib)!!.text.toString())
        ScreenPng.write(main.window.decorView, "home-novel-feed")

        val home = homeFragment(main.supportFragmentManager)!!.requireView()
        // The search word stands clear of its icon.
        val search = home.findViewById<View>(R.id.text_view_tool_bar_search)!!
        // The search text must have width and start at or right of the icon's right edge; left and
        // right are both measured within each view's parent.
        assertTrue("search word after the icon", search.width > 0 && search.left >= home.findViewById<View>(R.id.image_view_tool_bar_search)!!.right)
        home.findViewById<View>(R.id.btn_comic)!!.performClick()
        assertTrue("comic feed shown", shows("แมวส้มผู้พิทักษ์"))
        assertTrue(requested("comic"))

        home.findViewById<View>(R.id.btn_ebook)!!.performClick()
        assertTrue("e-book feed shown", shows("ดาบแห่งสายลม เล่ม 1"))
        assertTrue(requested("ebook"))
        // None of the three tabs may request the feed/home path.
        assertTrue("the home feed is not asked for these tabs", !requested("home"))
    }

    @Test
    fun synopsisWidgetOfOneStoryShowsOneRow() {
        // A themed wrapper lets the adapters' layouts resolve AppTheme attributes without an
        // activity.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val story = CategorySubWidgetModel(id = "9001", name = "ดาบแห่งสายลม")
        // The four synopsis adapters, two of them e-book adapters built with null.
        listOf<ListAdapter<CategorySubWidgetModel, *>>(SynopVerticalItemAdapter(), SynopIndicatorVerticalItemAdapter(),
            EbookSynopVerticalItemAdapter(null), EbookSynopIndicatorVerticalItemAdapter(null)).forEach { adapter ->
            val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context); this.adapter = adapter }
            adapter.submitList(listOf(story))
            // Measuring and laying out at 1080 by 1920 makes the RecyclerView create its children;
            // one story must give exactly one child, and the adapter's class name in the message
            // shows which one failed.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            assertEquals(adapter.javaClass.simpleName, 1, list.childCount)
        }
    }

    @Test
    fun flashSaleRowShowsPromotionPriceAfterPricelessRow() {
        // The sale's start is one hour before now in UTC, cut to whole seconds and written as an
        // ISO local date-time string.
        val start = LocalDateTime.now(ZoneOffset.UTC).minusHours(1).withNano(0).toString()
        val onSale = CategorySubWidgetModel(id = "9002", fullPrice = PriceTierInfo(2, 99.0, null, null),
            flashSale = FlashSaleInfoResponse(start, 3, PriceTierInfo(1, 59.0, null, null)))
        // The row without prices comes first, so the holder reused for the sale row has to turn
        // its price view back on.
        val items = listOf(CategorySubWidgetModel(id = "9001"), onSale)
        assertTrue("vertical", priceShownWhenReused(EbookSynopVerticalItemAdapter(null), items))
        assertTrue("horizontal", priceShownWhenReused(EbookSynopHorizontalItemAdapter(null), items))
        assertTrue("indicator vertical", priceShownWhenReused(EbookSynopIndicatorVerticalItemAdapter(null), items))
        assertTrue("indicator horizontal", priceShownWhenReused(EbookSynopIndicatorHorizontalItemAdapter(null), items))
    }

    /** Binds one holder to [items] in turn, as a recycled row is, and tells whether the last shows its price. */
    private fun <VH : RecyclerView.ViewHolder> priceShownWhenReused(adapter: ListAdapter<CategorySubWidgetModel, VH>, items: List<CategorySubWidgetModel>): Boolean {
        val parent = FrameLayout(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
        adapter.submitList(items)
        // One holder of view type 0 serves every item, as a recycled row would.
        val holder = adapter.createViewHolder(parent, 0)
        // Binding each index in order leaves the holder bound to the last item, the sale row.
        items.indices.forEach { adapter.bindViewHolder(holder, it) }
        // Unregisters the holder from the default EventBus if binding registered it, so it does
        // not stay registered after the check.
        EventBus.getDefault().takeIf { it.isRegistered(holder) }?.unregister(holder)
        // Only VISIBLE counts; INVISIBLE and GONE both give false.
        return holder.itemView.findViewById<View>(R.id.text_view_price)!!.visibility == View.VISIBLE
    }

    @Test
    fun horizontalTabWidgetWithoutTabsBinds() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Inflated with a null parent and false, so the holder is tested without any RecyclerView.
        val holder = CatalogHorizontalTabViewHolder(VhHomeHorTabsBinding.inflate(host.layoutInflater, null, false))
        // An empty horizontalTabs list is given; the test needs bind to complete and still set the
        // title.
        holder.bind(CategoryWidgetModel(widgetTypeId = 13, displayName = "แนะนำ", horizontalTabs = arrayListOf()))
        assertEquals("แนะนำ", holder.binding.textViewWidgetCatalogTitle.text.toString())
    }

    @Test
    fun rankSeeAllWithoutLinksDoesNothing() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val holder = CatalogRankPagerViewHolder(VhWidgetRankViewPagerBinding.inflate(host.layoutInflater, null, false))
        // linkUrl is empty and the one tab has only a title, so the see-all link has no target to
        // open.
        holder.bind(CategoryWidgetModel(widgetTypeId = 12, displayName = "อันดับ", linkUrl = "", tabs = arrayListOf(NewRankTabsModel(title = "ยอดนิยม"))))
        holder.binding.textViewWidgetCatalogSeeAll.performClick()
        // nextStartedActivity is null when the host started nothing.
        assertEquals(null, shadowOf(host).nextStartedActivity)
    }

    /** The card (a row of a horizontal widget list) that shows [title]. */
    private fun cardOf(view: View, title: String): View? {
        // Only rows of a horizontal LinearLayoutManager count as cards; a vertical list falls
        // through and its rows are searched into instead.
        if (view is RecyclerView && (view.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL) {
            // Takes the first direct child whose texts include the title exactly.
            view.children.firstOrNull { texts(it).contains(title) }?.let { return it }
        }
        // Searches depth first, and the first match found ends the search.
        if (view is ViewGroup) view.children.forEach { child -> cardOf(child, title)?.let { return it } }
        return null
    }

    /**
     * Checks each fragment before its children, depth first, and returns the first HomeFragment
     * that has a view; one without a view is passed over in favour of its children.
     */
    private fun homeFragment(fm: FragmentManager): HomeFragment? =
        fm.fragments.firstNotNullOfOrNull { f -> (f as? HomeFragment)?.takeIf { it.view != null } ?: homeFragment(f.childFragmentManager) }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // The novel feed's second widget is the reader's "For You" row.
            val data = File("target/home-feed-tabs-data")
            data.deleteRecursively()
            // Tests edit this copy only, so stubs/backend/data itself stays unchanged for other
            // test classes.
            File("stubs/backend/data").copyRecursively(data)
            SectionSeeAllTest.addRecommendWidget(data)
            // A template for String.format: %d takes the story ID and %s takes its name.
            val story = """{"id":%d,"imageUrl":"","name":"%s","groupId":3,"categoryName":"แฟนตาซี","totalStoryNumChapter":10,
                "writer":{"id":501,"melnevexNumericId":501,"displayName":"ลมเหนือ"},"isEnd":false,"isNovel":true,"isComic":false}"""
            // mkdirs makes sure the folder for this path exists; the file sits under user 700818,
            // the user that eachTabShowsItsOwnFeed signs in as.
            File(data, "reader-access.example/GET/app/TUNWALAI_222/user/700818/story-recommendation.json").apply { parentFile.mkdirs() }.writeText(
                """{"apiVersion":"1","data":{"items":[${story.format(9101, "เพลงรักใต้แสงจันทร์")},${story.format(9102, "สายลมปลายฝน")}],"links":{"prev":"","next":""}}}""")
            BackendStandIn.start(0, data)
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = BackendStandIn.stop()
    }
}
