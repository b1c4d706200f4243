package com.melnevex.tunwalai.android.inbox

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.AppStartTest.Companion.texts
import com.melnevex.tunwalai.android.AppStartTest.Companion.tapShown
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.ScreenPng
import com.melnevex.tunwalai.android.activity.MainActivity
import com.melnevex.tunwalai.android.data.repository.NotificationType
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.inbox.item_inbox.detail.ItemInboxDetailDialogFragment
import com.melnevex.tunwalai.android.utils.Util
import com.melnevex.tunwalai.android.widget.TunwalaiNavigationView
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import java.nio.file.Files

/** Job 59: a signed-in user opens a gift in the inbox's item tab, claims it and closes it by the toolbar's back arrow. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ClaimInboxItemTest {

    /**
     * Stops the global Koin context so that the next test can start it again.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun claimSendsRequestAndMarksItemReceived() {
        // The providers are initialized before the activity is built, as in the app's startup.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        val app = RuntimeEnvironment.getApplication()
        // User id 500123 must match the directory names in the stub data and the request path
        // checked below.
        Util.saveUserInfo(app, UserInfoModel(AuthorizeModel("500123", "test-access")).apply { setIsNotBan(true) })

        // As ConsiderActivity opens tunwalai://inbox/iteminbox.
        val intent = Intent(app, MainActivity::class.java).putExtra(
            MainActivity.KEY_TARGET_TAB,
            TunwalaiNavigationView.Tab.MAILBOX(TunwalaiNavigationView.SubTab(NotificationType.Item.type)),
        )
        // The target-tab extra makes MainActivity open on the mailbox's item sub-tab instead of
        // the default home tab.
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        assertTrue("gift listed", waitFor { row(root, "ของขวัญต้อนรับ") != null })
        // The row is searched for again here, because the view found while polling may since have
        // been rebound.
        row(root, "ของขวัญต้อนรับ")!!.performClick()

        var detail: ItemInboxDetailDialogFragment? = null
        // The lambda keeps the latest dialog in detail. The wait ends only when the description
        // shows the stub's text, so the dialog has loaded its data and not just been attached.
        val opened = waitFor {
            detail = find(activity.supportFragmentManager)
            detail?.view?.findViewById<TextView>(R.id.text_view_description)?.text.toString() == "กุญแจสำหรับปลดล็อกตอน"
        }
        assertTrue("detail shown", opened)
        // Each gift row names its item and the amount.
        assertTrue("gift row shown", waitFor { texts(detail!!.requireView()).contains("กุญแจ x 3") })
        // The gift's reference code is copied by its copy link.
        tapShown(detail!!.requireView().findViewById(R.id.text_view_copy)!!)
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The expected code is the one written into the gift's stub in startBackend.
        assertEquals("TW-50101-CODE", clipboard.primaryClip?.getItemAt(0)?.text?.toString())
        val claim = detail!!.requireView().findViewById<Button>(R.id.button_claim_item)!!
        ScreenPng.write(detail!!.dialog!!.window!!.decorView, "inbox_item_detail")
        tapShown(claim)

        // The expected label is read from the string resource, so the check follows the resource's
        // wording.
        val received = app.getString(R.string.text_item_inbox_detail_item_received)
        assertTrue("claimed", waitFor { claim.text.toString() == received })
        assertFalse(claim.isEnabled)
        // single fails if there is no claim request or more than one, so a duplicate claim is
        // caught.
        val request = BackendStandIn.requests().single { it.path.endsWith("/inbox/item/50101/claim") }
        assertEquals("POST", request.method)
        assertTrue(request.path, request.path.contains("/user/500123/"))

        val toolbar = detail!!.requireView().findViewById<Toolbar>(R.id.toolbar)!!
        // The toolbar's navigation arrow is found as its only ImageButton child; single fails if
        // there is none or more than one.
        tapShown((0 until toolbar.childCount).map { toolbar.getChildAt(it) }.single { it is ImageButton })
        assertTrue("detail closed", waitFor { find(activity.supportFragmentManager) == null })
    }


    /** The list row (a RecyclerView child) that shows [text]. */
    private fun row(view: View, text: String): View? = when {
        // A view matches when its parent is a RecyclerView and one of its texts contains the given
        // text. Otherwise each child of a ViewGroup is searched depth-first, and any other leaf
        // yields null.
        view.parent is RecyclerView && texts(view).any { it.contains(text) } -> view
        view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { row(view.getChildAt(it), text) }
        else -> null
    }

    /**
     * Depth-first search through each fragment and its child fragments for the detail dialog.
     * Returns null when none is attached.
     */
    private fun find(fm: FragmentManager): ItemInboxDetailDialogFragment? =
        fm.fragments.firstNotNullOfOrNull { f: Fragment ->
            f as? ItemInboxDetailDialogFragment ?: find(f.childFragmentManager)
        }

    companion object {
        /**
         * A fresh temporary directory is created when the companion is initialized. The stub edits
         * go there and leave the shared stub directory untouched.
         */
        private val data: File = Files.createTempDirectory("inbox-item-data").toFile()

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            File("stubs/backend/data").copyRecursively(data)
            val gift = File(data, "reader-access.example/GET/app/TUNWALAI_222/user/500123/inbox/item/50101.json")
            // Replaces the null reference code with a fixed one. If the stub does not contain that
            // exact text, nothing changes and the clipboard assertion fails.
            gift.writeText(gift.readText().replace("\"referenceCode\":null", "\"referenceCode\":\"TW-50101-CODE\""))
            BackendStandIn.start(0, data)
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            // The backend is stopped before its data directory is deleted.
            BackendStandIn.stop()
            data.deleteRecursively()
        }
    }
}
