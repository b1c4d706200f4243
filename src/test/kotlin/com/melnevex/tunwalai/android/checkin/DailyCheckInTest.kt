/*
 * Signs in a user, lets the launcher open the home, finds the check-in popup among nested
 * fragments, taps its Compose claim button with touch events, and follows the reward dialog to the
 * inbox intent. Compose content is read through the semantics trees of every ViewRootForTest under
 * a window's decor view; nodes, claimButton and tap all share this. Once the claim is tapped, the
 * looper advances only through stepUntil in bounded batches. The companion serves a temporary copy
 * of the stub data in which user 500160 has the check-in answers of user 500153.
 */
package com.melnevex.tunwalai.android.checkin

import android.content.Intent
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
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.ScreenPng
import com.melnevex.tunwalai.android.activity.MainActivity
import com.melnevex.tunwalai.android.activity.launcher.DefaultLauncherActivity
import com.melnevex.tunwalai.android.daily_checkin.DailyCheckInDialogFragment
import com.melnevex.tunwalai.android.dev.ezy.R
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.nio.file.Files

/** Job 53: the home's check-in popup, drawn on its panel, takes the user's check-in and shows today's reward. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DailyCheckInTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun homePopupTakesCheckInAndShowsReward() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        val app = RuntimeEnvironment.getApplication()
        // User 500160 matches the check-in files copied in startBackend; the not-banned and
        // activated flags are set before any screen is built.
        Util.saveUserInfo(app, UserInfoModel(AuthorizeModel("500160", "test-access")).apply { setIsNotBan(true); setIsActivate(true) })

        // The launcher opens the home; today's unclaimed reward pops up the check-in over it.
        val launcher = Robolectric.buildActivity(DefaultLauncherActivity::class.java).setup().get()
        // The home is built from the intent the launcher recorded, not from a fresh intent.
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        var popup: DailyCheckInDialogFragment? = null
        // popup is assigned inside the lambda so the found fragment is kept; the wait ends only
        // once its dialog's window holds a clickable claim node.
        assertTrue("check-in popup shown", waitFor {
            popup = find(main.supportFragmentManager)
            popup?.dialog?.window?.decorView?.let { claimButton(it) } != null
        })
        val root = popup!!.dialog!!.window!!.decorView
        assertTrue("today's reward listed", waitFor { nodes(root).any { text(it).contains("x2") } })
        // requireView gives the fragment's own layout, where the panel must have a background and
        // a measured size.
        val panel = popup!!.requireView().findViewById<View>(R.id.layout_dialog)!!
        assertTrue("panel drawn", panel.background != null && panel.width > 0 && panel.height > 0)
        ScreenPng.write(root, "checkin_popup")
        tap(root, "รับรางวัล")

        // The reward dialog spins and its Lottie background loops without end: idle() would never
        // return, so from here the looper runs in bounded steps.
        val checkIns = { BackendStandIn.requests().count { it.method == "POST" && it.path.endsWith("/user/500160/daily/check-in") } }
        assertTrue("check-in sent", stepUntil { checkIns() == 1 })
        // Texts of the latest dialog's Compose nodes, or an empty list while there is no dialog.
        val reward = { ShadowDialog.getLatestDialog()?.window?.decorView?.let { nodes(it).map(::text) }.orEmpty() }
        // "x2" in reward() needs a node whose whole text is x2, while the heading only has to be
        // contained in some node.
        assertTrue("reward shown: ${reward()}", stepUntil { reward().any { it.contains("รางวัลเช็กอินวันนี้") } && "x2" in reward() })

        // The reward's button closes the popup and opens the inbox's items.
        tap(ShadowDialog.getLatestDialog().window!!.decorView, "สะสมแดนไวไป   >")
        var next: Intent? = null
        // nextStartedActivity removes the intent it returns, so intents without key_target_tab are
        // dropped while the loop keeps stepping.
        assertTrue("inbox opened", stepUntil { next = shadowOf(main).nextStartedActivity; next?.hasExtra("key_target_tab") == true })
        assertEquals(MainActivity::class.java.name, next!!.component?.className)
        main.finish()
        // Runs 5 rounds of 50 tasks, 250 in all, so the finish gets processed; the lambda is
        // always false and the result is ignored.
        stepUntil(5) { false }
    }

    /**
     * Depth-first: each fragment is returned if it is the popup, otherwise its child fragments are
     * searched; the first match wins, or null if none.
     */
    private fun find(fm: FragmentManager): DailyCheckInDialogFragment? =
        fm.fragments.firstNotNullOfOrNull { f: Fragment -> f as? DailyCheckInDialogFragment ?: find(f.childFragmentManager) }

    /**
     * Runs the main looper one task at a time, at most [steps] rounds of 50 tasks, until [done] holds. Each frame
     * of the endless animations asks for the next vsync, which moves the clock on: idle() and idleFor() never end.
     */
    private fun stepUntil(steps: Int = 100, done: () -> Boolean): Boolean {
        // With the default, that is 100 rounds × 50 tasks = 5000 tasks at most, with 20 ms sleeps
        // between rounds, about 2 s of sleep before it gives up.
        repeat(steps) {
            repeat(50) { shadowOf(Looper.getMainLooper()).runOneTask() }
            if (done()) return true
            Thread.sleep(20)
        }
        return false
    }

    /**
     * Stops at a ViewRootForTest without looking inside it, and walks every child of any other
     * ViewGroup.
     */
    private fun roots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun nodes(view: View) = roots(view).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }

    /**
     * Joins a node's text parts with ", ", or gives "" for a node without text, so a label
     * compares as one string.
     */
    private fun text(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text)?.joinToString() ?: ""

    private fun claimButton(root: View) = nodes(root).firstOrNull { text(it) == "รับรางวัล" && SemanticsActions.OnClick in it.config }

    /** A finger's tap at the middle of the clickable [label], as the screen receives it. */
    private fun tap(root: View, label: String) {
        // firstNotNullOf throws if no Compose root under root has a clickable node with exactly
        // this label; it keeps the owner the node came from, so the touch goes to that owner.
        val (owner, node) = roots(root).firstNotNullOf { r ->
            r.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
                .firstOrNull { text(it) == label && SemanticsActions.OnClick in it.config }?.let { r to it }
        }
        val bounds = node.boundsInWindow
        val screen = root.resources.displayMetrics
        // A node that is laid out but has no size or reaches past the display fails here instead
        // of receiving the tap.
        assertTrue("$label shows at $bounds", node.size.width > 0 && node.size.height > 0 && bounds.left >= 0 && bounds.top >= 0 &&
            bounds.right <= screen.widthPixels && bounds.bottom <= screen.heightPixels)
        // boundsInRoot is relative to the owner's view, the same frame in which that view's
        // dispatchTouchEvent reads the event's coordinates.
        val at = node.boundsInRoot.center
        // A down and then an up at the same point make the tap, each stamped with the uptime at
        // which it is sent.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val now = SystemClock.uptimeMillis()
            owner.view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, at.x, at.y, 0))
        }
    }

    companion object {
        /**
         * One temporary directory per class, filled in startBackend and removed in stopBackend.
         */
        private val data: File = Files.createTempDirectory("checkin-data").toFile()

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // A user whose check-in popup is due from midnight (UserPref delays it by the id modulo 120 minutes).
            File("stubs/backend/data").copyRecursively(data)
            for (method in listOf("GET", "POST")) {
                val path = "reader-access.example/$method/app/TUNWALAI_222/user/%s/daily/check-in.json"
                // The GET and POST answers of user 500153 are copied under 500160; copyTo throws
                // if the target file already exists.
                File(data, path.format("500153")).copyTo(File(data, path.format("500160")))
            }
            BackendStandIn.start(0, data)
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            BackendStandIn.stop()
            // Deleted only after the server stops, since the server answers from this directory.
            data.deleteRecursively()
        }
    }
}
