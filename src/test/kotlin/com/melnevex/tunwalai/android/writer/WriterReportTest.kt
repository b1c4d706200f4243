package com.melnevex.tunwalai.android.writer

import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.AppStartTest.Companion.texts
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.activity.WriterReportV2Activity
import com.melnevex.tunwalai.android.utils.Util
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
import java.util.Calendar

/** Job 77: the writer report charts this month's views of the writer's stories from the backend. */
@RunWith(RobolectricTestRunner::class)
class WriterReportTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun viewsChartShowsMonthTotalFromBackend() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        val user = UserInfoModel(AuthorizeModel("700777", "test-access")).apply { setIsNotBan(true) }
        Util.saveUserInfo(RuntimeEnvironment.getApplication(), user)

        // Opened as the menu opens it: no extras.
        val activity = Robolectric.buildActivity(WriterReportV2Activity::class.java).setup().get()
        val root = activity.window.decorView

        // Daily views 1200 + 0 + 345 are summed for the month.
        assertTrue("month total shown", waitFor { texts(root).any { it == "1,545 เข้าชม" } })
        val chart = BackendStandIn.requests().first { it.path.endsWith("/user/700777/chart/new/view") }
        val now = Calendar.getInstance()
        assertTrue(chart.query, chart.query.contains("month=${now.get(Calendar.MONTH) + 1}"))
        assertTrue(chart.query, chart.query.contains("storyId=0"))
        assertTrue(chart.query, chart.query.contains("year=${now.get(Calendar.YEAR)}"))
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
