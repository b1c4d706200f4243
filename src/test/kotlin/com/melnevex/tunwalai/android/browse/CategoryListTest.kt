/*
 * Opens the category screen through the app's scheme router from a bare activity, then checks that
 * the list served for that category shows and that the request for its items went out. Robolectric
 * captures the intent the router starts, and that intent builds CategoryActivity. The test then
 * polls the screen's texts until both expected entries appear.
 */
package com.melnevex.tunwalai.android.browse

import android.app.Activity
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.tunwalai.android.AppStartTest.Companion.texts
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.activity.CategoryActivity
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

/** Job 10: the `tunwalai://category` link opens a category's story list served by catalog-v2 (guest). */
@RunWith(RobolectricTestRunner::class)
class CategoryListTest {

    /**
     * Runs before each test, so every test in the class starts with the startup, Firebase and
     * Facebook init providers created.
     */
    @Before
    fun startProviders() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun categoryLinkListsCategoryStories() {
        // A plain Activity is enough as the starting context; only the intent it records next
        // matters.
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The id 501 in the link is the one the items request must carry, as checked at the end.
        ActivityNavigate.instance.onOpenActivityByScheme(from, "tunwalai://category?id=501", "ผจญภัย")
        val next = shadowOf(from).nextStartedActivity
        assertEquals(CategoryActivity::class.java.name, next.component?.className)

        // Built from the router's intent, so the screen gets the extras the link produced.
        val screen = Robolectric.buildActivity(CategoryActivity::class.java, next).setup().get()
        val root = screen.window.decorView
        val shown = waitFor {
            texts(root).let { t ->
                t.any { it.contains("ราชันย์แห่งพงไพร") } && t.any { it.contains("นักเขียนทะเลทราย") }
            }
        }
        // The failure message lists every non-blank text on screen, to show what came up instead.
        assertTrue("category list shows: ${texts(root).filter { it.isNotBlank() }}", shown)
        // The link's id 501 must reach the items path, and start=0 shows the list was asked for
        // from its first entry.
        assertTrue(BackendStandIn.requests().any {
            it.path.endsWith("/category/inactivate/501/items") && it.query.contains("start=0")
        })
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
