/*
 * The real launcher and home screen run under Robolectric against BackendStandIn, which is started
 * once for the class with the files under stubs/backend/data. Before each test the manifest's
 * initialisation providers start ahead of any activity, and after it Koin is stopped. The test
 * follows the launcher's next started activity into MainActivity. It then idles the main looper
 * until the expected title appears among all TextViews. Finally it checks the recorded requests to
 * prove the home feed was asked for.
 */
package com.melnevex.tunwalai.android

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.tunwalai.android.activity.MainActivity
import com.melnevex.tunwalai.android.activity.launcher.DefaultLauncherActivity
import org.junit.After
import org.junit.Before
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/** The app's start as its users see it: launcher, then the home screen filled from the backend. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    /** The manifest's providers start before any activity, as on a device. */
    @Before
    fun startProviders() {
        // Each provider is created and its onCreate run before any activity, so what they set up
        // is ready when the launcher starts.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
    }

    /**
     * Koin is stopped after each test; otherwise the next test's application start would find Koin
     * already running.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun launcherOpensHomeFilledFromBackend() {
        val launcher = Robolectric.buildActivity(DefaultLauncherActivity::class.java).setup().get()
        // The launcher must start MainActivity itself, and its intent is reused below so
        // MainActivity gets the same extras.
        val next = shadowOf(launcher).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        val root = main.window.decorView
        val title = "ดาบแห่งสายลม"
        // The feed arrives asynchronously, so the view tree is polled rather than checked once.
        val shown = waitFor { texts(root).any { it.contains(title) } }
        // Every non-blank text on the home screen is printed, which helps when the title is
        // missing.
        texts(root).filter { it.isNotBlank() }.forEach { println("home: $it") }
        // The screen is drawn to a bitmap and saved as PNG only when the home.png system property
        // names a file; native graphics mode makes the pixels real.
        System.getProperty("home.png")?.let { path ->
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File(path).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // The assertion comes after the printout and the screenshot, so both exist even when it
        // fails.
        assertTrue("home feed shows $title", shown)
        // To pass, the backend must have seen at least one request whose path contains this one,
        // not only the title on screen.
        assertTrue(BackendStandIn.requests().any { it.path.contains("/home/widget/inactivate/category") })
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // The backend is started once for the whole class; stopBackend shuts it down after the
            // last test.
            BackendStandIn.start(0, File("stubs/backend/data"))
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = BackendStandIn.stop()

        /** Runs the main looper until [done] holds, or 20 seconds pass. */
        fun waitFor(done: () -> Boolean): Boolean {
            // The deadline is wall-clock time. Idling runs the looper's due tasks, and the 50 ms
            // sleep lets other threads progress between checks. A timeout returns false instead of
            // throwing, so callers choose the message.
            val end = System.currentTimeMillis() + 20_000
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                if (done()) return true
                Thread.sleep(50)
            }
            return false
        }

        /** A finger's tap: waits until the control shows, measures more than 0 and lies whole on the screen. */
        fun tapShown(view: View) {
            val at = IntArray(2)
            val screen = view.resources.displayMetrics
            assertTrue("$view shows", waitFor {
                view.getLocationOnScreen(at)
                // All four edges must be on screen. For example, a 100px-wide view at x 1000 on a
                // 1080px screen fails until it moves.
                view.isShown && view.width > 0 && view.height > 0 && at[0] >= 0 && at[1] >= 0 &&
                    at[0] + view.width <= screen.widthPixels && at[1] + view.height <= screen.heightPixels
            })
            // performClick runs only the click handling, not a touch; an EditText is then focused
            // as a real tap would focus it.
            view.performClick()
            if (view is EditText) view.requestFocus()
        }

        /** Has the stand-in answer [path] of [host] with [json] (it returns what was last sent there). */
        fun serve(host: String, path: String, json: String) {
            // The answer is PUT to the path itself, with the host carried in HOST_HEADER; any
            // response but 200 fails through check.
            val connection = URL(BackendStandIn.url() + path).openConnection() as HttpURLConnection
            connection.requestMethod = "PUT"
            connection.doOutput = true
            connection.setRequestProperty(BackendStandIn.HOST_HEADER, host)
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(json.toByteArray()) }
            check(connection.responseCode == 200)
        }

        fun dialog(activity: FragmentActivity, tag: String): android.app.Dialog {
            var dialog: android.app.Dialog? = null
            assertTrue("$tag shown", waitFor {
                // The fragment is looked up again on each poll, since it may be added after the
                // first check.
                dialog = (activity.supportFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.dialog
                dialog?.isShowing == true
            })
            // If no showing dialog was found, the assertion above has already failed, so dialog is
            // non-null here.
            return dialog!!
        }

        /**
         * The walk is depth-first in child order, and EditText counts because it is a TextView.
         * Visibility is not checked, so hidden texts are included, and views that are neither
         * TextView nor ViewGroup give nothing.
         */
        fun texts(view: View): List<String> = when (view) {
            is TextView -> listOf(view.text.toString())
            is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
    }
}
