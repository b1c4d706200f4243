package com.melnevex.tunwalai.android.writer

import android.content.Intent
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.tunwalai.android.AppStartTest.Companion.texts
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.activity.crossalepinto.PintoListActivity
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
import java.io.File

/** Job 74: the e-books linked to a story are listed with their cross-sale details. */
@RunWith(RobolectricTestRunner::class)
class PintoCrossSaleListTest {

    /**
     * Runs after each test so the next one starts with no Koin context still running.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun linkedEbooksListedFromCrossSaleCatalog() {
        // The three init providers are set up by hand before the activity is built, so what they
        // initialise is ready when it starts.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)

        // As the story page's "edit e-books" button opens it.
        val intent = Intent(RuntimeEnvironment.getApplication(), PintoListActivity::class.java)
            .putExtra("story_id", "70741").putExtra("navigate_pinto", 0)
        val activity = Robolectric.buildActivity(PintoListActivity::class.java, intent).setup().get()
        val root = activity.window.decorView

        assertTrue("linked e-book shown", waitFor { texts(root).any { it == "คู่มือเดินป่าฉบับพกพา" } })
        assertTrue(texts(root).toString(), texts(root).any { it.contains("159") })
        // first throws if the list request was never made; that request must be a GET for page 1.
        val ids = BackendStandIn.requests().first { it.path == "/api/story/70741/pintoebooks" }
        assertEquals("GET", ids.method)
        assertTrue(ids.query, ids.query.contains("page=1"))
        // The ids the catalog links to the story are the ones asked of the cross-sale catalog.
        val query = BackendStandIn.requests().single { it.host == "api.crosssale.example" && it.path == "/graphql" }
        // single fails if the catalog got no query or more than one; the query's body must name
        // pt-70741.
        assertTrue(query.body, query.body.contains("pt-70741"))
    }

    @Test
    fun linkedEbooksListedAgainAfterRecreation() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        val intent = Intent(RuntimeEnvironment.getApplication(), PintoListActivity::class.java)
            .putExtra("story_id", "70741").putExtra("navigate_pinto", 0)
        // As after a rotation: the system restores the list screen without calling newInstance.
        val controller = Robolectric.buildActivity(PintoListActivity::class.java, intent).setup().recreate()
        val root = controller.get().window.decorView
        try {
            assertTrue("linked e-book shown", waitFor { texts(root).any { it == "คู่มือเดินป่าฉบับพกพา" } })
        } finally {
            // Clears the recorded requests even when the check fails, because the recreated screen
            // queries the catalog again and a later single lookup would then find more than one.
            BackendStandIn.clear()
        }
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
