package com.melnevex.tunwalai.android.writer

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.ScreenPng
import com.melnevex.tunwalai.android.AppStartTest.Companion.texts
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.activity.crossalepinto.PintoDescActivity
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
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Job 74: a writer links one more e-book to a story on the cross-sale page and saves the list. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PintoLinkEbookTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun addedEbookLinkIsSaved() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        val app = RuntimeEnvironment.getApplication()
        // User 600074 is the one the expected PUT path names; it is saved before the activity
        // starts.
        Util.saveUserInfo(app, UserInfoModel(AuthorizeModel("600074", "test-access")).apply { setIsNotBan(true) })

        // As the story editor's e-book link row opens it.
        val intent = Intent(app, PintoDescActivity::class.java).putExtra("resId", "70741").putExtra("navfrom", 0)
        val activity = Robolectric.buildActivity(PintoDescActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        assertTrue("linked e-book shown: ${texts(root)}", waitFor { texts(root).contains("คู่มือเดินป่าฉบับพกพา") })
        // Writes a picture of the screen under this name; native graphics mode makes the drawing
        // real.
        ScreenPng.write(root, "pinto-desc")
        // A listed link hides the empty state and shows the count.
        assertTrue(activity.findViewById<View>(R.id.textViewCount)!!.isShown)
        assertTrue(!activity.findViewById<View>(R.id.layout_pinto_empty)!!.isShown)

        // "Add link" opens the link dialog; the e-book's id is checked with the cross-sale catalog.
        tap(activity.findViewById(R.id.button_action)!!)
        val page = activity.supportFragmentManager.findFragmentByTag("PintoDescFragment")!!
        // Set inside the waitFor block so the dialog it finds can be used after it.
        var dialog: android.app.Dialog? = null
        assertTrue("link dialog shown", waitFor {
            // as? gives null while the dialog fragment isn't added yet, so the check just fails
            // and is tried again.
            dialog = (page.childFragmentManager.findFragmentByTag("PintoDataDialogFragment") as? DialogFragment)?.dialog
            dialog?.isShowing == true
        })
        // The empty link field spans the dialog's row and says what it takes.
        val link = dialog!!.findViewById<EditText>(R.id.edit_text)!!
        assertTrue("link field laid out", waitFor { link.width > 0 })
        assertEquals((link.parent as View).width, link.width)
        assertEquals("เพิ่มลิงก์อีบุ๊ก", link.hint?.toString())
        ScreenPng.write(dialog!!.window!!.decorView, "pinto-link-dialog")
        link.setText("pt-70742")
        dialog!!.findViewById<View>(R.id.textView_save)!!.performClick()
        // One stubbed link plus the one just added gives the count 2.
        assertTrue("two links listed", waitFor { activity.findViewById<TextView>(R.id.textViewCount)!!.text.toString() == "2 รายการ" })

        tap(activity.findViewById(R.id.textView_saveStory)!!)
        assertTrue("links sent", waitFor { BackendStandIn.requests().any { it.method == "PUT" && it.path.endsWith("/pintoebooks") } })
        val request = BackendStandIn.requests().single { it.method == "PUT" && it.path.endsWith("/pintoebooks") }
        // The path joins the app id, the user from saveUserInfo and the story id from the intent's
        // resId.
        assertEquals("/app/TUNWALAI_222/user/600074/story/70741/pintoebooks", request.path)
        // Whitespace is removed so the check doesn't depend on how the JSON is formatted.
        val body = request.body.replace(Regex("\\s"), "")
        // The stubbed id stays first and the added one follows it.
        assertTrue(body, body.contains("\"pintoEbookIds\":[\"pt-70741\",\"pt-70742\"]"))
        // After a successful save the page finishes itself.
        assertTrue("closes after saving", waitFor { activity.isFinishing })
    }

    @Test
    fun storyWithoutLinksShowsEmptyState() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        val app = RuntimeEnvironment.getApplication()
        Util.saveUserInfo(app, UserInfoModel(AuthorizeModel("600074", "test-access")).apply { setIsNotBan(true) })
        // Story 70743 has an empty id list in the stub data written in startBackend.
        val intent = Intent(app, PintoDescActivity::class.java).putExtra("resId", "70743").putExtra("navfrom", 0)
        val activity = Robolectric.buildActivity(PintoDescActivity::class.java, intent).setup().get()
        // No link yet: only the empty state's add button shows; the list, its count and the top add button hide.
        val empty = activity.findViewById<View>(R.id.layout_pinto_empty)!!
        val count = activity.findViewById<View>(R.id.textViewCount)!!
        assertTrue("empty state", waitFor { empty.isShown && !count.isShown })
        assertTrue(!activity.findViewById<View>(R.id.recycler_view)!!.isShown)
        // Looked up from the empty state's parent, this button_action must be hidden; the one
        // inside the empty state is tapped next.
        assertTrue(!(empty.parent as View).findViewById<View>(R.id.button_action)!!.isShown)
        tap(empty.findViewById(R.id.button_action)!!)
        val page = activity.supportFragmentManager.findFragmentByTag("PintoDescFragment")!!
        assertTrue("link dialog shown", waitFor { (page.childFragmentManager.findFragmentByTag("PintoDataDialogFragment") as? DialogFragment)?.dialog?.isShowing == true })
    }

    /** A user taps only what shows: the control measures more than 0 after layout. */
    private fun tap(view: View) {
        // Fails rather than clicking a view that was never laid out, since performClick runs the
        // click even on a view that doesn't show.
        assertTrue("$view measures ${view.width}x${view.height}", view.width > 0 && view.height > 0)
        view.performClick()
    }


    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // The writer API lists the e-book already linked to the writer's story.
            val data = File("target/pinto-link-ebook-data")
            // Each run starts from a fresh copy, so files written by an earlier run don't linger
            // and the shared stubs stay unchanged.
            data.deleteRecursively()
            File("stubs/backend/data").copyRecursively(data)
            // Files are laid out by host, method and request path; this one answers the writer's
            // GET for story 70741 with one linked id.
            File(data, "writer.api.example/GET/app/TUNWALAI_222/user/600074/story/70741/pintoebooks.json")
                .apply { parentFile!!.mkdirs() }
                .writeText("""{"apiVersion":"1","data":{"pintoEbookIds":["pt-70741"]}}""")
            File(data, "writer.api.example/GET/app/TUNWALAI_222/user/600074/story/70743/pintoebooks.json")
                .apply { parentFile!!.mkdirs() }
                .writeText("""{"apiVersion":"1","data":{"pintoEbookIds":[]}}""")
            // Served from the copied directory, not the shared stubs.
            BackendStandIn.start(0, data)
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = BackendStandIn.stop()
    }
}
