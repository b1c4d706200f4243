package com.melnevex.tunwalai.android.comment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.AppStartTest.Companion.texts
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.activity.ComicDetailActivity
import com.melnevex.tunwalai.android.activity.ComicReaderActivity
import com.melnevex.tunwalai.android.activity.CommentActivity
import com.melnevex.tunwalai.android.activity.MainActivity
import com.melnevex.tunwalai.android.activity.launcher.DefaultLauncherActivity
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

/** Job 28: the `tunwalai://story/comment` link opens the story's comments; a chapter's comment link opens the reader going to them. */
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
