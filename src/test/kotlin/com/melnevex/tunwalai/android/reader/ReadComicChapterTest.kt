package com.melnevex.tunwalai.android.reader

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.activity.ComicReaderActivity
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.StoryGsonBuilder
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
import java.io.File

/** Job 18: a comic chapter picked on the comic page opens in the comic reader with the pages the backend serves. */
@RunWith(RobolectricTestRunner::class)
class ReadComicChapterTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun chapterFromComicPageShowsServedPages() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        val user = UserInfoModel(AuthorizeModel("700302", "test-access")).apply { setIsNotBan(true) }
        Util.saveUserInfo(RuntimeEnvironment.getApplication(), user)

        // As ComicDetailActivity does: the loaded story is kept in <id>.ob, then a chapter click opens the reader.
        val page = Robolectric.buildActivity(Activity::class.java).setup().get()
        val story = StoryGsonBuilder().create().fromJson(STORY, StoryDetailModel::class.java)
        File(page.filesDir, "${story.id}.ob").writeText(StoryGsonBuilder().create().toJson(story))
        ActivityNavigate.getInstance().onOpenComicReaderActivity(page, 8, story, "300022", showAllChapter = true)
        val intent = shadowOf(page).nextStartedActivity
        assertEquals(ComicReaderActivity::class.java.name, intent.component?.className)

        val reader = Robolectric.buildActivity(ComicReaderActivity::class.java, intent).setup().get()
        // Each chapter page has its own picture list; the neighbouring chapter's page may be there too.
        val pages = { pictureLists(reader.window.decorView).map { it.adapter?.itemCount ?: 0 } }
        assertTrue("served pages shown, had ${pages()}", waitFor { 3 in pages() })
        val request = BackendStandIn.requests().single { it.path.endsWith("/chapter/300022/detail") }
        assertTrue(request.path, request.path.contains("/user/700302/"))
    }

    private fun pictureLists(view: View): List<RecyclerView> = when {
        view is RecyclerView && view.id == R.id.recycle_view -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { pictureLists(view.getChildAt(it)) }
        else -> emptyList()
    }

    companion object {
        private const val STORY = """{"id":"300002","subject":"ป่าต้องห้าม","numChapter":2,"isComic":true,
            "writer":{"displayName":"นักวาดสาม"},
            "listChaptersModel":{"items":[{"id":"300021","name":"ตอนที่ 1","contentType":"comic"},
                                          {"id":"300022","name":"ตอนที่ 2 ป่าต้องห้าม","contentType":"comic"}]}}"""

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
