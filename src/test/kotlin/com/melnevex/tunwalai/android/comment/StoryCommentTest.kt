package com.melnevex.tunwalai.android.comment

import android.app.Activity
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.tunwalai.android.AppStartTest.Companion.texts
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.activity.CommentActivity
import com.melnevex.tunwalai.android.utils.ActivityNavigate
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
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Job 28: the `tunwalai://story/comment` link opens the story's comments served by catalog-v2. */
@RunWith(RobolectricTestRunner::class)
class StoryCommentTest {

    @Before
    fun startProviders() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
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
        assertTrue(BackendStandIn.requests().any { it.path.endsWith("/api/story/51001/comments") })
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
