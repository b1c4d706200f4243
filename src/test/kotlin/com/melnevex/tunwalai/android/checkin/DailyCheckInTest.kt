package com.melnevex.tunwalai.android.checkin

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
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
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.activity.MainActivity
import com.melnevex.tunwalai.android.activity.TunwalaiActivitiesActivity
import com.melnevex.tunwalai.android.activity.launcher.DefaultLauncherActivity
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
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Job 53: the `tunwalai://dailycheckin` link opens the activities page; the user checks in and sees today's reward. */
@RunWith(RobolectricTestRunner::class)
class DailyCheckInTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun checkInSendsRequestShowsRewardAndSendsOnce() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        val app = RuntimeEnvironment.getApplication()
        Util.saveUserInfo(app, UserInfoModel(AuthorizeModel("500153", "test-access")).apply { setIsNotBan(true); setIsActivate(true) })

        val link = Intent(Intent.ACTION_VIEW, Uri.parse("tunwalai://dailycheckin"))
        val launcher = Robolectric.buildActivity(DefaultLauncherActivity::class.java, link).setup().get()
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        var next: Intent? = null
        assertTrue(waitFor { next = shadowOf(main).nextStartedActivity; next != null })
        assertEquals(TunwalaiActivitiesActivity::class.java.name, next!!.component?.className)

        val activity = Robolectric.buildActivity(TunwalaiActivitiesActivity::class.java, next).setup().get()
        val root = activity.window.decorView
        assertTrue("calendar shown", waitFor { claimButton(root) != null })
        assertTrue("today's reward listed", waitFor { nodes(root).any { text(it).contains("x2") } })
        tap(root, "รับรางวัล")

        // The reward dialog spins and its Lottie background loops without end: idle() would never
        // return, so from here the looper runs in bounded steps.
        val checkIns = { BackendStandIn.requests().count { it.method == "POST" && it.path.endsWith("/user/500153/daily/check-in") } }
        assertTrue("check-in sent", stepUntil { checkIns() == 1 })
        val reward = { ShadowDialog.getLatestDialog()?.window?.decorView?.let { nodes(it).map(::text) }.orEmpty() }
        assertTrue("reward shown: ${reward()}", stepUntil { reward().any { it.contains("รางวัลเช็กอินวันนี้") } && "x2" in reward() })

        // The dialog's button closes it (and opens the inbox's items); today's button is then off.
        tap(ShadowDialog.getLatestDialog().window!!.decorView, "สะสมแดนไวไป   >")
        stepUntil(20) { false }
        tap(root, "รับรางวัล")
        stepUntil(20) { false }
        assertEquals("a second tap sends nothing", 1, checkIns())
        activity.finish()
        stepUntil(5) { false }
    }

    /**
     * Runs the main looper one task at a time, at most [steps] rounds of 50 tasks, until [done] holds. Each frame
     * of the endless animations asks for the next vsync, which moves the clock on: idle() and idleFor() never end.
     */
    private fun stepUntil(steps: Int = 100, done: () -> Boolean): Boolean {
        repeat(steps) {
            repeat(50) { shadowOf(Looper.getMainLooper()).runOneTask() }
            if (done()) return true
            Thread.sleep(20)
        }
        return false
    }

    private fun roots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun nodes(view: View) = roots(view).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }

    private fun text(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text)?.joinToString() ?: ""

    private fun claimButton(root: View) = nodes(root).firstOrNull { text(it) == "รับรางวัล" && SemanticsActions.OnClick in it.config }

    /** A finger's tap at the middle of the clickable [label], as the screen receives it. */
    private fun tap(root: View, label: String) {
        val (owner, node) = roots(root).firstNotNullOf { r ->
            r.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
                .firstOrNull { text(it) == label && SemanticsActions.OnClick in it.config }?.let { r to it }
        }
        assertTrue("$label shows", node.size.width > 0 && node.size.height > 0)
        val at = node.boundsInRoot.center
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val now = SystemClock.uptimeMillis()
            owner.view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, at.x, at.y, 0))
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
