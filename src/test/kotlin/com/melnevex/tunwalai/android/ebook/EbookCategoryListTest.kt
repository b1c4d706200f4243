/*
 * Drives e-book category deep links through ActivityNavigate, checks which screen each link
 * starts, then builds that screen and checks what it shows and what it asked BackendStandIn for. A
 * bare host Activity receives the link, and its next started intent is checked for the expected
 * class. That same intent then builds the real screen. Before each test, the category list read
 * from the stub data is saved through SharePrefUtil, because the tests expect a listed category
 * and an unlisted one to open different screens. BackendStandIn runs once for the whole class, and
 * Koin is stopped after each test so the next build can start it again.
 */
package com.melnevex.tunwalai.android.ebook

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.tunwalai.android.AppStartTest.Companion.texts
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.activity.EBookCategoryActivity
import com.melnevex.tunwalai.android.activity.EbookAllListActivity
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import com.google.gson.Gson
import com.melnevex.shared.models.category.CoreCategoryMain
import com.melnevex.tunwalai.android.utils.SharePrefUtil
import org.robolectric.RuntimeEnvironment
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Jobs 10 and 14: an e-book category link opens the category's rankings, or its full list when the category is not a listed one. */
@RunWith(RobolectricTestRunner::class)
class EbookCategoryListTest {

    @Before
    fun startProviders() {
        // The providers are set up before any screen is built, so the libraries they start are
        // ready when the activities are created.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        // As the start does: the category list from catalog-v2's /api/categories is kept for links.
        val categories = File("stubs/backend/data/catalog-v2.example/GET/api/categories.json").readText()
        // The JSON is parsed into CoreCategoryMain with Gson and saved before any link is opened.
        SharePrefUtil.setCategoryList(RuntimeEnvironment.getApplication(), Gson().fromJson(categories, CoreCategoryMain::class.java))
    }

    @After
    fun tearDown() = stopKoin()

    /**
     * Opens the link from a plain host Activity and asserts that the started intent targets T. It
     * then creates, starts and resumes T with that same intent, so the screen gets the link's
     * extras as a real launch would. If nothing was started, the null intent gives a null class
     * name and the assertion fails before anything is built.
     */
    private inline fun <reified T : AppCompatActivity> open(link: String): T {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ActivityNavigate.getInstance().onOpenActivityByScheme(host, link, null)
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(T::class.java.name, intent?.component?.className)
        return Robolectric.buildActivity(T::class.java, intent).setup().get()
    }

    @Test
    fun categoryLinkListsItsEbooks() {
        val list = open<EbookAllListActivity>("tunwalai://ebookcategory?id=77")
        assertTrue("e-book listed", waitFor { texts(list.window.decorView).contains("ดาวตกเหนือทุ่งนา") })
        // single fails the test if category 77 was requested more than once or not at all, and
        // skip=0 shows that the first page was asked for.
        val request = BackendStandIn.requests().single { it.path.endsWith("/Store/category/77") }
        assertTrue(request.query, request.query.contains("skip=0"))
    }

    @Test
    fun listedCategoryLinkShowsEbookRanking() {
        val ranking = open<EBookCategoryActivity>("tunwalai://ebookcategory?id=4")
        assertTrue("ranking listed: ${texts(ranking.window.decorView)}",
            waitFor { texts(ranking.window.decorView).contains("หอดูดาวกลางป่า") })
        // A listed id such as 4 must also lead to a request for the e-book category list.
        assertTrue(BackendStandIn.requests().any { it.path.endsWith("/api/ebook/categories") })
        // Each ranking tab asks for its own filter; the order of their requests is not fixed.
        val requests = BackendStandIn.requests().filter { it.path.endsWith("/Store/filter") }.map { it.query }
        assertTrue("$requests", requests.any { it.contains("groupId=4") && it.contains("filter=0") })
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // The backend is started before any test and serves the files under
            // stubs/backend/data.
            BackendStandIn.start(0, File("stubs/backend/data"))
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = BackendStandIn.stop()
    }
}
