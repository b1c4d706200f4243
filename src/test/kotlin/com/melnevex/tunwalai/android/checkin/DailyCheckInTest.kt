package com.melnevex.tunwalai.android.checkin

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.activity.TunwalaiActivitiesActivity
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

/** Job 53: a signed-in user opens the activities page, sees today's reward and checks in. */
@RunWith(RobolectricTestRunner::class)
class DailyCheckInTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun checkInSendsRequestAndDisablesButton() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        val app = RuntimeEnvironment.getApplication()
        Util.saveUserInfo(app, UserInfoModel(AuthorizeModel("500153", "test-access")).apply { setIsNotBan(true); setIsActivate(true) })

        val activity = Robolectric.buildActivity(TunwalaiActivitiesActivity::class.java).setup().get()
        val root = activity.window.decorView
        assertTrue("calendar shown", waitFor { activity.todoList.isNotEmpty() && claimButton(root) != null })
        assertTrue("today's reward shown", waitFor { nodes(root).any { text(it).contains("x2") } })
        claimButton(root)!!.config[SemanticsActions.OnClick].action!!.invoke()

        // Only the backend's answer marks today claimed; the button then stays off.
        assertTrue("check-in sent", waitFor { BackendStandIn.requests().any { it.method == "POST" && it.path.endsWith("/user/500153/daily/check-in") } })
        assertTrue("button disabled", waitFor { claimButton(root)?.config?.contains(SemanticsProperties.Disabled) == true })
    }

    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun text(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text)?.joinToString() ?: ""

    private fun claimButton(root: View) = nodes(root).firstOrNull { text(it) == "รับรางวัล" && SemanticsActions.OnClick in it.config }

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
