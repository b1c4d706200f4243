/*
 * Drives the blog flow end to end in Robolectric against BackendStandIn, which the companion
 * starts once for the class and which records every request. Each screen is built from the intent
 * the one before recorded: the tapped list row gives the detail activity, and its comment bar
 * gives CommentActivity. At each step the test waits for the served text to show, then checks the
 * request that produced it.
 */
package com.melnevex.tunwalai.android.blog

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.tunwalai.android.AppStartTest.Companion.texts
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.activity.BlogDetailActivity
import com.melnevex.tunwalai.android.activity.BlogSeeAllActivity
import com.melnevex.tunwalai.android.activity.CommentActivity
import com.melnevex.tunwalai.android.dev.ezy.R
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
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Job 13: a reader opens the blog list, taps a post, reads it and its comments, and opens a comment's replies. */
@RunWith(RobolectricTestRunner::class)
class ReadBlogTest {

    /**
     * Clears the global Koin context after each test, so no test's Koin definitions carry into the
     * next one.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun listsBlogsAndOpensPost() {
        // Creates and starts the startup, Firebase and Facebook init providers before any activity
        // is built.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        val list = Robolectric.buildActivity(BlogSeeAllActivity::class.java).setup().get()
        val rows = list.findViewById<RecyclerView>(R.id.recycler_view_blog)!!
        val subject = "เปิดตัวนักเขียนหน้าใหม่ประจำเดือน"
        // Looks up the row again on each call, since rows bind only once the list's answer
        // arrives; gives null until some row's name equals the subject.
        fun row() = (0 until rows.childCount).map { rows.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.text_view_vh_blog_see_all_name)?.text == subject }
        assertTrue("blog listed", waitFor { row() != null })
        row()!!.performClick()

        // Robolectric records the tapped row's intent instead of starting it; the detail screen is
        // built from that intent below.
        val next = shadowOf(list).nextStartedActivity
        assertEquals(BlogDetailActivity::class.java.name, next.component?.className)
        assertEquals("10001", next.getStringExtra(BlogDetailActivity.KEY_REQUIRE_BLOG_DETAIL_ID_KEY))

        val detail = Robolectric.buildActivity(BlogDetailActivity::class.java, next).setup().get()
        val web = shadowOf(detail.findViewById<WebView>(R.id.web_view_blog_detail)!!)
        // The shadow's last loadDataWithBaseURL call stays null until the post's body has been
        // handed to the web view.
        assertTrue("post shown", waitFor { web.lastLoadDataWithBaseURL != null })
        // The failure message is the loaded data itself, so a wrong body shows what was loaded.
        assertTrue(web.lastLoadDataWithBaseURL.data, web.lastLoadDataWithBaseURL.data.contains("พบกับนักเขียนหน้าใหม่ที่น่าจับตามอง"))
        assertEquals(subject, detail.findViewById<Toolbar>(R.id.toolbar)!!.title)
        // Ties the shown body to a GET of the blog detail path for the same id 10001 passed in the
        // intent.
        assertTrue(BackendStandIn.requests().any { it.method == "GET" && it.path.endsWith("/app/TUNWALAI_222/blog/10001") })

        // The post's comment bar opens its comments; a comment's reply link opens its replies.
        detail.findViewById<View>(R.id.layout_comment)!!.performClick()
        val comments = shadowOf(detail).nextStartedActivity
        assertEquals(CommentActivity::class.java.name, comments.component?.className)
        val root = Robolectric.buildActivity(CommentActivity::class.java, comments).setup().get().window.decorView
        // Both expected comment texts must show in the same pass before the wait ends.
        val shown = waitFor { texts(root).let { t -> t.any { it.contains("รอติดตามนักเขียนใหม่ค่ะ") } && t.any { it.contains("บทความดีมาก") } } }
        assertTrue("comments: ${texts(root).filter { it.isNotBlank() }}", shown)
        assertTrue(BackendStandIn.requests().any { it.path.endsWith("/app/TUNWALAI_222/blog/10001/comments") })
        // Picks the bound row holding the expected comment and clicks its reply link; first throws
        // if no bound row holds it.
        root.findViewById<RecyclerView>(R.id.recycle_view_comment)!!.let { list ->
            (0 until list.childCount).map { list.getChildAt(it) }
                .first { row -> texts(row).any { it.contains("รอติดตามนักเขียนใหม่ค่ะ") } }
        }.findViewById<View>(R.id.reply_view)!!.performClick()
        // The reply is looked for in the same CommentActivity root, so replies must open inside
        // this screen rather than as a new activity.
        assertTrue("reply shown", waitFor { texts(root).any { it.contains("ขอบคุณที่ติดตามครับ") } })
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
