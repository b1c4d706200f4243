package com.melnevex.tunwalai.android.comment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.AppStartTest.Companion.serve
import com.melnevex.tunwalai.android.AppStartTest.Companion.tapShown
import com.melnevex.tunwalai.android.AppStartTest.Companion.texts
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.activity.ComicDetailActivity
import com.melnevex.tunwalai.android.activity.ComicReaderActivity
import com.melnevex.tunwalai.android.activity.CommentActivity
import com.melnevex.tunwalai.android.activity.MainActivity
import com.melnevex.tunwalai.android.activity.launcher.DefaultLauncherActivity
import com.melnevex.tunwalai.android.dev.ezy.R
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
import java.io.File

/** Job 28: the `tunwalai://story/comment` link opens the story's comments, where a signed-in reader sends a first reply to a comment; a chapter's comment link opens the reader going to them. */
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
        Util.saveUserInfo(RuntimeEnvironment.getApplication(), UserInfoModel(AuthorizeModel("700303", "test-access")).apply { setIsNotBan(true); setIsActivate(true) })
        // The comment without replies has an empty reply list.
        serve("catalog-v2.example", REPLIES, """{"apiVersion":"1","data":{"totalPages":1,"totalItems":0,"items":[]}}""")
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        ActivityNavigate.instance.onOpenActivityByScheme(
            from, "tunwalai://story/comment?id=51001", null, activity = from
        )
        val next = shadowOf(from).nextStartedActivity
        assertEquals(CommentActivity::class.java.name, next.component?.className)

        val screen = Robolectric.buildActivity(CommentActivity::class.java, next).setup().get()
        val root = screen.window.decorView
        val shown = waitFor {
            texts(root).let { t ->
                t.any { it.contains("สนุกมาก รอตอนต่อไปนะ") } && t.any { it.contains("ชอบฉากริมธารที่สุด") }
            }
        }
        assertTrue("comment screen shows: ${texts(root).filter { it.isNotBlank() }}", shown)
        ScreenPng.write(root, "job28-comments")
        assertTrue(BackendStandIn.requests().any { it.path.endsWith("/api/story/51001/comments") })

        // Every comment shows its reply control; the one with no replies takes a first reply.
        val list = root.findViewById<RecyclerView>(R.id.recycle_view_comment)!!
        val rows = (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<View>(R.id.reply_view) != null }
        assertEquals(2, rows.size)
        rows.forEach { row -> row.findViewById<View>(R.id.reply_view)!!.let { assertTrue("reply control shows", it.isShown && it.width > 0 && it.height > 0) } }
        tapShown(rows.first { row -> texts(row).any { it.contains("สนุกมาก รอตอนต่อไปนะ") } }.findViewById(R.id.reply_view)!!)
        var footer: View? = null
        assertTrue("reply box shows", waitFor { footer = root.findViewById(R.id.linear_reply_comment_footer); footer?.isShown == true })
        val box = footer!!.findViewById<EditText>(R.id.edit_text_comment)!!
        tapShown(box)
        box.setText("ขอบคุณที่ชอบนะ")
        tapShown(footer!!.findViewById(R.id.text_view_comment_send)!!)
        // The main looper stays still until the reply reaches the stand-in, so the list the app
        // reloads after it is the one that then holds the reply.
        fun sent() = BackendStandIn.requests().filter { it.method == "POST" && it.path.endsWith("/story/comment/81001/reply") }
        val end = System.currentTimeMillis() + 20_000
        while (sent().isEmpty() && System.currentTimeMillis() < end) Thread.sleep(50)
        assertEquals(1, sent().size)
        assertTrue(sent()[0].body, sent()[0].path.contains("/user/700303/") && sent()[0].body.contains("ขอบคุณที่ชอบนะ"))
        serve("catalog-v2.example", REPLIES, """{"apiVersion":"1","data":{"totalPages":1,"totalItems":1,"items":[{"id":91001,"commentId":81001,
            "replierId":700303,"replierMelnevexNumericId":700303,"replierName":"นักอ่าน","replierImageUrl":"","message":"ขอบคุณที่ชอบนะ",
            "createdAt":"2026-12-15T10:00:00+07:00"}]}}""")
        val replies = root.findViewById<View>(R.id.recycle_view_reply_comment)!!
        assertTrue("reply shown: ${texts(replies)}", waitFor { texts(replies).any { it.contains("ขอบคุณที่ชอบนะ") } })
        ScreenPng.write(root, "job28-reply")
    }

    @Test
    fun chapterCommentLinkOpensReaderOnComments() {
        Util.saveUserInfo(RuntimeEnvironment.getApplication(), UserInfoModel(AuthorizeModel("700303", "test-access")).apply { setIsNotBan(true); setIsActivate(true) })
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

        val root = Robolectric.buildActivity(CommentActivity::class.java, comments).setup().get().window.decorView
        assertTrue("chapter comments: ${texts(root).filter { it.isNotBlank() }}", waitFor { texts(root).any { it.contains("ภาพป่าสวยมาก") } })
        assertTrue(BackendStandIn.requests().any { it.path.endsWith("/api/chapter/300022/comments") })
    }

    companion object {
        private const val REPLIES = "/api/comment/81001/replies/orderbydesc/index"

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
