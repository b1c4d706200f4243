/*
 * Checks the comic tab of the writer's works, where the backend's comic list for user 600021 is
 * combined with a chapter draft kept in the local ComicDatabase. Before the class runs, the stub
 * data directory is copied to a fresh folder and a comics response for that user is written into
 * it, leaving the shared directory untouched. The test stores the draft, opens MainActivity on the
 * writer tab, and clicks the comic tab. It then waits for both titles and a line ending in the
 * draft count, and checks the user id in the comics request.
 */
package com.melnevex.tunwalai.android.writer

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.AppStartTest.Companion.texts
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.activity.MainActivity
import com.melnevex.tunwalai.android.database.ComicDatabase
import com.melnevex.tunwalai.android.database.model.ComicChapterEntity
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.utils.Util
import com.melnevex.tunwalai.android.widget.TunwalaiNavigationView
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import kotlin.concurrent.thread

/** A writer opens the comic tab of My works: the two comics the backend lists, one with its local draft counted. */
@RunWith(RobolectricTestRunner::class)
class MyComicWorksTest {

    /**
     * Stops Koin after the test, so later test classes start with no context.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun comicTabListsMyComicsWithLocalDrafts() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        val app = RuntimeEnvironment.getApplication()
        Util.saveUserInfo(app, UserInfoModel(AuthorizeModel("600021", "test-access")).apply { setIsNotBan(true) })
        // A chapter draft the editor kept on this device for the first comic.
        thread {
            // 61001 is the first comic's storyId in COMICS, so it is the value that ties this
            // draft to that comic.
            ComicDatabase.getDatabase(app).comicDao().insertComicChapterData(
                ComicChapterEntity("1765700000000", "61001", "ร่างตอนใหม่", "", 0, false, 0, null, null, null,
                    emptyList(), false, emptyList())
            )
        }.join()

        val intent = Intent(app, MainActivity::class.java)
            .putExtra(MainActivity.KEY_TARGET_TAB, TunwalaiNavigationView.Tab.WRITER_STORY())
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val comicTab = app.getString(R.string.text_tab_my_comic_story)
        // The tab label appears only after the writer tab's fragments are laid out, so it is
        // polled for.
        assertTrue("comic tab shown", waitFor { find(activity.window.decorView, comicTab) != null })
        // find returns the label's parent, so the click goes to the tab's container rather than
        // the TextView.
        find(activity.window.decorView, comicTab)!!.performClick()

        // The draft-count string is formatted with "1" and matched with endsWith, so a line with
        // other text before the count still matches.
        val draft = app.getString(R.string.text_my_comic_story_item_draft_count, "1")
        val shown = waitFor {
            texts(activity.window.decorView).let { it.containsAll(listOf("การ์ตูนเล่มหนึ่ง", "การ์ตูนเล่มสอง")) && it.any { t -> t.endsWith(draft) } }
        }
        assertTrue("my comics listed with the draft count: ${texts(activity.window.decorView)}", shown)
        // The comics request must carry the signed-in user's id in its path.
        val request = BackendStandIn.requests().first { it.path.endsWith("/comics") }
        assertTrue(request.path, request.path.contains("/user/600021/"))
    }

    /**
     * Depth-first search. On a TextView whose whole text equals text, it returns the parent, or
     * the TextView itself if the parent is not a View; otherwise it searches children in order.
     */
    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view.parent as? View ?: view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    companion object {
        /**
         * The placeholders take storyId, title, one digit appended after a fixed 0 in updatedAt,
         * and chapterCount. For example, format(61001, title, 5, 2) gives day 05 and chapterCount
         * 2. Only 1 to 9 fit the day slot.
         */
        private const val COMIC = """{"storyId":%d,"title":"%s","imageUrl":"","isEnd":false,"updatedAt":"2026-12-0%dT10:00:00",
            "chapterCount":%d,"status":1,"isClosingPurchase":false,"lastestPromoteDate":"","groupId":1,"tags":"",
            "packageDiscount":0,"hasImport":false,"warningWords":[],"hasPintoEbook":false,"exclusiveType":"0"}"""
        /**
         * The first comic has day 5 and 2 chapters; the second has day 1 and 0 chapters.
         * links.isEnd true and total 2 make this the only page.
         */
        private val COMICS = """{"apiVersion":"1","data":{"items":[${COMIC.format(61001, "การ์ตูนเล่มหนึ่ง", 5, 2)},
            ${COMIC.format(61002, "การ์ตูนเล่มสอง", 1, 0)}],"links":{"isEnd":true,"next":"","prev":"","total":2}}}"""

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // The folder is deleted first, so files from an earlier run cannot remain in the copy.
            val data = File("target/my-comic-works-data")
            data.deleteRecursively()
            File("stubs/backend/data").copyRecursively(data)
            // The file is placed by host, method and request path, for GET .../user/600021/comics.
            // parentFile.mkdirs() creates the missing folders before writing.
            File(data, "writer.api.example/GET/app/TUNWALAI_222/user/600021/comics.json")
                .apply { parentFile.mkdirs() }.writeText(COMICS)
            // Serves the copied folder, so the added comics file is visible only to this class.
            BackendStandIn.start(0, data)
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = BackendStandIn.stop()
    }
}
