package com.melnevex.tunwalai.android.story

import android.app.Activity
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.tunwalai.android.AppStartTest.Companion.texts
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.activity.StoryDetailActivityV3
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

/** Job 15: the `tunwalai://story` link opens the story page filled from catalog-v2. */
@RunWith(RobolectricTestRunner::class)
class StoryDetailTest {

    @Before
    fun startProviders() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun storyLinkOpensStoryPageWithTitleAndChapters() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        ActivityNavigate.instance.onOpenActivityByScheme(from, "tunwalai://story?id=51001", null)
        val next = shadowOf(from).nextStartedActivity
        assertEquals(StoryDetailActivityV3::class.java.name, next.component?.className)

        val story = Robolectric.buildActivity(StoryDetailActivityV3::class.java, next).setup().get()
        val root = story.window.decorView
        val shown = waitFor {
            texts(root).let { t ->
                t.any { it.contains("เงาจันทร์ริมธาร") } && t.any { it.contains("ตอนทั้งหมด (2)") }
            }
        }
        assertTrue("story page shows: ${texts(root).filter { it.isNotBlank() }}", shown)
        assertTrue(BackendStandIn.requests().any { it.path.endsWith("/api/story/51001/chapters/orderbydesc/index/top") })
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
