package com.melnevex.tunwalai.android.ranking

import android.graphics.Rect
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.tunwalai.android.AppStartTest.Companion.texts
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.ScreenPng
import com.melnevex.tunwalai.android.dev.ezy.R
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Job 11: the ranking tab opens on the novel best-seller chart filled from the backend; its filter sheet switches it to the monthly chart. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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

        // The toolbar's filter item opens the sheet; "รายเดือน" then "ตกลง" load the monthly chart.
        fun tap(view: View) {
            assertTrue("${view.resources.getResourceEntryName(view.id)} shown", view.width > 0 && view.height > 0 && view.getGlobalVisibleRect(Rect()))
            view.performClick()
        }
        tap(host.findViewById(R.id.action_ranking_filter)!!)
        assertTrue("filter sheet shown", waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.radioButtonPeriodMonthly)?.isShown == true })
        val sheet = ShadowDialog.getLatestDialog()!!
        tap(sheet.findViewById(R.id.radioButtonPeriodMonthly)!!)
        ScreenPng.write(sheet.window!!.decorView, "ranking-filter")
        tap(sheet.findViewById(R.id.button1)!!)
        assertTrue("monthly chart requested", waitFor { BackendStandIn.requests().any { it.path == "/api/story/rank/type/topcoin" && it.query.contains("period=monthly") } })
        assertTrue("monthly chart shown", waitFor { texts(root).any { it.contains("จันทราแห่งเดือนเพ็ญ") } })
        ScreenPng.write(root, "ranking-monthly")
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // The monthly best sellers differ from the weekly ones.
            val data = File("target/novel-ranking-data")
            data.deleteRecursively()
            File("stubs/backend/data").copyRecursively(data)
            val rank = File(data, "catalog-v2.example/GET/api/story/rank/type")
            File(rank, "topcoin[period=monthly&groupId=0].json").writeText(
                File(rank, "topcoin[period=weekly&groupId=0].json").readText().replace("ราชันย์แห่งทะเลทราย", "จันทราแห่งเดือนเพ็ญ"))
            BackendStandIn.start(0, data)
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = BackendStandIn.stop()
    }
}
