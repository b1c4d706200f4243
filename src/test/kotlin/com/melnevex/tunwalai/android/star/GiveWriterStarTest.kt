/*
 * Tests the star gift from WriterProfileActivity instead of a story page. After a signed-in user
 * and the home activity are set up, the profile for writer 4000331 loads. Its give-star menu opens
 * StarDialog, and the second amount is chosen and confirmed. The thanks appear in an alert dialog,
 * and the dialog may be held by a child fragment manager, so starDialog searches the whole
 * fragment tree. The give request must use the writer path and be followed by a balance request.
 */
package com.melnevex.tunwalai.android.star

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.AppStartTest.Companion.texts
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.activity.MainActivity
import com.melnevex.tunwalai.android.activity.WriterProfileActivity
import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.ui.StarDialog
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
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File
import java.time.Duration

/** Job 31: a signed-in reader gives stars to a writer from the writer's profile; the balance is refreshed. */
@RunWith(RobolectricTestRunner::class)
class GiveWriterStarTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun confirmedStarsAreSentForTheWriter() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        val app = RuntimeEnvironment.getApplication()
        Util.saveUserInfo(app, UserInfoModel(AuthorizeModel("700126", "test-access")).apply { setIsNotBan(true) })
        // Called after the user is saved and before any screen is built.
        MemberAPI.initOrReInit()
        // The home activity is set up but its controller is not kept; the profile is opened with
        // its own intent below.
        Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()

        // The writer id is passed as a string extra and reappears in the give path checked later.
        val intent = Intent(app, WriterProfileActivity::class.java).putExtra(WriterProfileActivity.WRITER_ID_KEY, "4000331")
        val profile = Robolectric.buildActivity(WriterProfileActivity::class.java, intent).setup().get()
        // Advances the main looper's clock 300 ms, so posts due by then run before the name is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertTrue(waitFor { profile.findViewById<TextView>(R.id.text_view_display_name)?.text?.toString() == "ปลายปากกาสีคราม" })

        profile.findViewById<View>(R.id.menu_give_star)!!.performClick()
        var stars: StarDialog? = null
        // stars is reassigned on each try, and the check also needs the dialog's view, so the list
        // lookup below finds a created view.
        assertTrue(waitFor { stars = starDialog(profile.supportFragmentManager); stars?.view != null })
        val list = stars!!.requireView().findViewById<RecyclerView>(R.id.recycle_view_star)!!
        waitFor { list.findViewHolderForAdapterPosition(1) != null }
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick() // the second choice: 10
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // The thanks are read from the latest alert's window text; the wait lasts until that
        // dialog shows the success string.
        assertTrue("thanked", waitFor {
            ShadowAlertDialog.getLatestDialog()?.window?.decorView?.let { texts(it) }?.contains(profile.getString(R.string.success_give_star)) == true
        })
        // single makes a second give request fail the test.
        val request = BackendStandIn.requests().single { it.path.contains("/give/") }
        assertEquals("POST", request.method)
        assertEquals("/app/TUNWALAI_222/user/700126/give/obauthor/4000331/star/10", request.path)
        val balance = "/app/TUNWALAI_222/user/700126/account/balance"
        // Only requests recorded after the give request, matched by identity, can satisfy this
        // wait.
        assertTrue("balance refreshed", waitFor { BackendStandIn.requests().dropWhile { it !== request }.any { it.path == balance } })
    }

    /**
     * Depth-first search: each fragment is either the dialog or is searched through its own child
     * manager; the result is null when none is found.
     */
    private fun starDialog(fm: FragmentManager): StarDialog? =
        fm.fragments.firstNotNullOfOrNull { f -> f as? StarDialog ?: starDialog(f.childFragmentManager) }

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
