/*
 * Tests the "see all" routes from home against BackendStandIn. A section link opens
 * SectionSeeAllActivity, and the recommendation widget's link opens RecommendHomeActivity. Each
 * flow takes the intent a first activity started, builds the next activity from it, and then
 * checks its text, its layout and the logged requests. startBackend serves a copy of the stub data
 * in which the novel feed gains a recommendation widget and member 700091 gets one page of two
 * recommended stories. One test drives CatalogRecommendAdapter directly and uses no server.
 */
package com.melnevex.tunwalai.android.section

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.AppStartTest.Companion.texts
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.ScreenPng
import com.melnevex.tunwalai.android.activity.MainActivity
import com.melnevex.tunwalai.android.activity.RecommendHomeActivity
import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.section.SectionSeeAllActivity
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.CatalogRecommendAdapter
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

/** Job 9: a home widget's "see all" link opens the section list filled from the backend; the recommendation widget's opens the reader's recommendations. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SectionSeeAllTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun seeAllLinkOpensSectionList() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // As the home feed's widget header passes its link and display name.
        ActivityNavigate.getInstance().onOpenActivityByScheme(host, "tunwalai://section/home/story?id=20001", "นิยายมาแรง")
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(SectionSeeAllActivity::class.java.name, intent?.component?.className)

        val activity = Robolectric.buildActivity(SectionSeeAllActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        assertTrue("section story shown", waitFor { texts(root).contains("จันทราเหนือหุบเขา") })
        assertEquals("นิยายมาแรง", activity.findViewById<Toolbar>(R.id.toolbar)!!.title)
        // single requires exactly one logged request with "/type/" in its path.
        val request = BackendStandIn.requests().single { it.path.contains("/type/") }
        // The link's home/story becomes a request under the app's home/type/story path, with the
        // id passed as sectionId.
        assertEquals("/api/app/TUNWALAI_222/home/type/story", request.path)
        assertTrue(request.query, request.query.contains("sectionId=20001"))
    }

    @Test
    fun recommendSeeAllOpensFullWidthRecommendList() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        val app = RuntimeEnvironment.getApplication()
        Util.saveUserInfo(app, UserInfoModel(AuthorizeModel("700091", "test-access")).apply { setIsNotBan(true) })
        // Rebuilt after the reader is saved, so member requests reach this class's server and
        // carry this reader.
        MemberAPI.initOrReInit()
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()

        // The signed-in home's recommendation widget links to the whole list.
        val seeAll = { main.findViewById<View>(R.id.textView_recommend_see_all) }
        // Waits for both the link and the first recommended title, so the recommendation request
        // has been answered before the click.
        assertTrue("recommendations shown", waitFor { seeAll() != null && texts(main.window.decorView).contains("เพลงรักใต้แสงจันทร์") })
        seeAll()!!.performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(RecommendHomeActivity::class.java.name, intent?.component?.className)

        val activity = Robolectric.buildActivity(RecommendHomeActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view_recommend)!!
        assertTrue("recommended stories listed", waitFor { texts(list).contains("สายลมปลายฝน") })
        // Compares with the decor view's width, so the list must fill the whole screen width.
        assertEquals("the list spans the screen", activity.window.decorView.width, list.width)
        // getChildAt(0) is the first attached row, the first recommended story.
        assertEquals("เพิ่มลงคลัง", list.getChildAt(0).findViewById<TextView>(R.id.tv_add_to_lib)!!.text.toString())
        ScreenPng.write(activity.window.decorView, "recommend-list")
        // any, not single: the path only has to have been requested at least once.
        assertTrue(BackendStandIn.requests().any { it.path.endsWith("/user/700091/story-recommendation") })
    }

    @Test
    fun recommendListAsksForItsLastPageOnce() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        val app = RuntimeEnvironment.getApplication()
        Util.saveUserInfo(app, UserInfoModel(AuthorizeModel("700091", "test-access")).apply { setIsNotBan(true) })
        MemberAPI.initOrReInit()
        // Opened directly, without going through home.
        val activity = Robolectric.buildActivity(RecommendHomeActivity::class.java, Intent(app, RecommendHomeActivity::class.java)).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view_recommend)!!
        assertTrue("recommended stories listed", waitFor { texts(list).contains("สายลมปลายฝน") })
        // The only page has an empty next cursor, so no further page is asked for.
        repeat(40) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        // 2 is the number of stories in the single page written in startBackend.
        assertEquals(2, list.adapter!!.itemCount)
    }

    @Test
    fun catalogRecommendSeeAllRunsItsCallback() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        var opened = false
        // The flag records that the see-more callback ran; no activity is started.
        val adapter = CatalogRecommendAdapter(null, null).apply { setOnNovelRecommendSeeMoreCallback { opened = true } }
        // The holder is created with a plain FrameLayout as parent and bound at position 0 without
        // any RecyclerView.
        val holder = adapter.onCreateViewHolder(FrameLayout(host), 0)
        adapter.onBindViewHolder(holder, 0)
        holder.binding.textViewRecommendSeeAll.performClick()
        assertTrue("see all opens the recommendations", opened)
    }

    companion object {
        /**
         * Template for one story, filled by String.format with an id for %d and a title for %s.
         */
        private const val STORY = """{"id":%d,"imageUrl":"","name":"%s","groupId":3,"categoryName":"แฟนตาซี","isNew":false,
            "totalStoryNumChapter":10,"update":"2026-12-01T10:00:00","statistics":{"totalView":100,"totalLike":5,"totalComment":1},
            "writer":{"id":501,"melnevexNumericId":501,"displayName":"ลมเหนือ"},"isMatureContent":false,"isGoldMedalStory":false,
            "isEnd":false,"isCoin":false,"isKey":false,"isKeyCountDown":false,"maxEarlyAccessEnd":"","discountAmount":0.0,
            "isNovel":true,"isChat":false,"isFavorite":false,"isComic":false}"""

        /** Puts the recommendation ("For You") widget second in the novel feed of the stand-in's [data]. */
        fun addRecommendWidget(data: File) {
            // The novel feed file in the copied data, which is rewritten in place.
            val feed = File(data, "catalog-v2.example/GET/api/app/TUNWALAI_222/feed/novel.json")
            val json = JsonParser.parseString(feed.readText()).asJsonObject
            val widgets = json.getAsJsonObject("data").getAsJsonArray("items")
            val recommend = JsonParser.parseString("""{"widgetTypeId":43,"displayName":"แนะนำสำหรับคุณ","linkUrl":"","items":[]}""")
            // Rebuilds the items as the first widget, then the new one, then the rest. For
            // example, [A, B, C] becomes [A, R, B, C]. The feed must have at least one widget,
            // because widgets[0] is read.
            json.getAsJsonObject("data").add("items", JsonArray().apply { add(widgets[0]); add(recommend); (1 until widgets.size()).forEach { add(widgets[it]) } })
            feed.writeText(json.toString())
        }

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // The novel feed gets a recommendation widget; the stand-in serves the signed-in reader's recommendations.
            val data = File("target/section-see-all-data")
            data.deleteRecursively()
            File("stubs/backend/data").copyRecursively(data)
            addRecommendWidget(data)
            // mkdirs creates the member's directory, in case the copied data has none.
            File(data, "reader-access.example/GET/app/TUNWALAI_222/user/700091/story-recommendation.json").apply { parentFile.mkdirs() }.writeText(
                """{"apiVersion":"1","data":{"items":[${STORY.format(9101, "เพลงรักใต้แสงจันทร์")},${STORY.format(9102, "สายลมปลายฝน")}],"links":{"prev":"","next":""}}}""")
            BackendStandIn.start(0, data)
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = BackendStandIn.stop()
    }
}
