package com.melnevex.tunwalai.android.tunlist

import android.content.Intent
import android.view.View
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
import com.melnevex.tunwalai.android.AppStartTest.Companion.texts
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.ScreenPng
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

/** Job 37: a reader opens the Tunlist landing from home's Tunlist tab and, from its editor's pick, someone else's Tunlist. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TunListDetailTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun showsTunlistAndItsStories() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        val user = UserInfoModel(AuthorizeModel("4000370", "test-access")).apply { setIsNotBan(true) }
        Util.saveUserInfo(RuntimeEnvironment.getApplication(), user)
        // The stand-in gets a new port per test class; these API objects keep the client first built.
        MemberAPI.initOrReInit()
        CatalogV2API.initOrReInit()

        // Home's Tunlist tab opens the landing page; its editor's pick opens the Tunlist.
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)).setup().get()
        val tab = { main.findViewById<View>(R.id.btn_tunlist) }
        assertTrue("Tunlist tab shown", waitFor { (tab()?.width ?: 0) > 0 && tab()!!.height > 0 })
        tab()!!.performClick()
        val landingIntent = shadowOf(main).nextStartedActivity
        assertEquals(TunlistLandingActivity::class.java.name, landingIntent?.component?.className)
        val landing = Robolectric.buildActivity(TunlistLandingActivity::class.java, landingIntent).setup().get()
        val pick = { landing.findViewById<ViewPager2>(R.id.view_pager_editors_pick)?.let { pager ->
            (pager.getChildAt(0) as RecyclerView).children.map { it.findViewById<TextView>(R.id.text_view_tunlist_name) }
                .firstOrNull { it?.text?.toString() == "นิยายแฟนตาซีอ่านเพลิน" } } }
        assertTrue("editor's pick shown", waitFor { (pick()?.width ?: 0) > 0 && pick()!!.height > 0 })
        val more = (pick()!!.parent as View).findViewById<View>(R.id.icon_more)!!
        assertTrue("pick's more button shown", more.width > 0 && more.height > 0)
        ScreenPng.write(landing.window.decorView, "tunlist-landing")
        pick()!!.performClick()
        val intent = shadowOf(landing).nextStartedActivity
        assertEquals(TunListDetailActivity::class.java.name, intent?.component?.className)
        assertEquals("4037", intent.getStringExtra("EXTRA_TUNLIST_ID"))
        val activity = Robolectric.buildActivity(TunListDetailActivity::class.java, intent).setup().get()

        val name = activity.findViewById<TextView>(R.id.text_view_tunlist_name)!!
        assertTrue("title shown", waitFor { name.text.toString() == "นิยายแฟนตาซีอ่านเพลิน" })
        assertEquals("นักสะสมเรื่องเล่า", activity.findViewById<TextView>(R.id.text_view_owners_name)!!.text.toString())
        assertEquals("12", activity.findViewById<TextView>(R.id.text_view_like_count)!!.text.toString())
        val root = activity.window.decorView
        assertTrue("stories shown", waitFor { texts(root).contains("มังกรแห่งหุบเขาหมอก") && texts(root).contains("เวทมนตร์ใต้แสงดาว") })
        assertTrue(BackendStandIn.requests().any { it.path == "/api/tunlist/4037/stories" })
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // The landing's editor's pick section (id 1) holds the Tunlist.
            val data = File("target/tunlist-landing-data")
            data.deleteRecursively()
            File("stubs/backend/data").copyRecursively(data)
            val section = File(data, "catalog-v2.example/GET/api/tunlist-section")
            File(section, "1.json").apply { parentFile.mkdirs() }.writeText("""{"apiVersion":"1","data":{"id":1,"title":"บรรณาธิการแนะนำ"}}""")
            File(section, "1/tunlists.json").apply { parentFile.mkdirs() }.writeText(
                """{"apiVersion":"1","data":{"totalPages":1,"totalItems":1,"itemsPerPage":15,"items":[{"id":4037,"title":"นิยายแฟนตาซีอ่านเพลิน",
                "description":"รวมเรื่องที่อ่านแล้ววางไม่ลง","defaultImageUrl":"","ownerId":40371,"ownerMelnevexNumericId":4000371,
                "ownerName":"นักสะสมเรื่องเล่า","libraryCount":3,"likeCount":12,"storyCount":2,"imageUrls":[],"visibility":2,"isAllowedComment":true}]}}""")
            BackendStandIn.start(0, data)
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = BackendStandIn.stop()
    }
}
