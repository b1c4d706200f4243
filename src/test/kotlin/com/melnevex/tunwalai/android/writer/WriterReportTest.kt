package com.melnevex.tunwalai.android.writer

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
import com.melnevex.tunwalai.android.ScreenPng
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
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.util.Calendar

/** Job 77: the writer report charts this month's views of the writer's stories from the backend. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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
        // The type and statistic tabs keep their words whole, on one line.
        val tabs = listOf("การ์ตูน", "ยอดเข้าชม", "ยอดเหรียญ").map { word -> textView(root, word)!! }
        assertTrue(tabs.map { "${it.text}: ${it.lineCount}" }.toString(), waitFor { tabs.all { it.lineCount == 1 } })
        ScreenPng.write(root, "writer-report")
        val chart = BackendStandIn.requests().first { it.path.endsWith("/user/700777/chart/new/view") }
        val now = Calendar.getInstance()
        assertTrue(chart.query, chart.query.contains("month=${now.get(Calendar.MONTH) + 1}"))
        assertTrue(chart.query, chart.query.contains("storyId=0"))
        assertTrue(chart.query, chart.query.contains("year=${now.get(Calendar.YEAR)}"))
    }

    private fun textView(view: View, word: String): TextView? = when (view) {
        is TextView -> view.takeIf { it.isShown && it.text.toString() == word }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { textView(view.getChildAt(it), word) }
        else -> null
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
