package com.melnevex.tunwalai.android.ranking

import androidx.appcompat.app.AppCompatActivity
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.tunwalai.android.AppStartTest.Companion.texts
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.flow.ranking.RankingFragment
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

/** Job 11: the ranking tab opens on the novel best-seller chart filled from the backend. */
@RunWith(RobolectricTestRunner::class)
class NovelRankingTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun rankingTabShowsNovelBestSellers() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        // The bottom navigation's ranking tab holds a RankingFragment (NavHomeFragment).
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, RankingFragment()).commitNow()

        val root = host.window.decorView
        assertTrue("best seller shown", waitFor { texts(root).any { it.contains("ราชันย์แห่งทะเลทราย") } })
        assertTrue(texts(root).contains("พายุทราย"))
        // The first tab is the best sellers; the pager also preloads the other charts.
        val request = BackendStandIn.requests().first { it.path == "/api/story/rank/type/topcoin" }
        assertTrue(request.query, request.query.contains("period=weekly"))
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
