package com.melnevex.tunwalai.android.comment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.shared.models.UserProfileModel
import com.melnevex.tunwalai.android.AppStartTest.Companion.serve
import com.melnevex.tunwalai.android.AppStartTest.Companion.tapShown
import com.melnevex.tunwalai.android.AppStartTest.Companion.texts
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.activity.BlogDetailActivity
import com.melnevex.tunwalai.android.activity.ComicDetailActivity
import com.melnevex.tunwalai.android.activity.ComicReaderActivity
import com.melnevex.tunwalai.android.activity.CommentActivity
import com.melnevex.tunwalai.android.activity.MainActivity
import com.melnevex.tunwalai.android.activity.launcher.DefaultLauncherActivity
import com.melnevex.tunwalai.android.api.CatalogV2API
import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.tunlist.detail.TunListDetailActivity
import com.melnevex.tunwalai.android.fragment.BaseCommentFragment
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.Util
import com.melnevex.tunwalai.android.ScreenPng
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** Job 28: the `tunwalai://story/comment` link opens the story's 12 comments, where a signed-in reader, with the send field on screen, comments and replies to the last one; a chapter's comment link opens the reader going to them, and (job 38) a Tunlist's comment count to its comments, the same screen; a blog's comment bar too (job 13). Each comment and reply sent is listed: a comment first, each of a blog's two pages' comments once after it, also when both pages were loaded before the send; a reply in its comment's reply count. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StoryCommentTest {

    @Before
    fun startProviders() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun commentLinkListsStoryComments() {
        signIn()
        // Twelve comments each on the story and the Tunlist (the chapter's are in the next test); the story's last has two replies, the Tunlist's none yet.
        serve("catalog-v2.example", "/api/story/51001/comments", twelve(81000, "สนุกมาก รอตอนต่อไปนะ", "ชอบฉากริมธารที่สุด") { id, text ->
            """{"id":$id,"message":"$text","datetime":"2026-01-03T09:00:00+07:00","replyCount":${if (id == 81012) 2 else 0},"commenter":{"id":"u$id","melnevexNumericId":$id,"displayName":"นักอ่าน $id"}}""" })
        serve("catalog-v2.example", "/api/tunlist/4037/comments", twelve(83000, "ลิสต์นี้ดีมาก") { id, text ->
            """{"id":$id,"commenterId":$id,"commenterMelnevexNumericId":$id,"commenterName":"นักอ่าน $id","commenterImageUrl":"","message":"$text","createdAt":"2026-01-03T09:00:00+07:00","replyCount":0}""" })
        serve("catalog-v2.example", "/api/comment/81012/replies/orderbydesc/index", """{"apiVersion":"1","data":{"totalPages":1,"totalItems":2,"items":[""" +
            (1..2).joinToString(",") { """{"id":8101$it,"commentId":81012,"replierId":9$it,"replierMelnevexNumericId":9$it,"replierName":"นักอ่าน 9$it","replierImageUrl":"","message":"เห็นด้วย $it","createdAt":"2026-01-03T10:00:00+07:00"}""" } + "]}}")
        serve("catalog-v2.example", "/api/comment/83012/replies/orderbydesc/index", """{"apiVersion":"1","data":{"totalPages":1,"totalItems":0,"items":[]}}""")
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        ActivityNavigate.instance.onOpenActivityByScheme(
            from, "tunwalai://story/comment?id=51001", null, activity = from
        )
        val next = shadowOf(from).nextStartedActivity
        assertEquals(CommentActivity::class.java.name, next.component?.className)

        val root = commentAndReplyToLast(next, "ชอบฉากริมธารที่สุด", "/story/51001/comment/submit", "/story/comment/81012/reply", "job28-comments")
        assertTrue(BackendStandIn.requests().any { it.path.endsWith("/api/story/51001/comments") })
        ScreenPng.write(root, "job28-reply")
        // Closing the replies, the comments show again and the last one's reply count, 2 before, counts the reply.
        tapShown(root.findViewById(R.id.image_view_reply_comment_close)!!)
        assertTrue("reply count 3", waitFor {
            val list = root.findViewById<RecyclerView>(R.id.recycle_view_comment)?.apply { scrollBy(0, height / 2) }
            list?.children?.any { row -> texts(row).contains("ความเห็นที่ 12") && row.findViewById<TextView>(R.id.reply_view)!!.text.toString() == "3" } == true
        })

        // Job 38: a Tunlist's comment count opens the same screen for its comments.
        MemberAPI.initOrReInit()
        CatalogV2API.initOrReInit()
        val tunlist = Robolectric.buildActivity(TunListDetailActivity::class.java, Intent(RuntimeEnvironment.getApplication(), TunListDetailActivity::class.java)
            .putExtra(TunListDetailActivity.EXTRA_TUNLIST_ID, "4037")).setup().get()
        assertTrue(waitFor { tunlist.findViewById<TextView>(R.id.text_view_tunlist_name)!!.text.toString() == "นิยายแฟนตาซีอ่านเพลิน" })
        tapShown(tunlist.findViewById(R.id.text_view_comment_count_footer)!!)
        commentAndReplyToLast(shadowOf(tunlist).nextStartedActivity, "ลิสต์นี้ดีมาก", "/tunlist/4037/comments", "/comment/83012/replies", "job38-comments")
    }

    @Test
    fun chapterCommentLinkOpensReaderOnComments() {
        signIn()
        serve("catalog-v2.example", "/api/chapter/300022/comments", twelve(82000, "ภาพป่าสวยมาก") { id, text ->
            """{"id":$id,"message":"$text","datetime":"2026-01-04T09:00:00+07:00","replyCount":0,"commenter":{"id":"u$id","melnevexNumericId":$id,"displayName":"นักอ่าน $id"}}""" })
        serve("catalog-v2.example", "/api/comment/82012/replies/orderbydesc/index", """{"apiVersion":"1","data":{"totalPages":1,"totalItems":0,"items":[]}}""")
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("tunwalai://comic/comment?id=300002&chapterid=300022"))
        val launcher = Robolectric.buildActivity(DefaultLauncherActivity::class.java, link).setup().get()
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        // Home, then the comic page, then its reader on the chapter, then the chapter's comments.
        var from: Activity = main
        for (screen in listOf(ComicDetailActivity::class.java, ComicReaderActivity::class.java)) {
            var next: Intent? = null
            assertTrue(waitFor { next = shadowOf(from).nextStartedActivity; next != null })
            assertEquals(screen.name, next!!.component?.className)
            from = Robolectric.buildActivity(screen, next).setup().get()
        }
        var comments: Intent? = null
        assertTrue(waitFor { comments = shadowOf(from).nextStartedActivity; comments != null })
        assertEquals(CommentActivity::class.java.name, comments!!.component?.className)
        assertEquals("300022", comments!!.getStringExtra("CURRENT_ID_KEY"))
        assertEquals(BaseCommentFragment.CommentType.CHAPTER, comments!!.getSerializableExtra("CURRENT_TYPE_KEY"))

        commentAndReplyToLast(comments!!, "ภาพป่าสวยมาก", "/chapter/300022/comment/submit", "/chapter/comment/82012/reply", "job28-chapter-comments")
        assertTrue(BackendStandIn.requests().any { it.path.endsWith("/api/chapter/300022/comments") })
    }

    @Test
    fun blogCommentListedAfterSend() {
        signIn()
        // Its 26 comments come 20 a page (stubs/backend/data/catalog-v1.example/GET/app/TUNWALAI_222/blog/10002).
        serve("catalog-v1.example", "/app/TUNWALAI_222/blog/10002", """{"apiVersion":"1.0","data":{"id":"10002","name":"คุยกับนักอ่าน","description":"<p>มาคุยกัน</p>","isCanComment":true,"commentCount":26,"update":"2026-12-04T10:00:00+07:00"}}""")
        val detail = Robolectric.buildActivity(BlogDetailActivity::class.java, Intent(RuntimeEnvironment.getApplication(), BlogDetailActivity::class.java)
            .putExtra(BlogDetailActivity.KEY_REQUIRE_BLOG_DETAIL_ID_KEY, "10002")).setup().get()
        assertTrue(waitFor { detail.findViewById<TextView>(R.id.text_view_comments_count)!!.text.isNotBlank() })
        tapShown(detail.findViewById(R.id.layout_comment)!!)
        // Scrolled to the end before the send, the list loads the next page: each of the 26 once.
        val comments = (1..26).map { "ความเห็นบล็อกที่ $it" }
        val root = comment(shadowOf(detail).nextStartedActivity, "ความเห็นบล็อกที่ 1", "/blog/10002/comment/submit", "job13-blog-comments") { assertEquals(comments, toEnd(it, 26)) }
        val list = root.findViewById<RecyclerView>(R.id.recycle_view_comment)!!
        assertTrue(texts(list).toString(), waitFor { texts(list).contains("ความคิดเห็น (27)") })
        // The list reloads from its first page; scrolled to the end again, it loads the next page: mine first, then each of the 26 once.
        assertEquals(listOf("อ่านเพลินมาก") + comments, toEnd(list, 27))
    }

    @Test
    fun reportToastShowsAfterLeavingComments() {
        signIn()
        serve("catalog-v2.example", "/api/story/51002/comments", twelve(84000, "ตอนนี้ดีมาก") { id, text ->
            """{"id":$id,"message":"$text","datetime":"2026-01-05T09:00:00+07:00","replyCount":0,"commenter":{"id":"u$id","melnevexNumericId":$id,"displayName":"นักอ่าน $id"}}""" })
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        ActivityNavigate.instance.onOpenActivityByScheme(from, "tunwalai://story/comment?id=51002", null, activity = from)
        val comments = Robolectric.buildActivity(CommentActivity::class.java, shadowOf(from).nextStartedActivity).setup()
        val list = comments.get().findViewById<RecyclerView>(R.id.recycle_view_comment)!!
        var row: View? = null
        assertTrue("comment shown", waitFor { row = list.children.firstOrNull { texts(it).contains("ตอนนี้ดีมาก") }; row != null })
        // Report a comment from its menu, then leave the screen before the toast's half second.
        tapShown(row!!.findViewById(R.id.image_view_report)!!)
        tapShown(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById(R.id.text_view_report)!!)
        comments.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.text_reported), ShadowToast.getTextOfLatestToast())
    }

    /** Scrolls [list] to its end, once it holds [count] comments, and gives their messages in order. */
    private fun toEnd(list: RecyclerView, count: Int): List<String> {
        val shown = sortedMapOf<Int, String>()
        waitFor {
            list.children.forEach { row -> row.findViewById<TextView>(R.id.text_view_vh_comment_message)?.let { shown[list.getChildAdapterPosition(row)] = it.text.trim().toString() } }
            val end = !list.canScrollVertically(1)
            list.scrollBy(0, list.height / 2)
            shown.size >= count && end
        }
        return shown.values.toList()
    }

    private fun signIn() = Util.saveUserInfo(RuntimeEnvironment.getApplication(), UserInfoModel(AuthorizeModel("700303", "test-access"))
        .apply { setIsNotBan(true); setIsActivate(true); userProfileModel = UserProfileModel().apply { displayName = "นักอ่าน" } })

    /**
     * Opens the comments [intent] names, 12 of them: the send field and its button lie on the screen and a comment goes
     * to [submit]; scrolling the list brings the last comment's reply control above the field, and a reply goes to [reply].
     */
    private fun commentAndReplyToLast(intent: Intent, shown: String, submit: String, reply: String, png: String): View {
        val root = comment(intent, shown, submit, png)
        val list = root.findViewById<RecyclerView>(R.id.recycle_view_comment)!!
        val footer = root.findViewById<View>(R.id.linear_comment_footer)!!
        val top = { v: View -> IntArray(2).also { v.getLocationOnScreen(it) }[1] }
        val last = { list.children.firstOrNull { row -> texts(row).any { it == "ความเห็นที่ 12" } }?.findViewById<View>(R.id.reply_view) }
        assertTrue("last comment's reply control above the field", waitFor {
            list.scrollBy(0, list.height / 2)
            last()?.let { it.isShown && top(it) + it.height <= top(footer) } == true
        })
        tapShown(last()!!)
        var replyFooter: View? = null
        assertTrue("reply box shows", waitFor { replyFooter = root.findViewById(R.id.linear_reply_comment_footer); replyFooter?.isShown == true })
        send(replyFooter!!, "ขอบคุณที่ชอบนะ", reply)
        // The stand-in lists the reply first among the comment's replies, which the app reloads.
        val replies = root.findViewById<View>(R.id.recycle_view_reply_comment)!!
        assertTrue("reply shown: ${texts(replies)}", waitFor { texts(replies).any { it.contains("ขอบคุณที่ชอบนะ") } })
        return root
    }

    /** Opens the comments [intent] names, [shown] among them, does [before] with the list, and sends one to [submit]: the list the app reloads then holds it. */
    private fun comment(intent: Intent, shown: String, submit: String, png: String, before: (RecyclerView) -> Unit = {}): View {
        val root = Robolectric.buildActivity(CommentActivity::class.java, intent).setup().get().window.decorView
        val list = root.findViewById<RecyclerView>(R.id.recycle_view_comment)!!
        assertTrue("comments: ${texts(root).filter { it.isNotBlank() }}", waitFor { texts(list).any { it.contains(shown) } })
        before(list)
        send(root.findViewById(R.id.linear_comment_footer)!!, "อ่านเพลินมาก", submit)
        // The reload keeps the list's place, so mine, first, shows scrolled up to it.
        assertTrue("comment listed: ${texts(list)}", waitFor { list.scrollBy(0, -list.height / 2); texts(list).any { it.contains("อ่านเพลินมาก") } })
        ScreenPng.write(root, png)
        return root
    }

    /** Types [text] in [footer]'s field and taps its send button, both whole on the screen; the stand-in gets it at [path]. */
    private fun send(footer: View, text: String, path: String) {
        val box = footer.findViewById<EditText>(R.id.edit_text_comment)!!
        tapShown(box)
        box.setText(text)
        tapShown(footer.findViewById(R.id.text_view_comment_send)!!)
        // The main looper stays still until the text reaches the stand-in, so the list the app
        // reloads after it is the one that then holds the text.
        fun sent() = BackendStandIn.requests().filter { it.method == "POST" && it.path.endsWith(path) && it.path.contains("/user/700303/") }
        val end = System.currentTimeMillis() + 20_000
        while (sent().isEmpty() && System.currentTimeMillis() < end) Thread.sleep(50)
        assertTrue("sent to $path: ${sent().map { it.body }}", sent().size == 1 && sent()[0].body.contains(text))
    }

    companion object {
        /** A page of 12 comments, ids [base] + 1 to 12, the first saying [firsts] and the rest "ความเห็นที่ n". */
        private fun twelve(base: Int, vararg firsts: String, item: (Int, String) -> String) =
            """{"apiVersion":"1","data":{"totalPages":1,"totalItems":12,"itemsPerPage":20,"items":[${(1..12).joinToString(",") { n ->
                item(base + n, firsts.getOrElse(n - 1) { "ความเห็นที่ $n" }) }}]}}"""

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
