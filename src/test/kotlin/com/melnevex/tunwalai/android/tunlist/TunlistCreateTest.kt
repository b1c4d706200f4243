/*
 * Three Robolectric tests of TunlistCreateActivity against BackendStandIn, which serves the stub
 * data as it stands. The first saves a name and description, expects the form to finish and start
 * EditTunListDetailActivity for Tunlist 4038, then follows its edit item to TunlistEditActivity.
 * The second saves for another user and expects an error sheet while the form stays open. The
 * third saves with no stored user and expects no dialog left showing. Each test sets up providers
 * itself, and Koin is stopped after each one.
 */
package com.melnevex.tunwalai.android.tunlist

import android.view.View
import android.widget.EditText
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.AppStartTest.Companion.texts
import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.tunlist.create.TunlistCreateActivity
import com.melnevex.tunwalai.android.flow.tunlist.edit.TunlistEditActivity
import com.melnevex.tunwalai.android.flow.tunlist.edit_detail.EditTunListDetailActivity
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.Util
import com.melnevex.tunwalai.android.ScreenPng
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Job 38: a signed-in user creates a Tunlist on TunlistCreateActivity and goes on to its detail editor, whose toolbar opens the edit form. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TunlistCreateTest {

    /**
     * Koin is stopped after every test so the next one's application can start it again.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun createsTunlistAndOpensItsEditor() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        // User 4000380 names the create path matched below, /user/4000380/tunlists.
        val user = UserInfoModel(AuthorizeModel("4000380", "test-access")).apply { setIsNotBan(true) }
        Util.saveUserInfo(RuntimeEnvironment.getApplication(), user)
        // The stand-in gets a new port per test class; these API objects keep the client first built.
        MemberAPI.initOrReInit()

        val activity = Robolectric.buildActivity(TunlistCreateActivity::class.java).setup().get()
        // The empty name and description fields span their row and say what they take.
        for (id in listOf(R.id.edit_text_tunlist_name, R.id.edit_text_tunlist_desc)) {
            val field = activity.findViewById<EditText>(id)!!
            assertTrue("field laid out", waitFor { field.width > 0 })
            // A field spans its row when its width equals its parent's width; an empty or missing
            // hint fails.
            assertTrue("field spans its row", field.width == (field.parent as View).width && !field.hint.isNullOrEmpty())
        }
        ScreenPng.write(activity.window.decorView, "job38-tunlist-create")
        activity.findViewById<EditText>(R.id.edit_text_tunlist_name)!!.setText("เรื่องโปรดยามฝนตก")
        activity.findViewById<EditText>(R.id.edit_text_tunlist_desc)!!.setText("อ่านแล้วอบอุ่นใจ")
        activity.findViewById<View>(R.id.btn_save)!!.performClick()

        // Saving closes the form; waitFor allows for the save request to answer first.
        assertTrue("closed after saving", waitFor { activity.isFinishing })
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(EditTunListDetailActivity::class.java.name, next.component?.className)
        // 4038 is the id that the create request's answer gives the new Tunlist.
        assertEquals("4038", next.getStringExtra("EXTRA_TUNLIST_ID"))
        // single fails if the create path was requested twice or not at all.
        val request = BackendStandIn.requests().single { it.path.endsWith("/user/4000380/tunlists") }
        assertEquals("POST", request.method)
        // All whitespace is stripped so JSON spacing does not matter; this also strips spaces
        // inside values, which is why the expected title and description contain none.
        val body = request.body.replace(Regex("\\s"), "")
        assertTrue(body, body.contains("\"title\":\"เรื่องโปรดยามฝนตก\"") && body.contains("\"description\":\"อ่านแล้วอบอุ่นใจ\""))

        // The detail editor's toolbar edit item opens the list's edit form.
        val editor = Robolectric.buildActivity(EditTunListDetailActivity::class.java, next).setup().get()
        val edit = editor.findViewById<View>(R.id.menu_edit)!!
        // The edit item is already laid out right after setup, before the header loads.
        assertTrue("edit item shows", edit.width > 0 && edit.height > 0)
        // The header counts as loaded once some text ends in " เรื่อง".
        assertTrue("header loaded", waitFor { texts(editor.window.decorView).any { it.endsWith(" เรื่อง") } })
        ScreenPng.write(editor.window.decorView, "job38-tunlist-editor")
        edit.performClick()
        val form = shadowOf(editor).nextStartedActivity
        assertEquals(TunlistEditActivity::class.java.name, form?.component?.className)
        // This intent carries the id under TunListId, not under the EXTRA_TUNLIST_ID key the
        // detail editor received.
        assertEquals("4038", form!!.getStringExtra("TunListId"))
        val editForm = Robolectric.buildActivity(TunlistEditActivity::class.java, form).setup().get()
        // The edit form's name field must be as wide as the whole window.
        assertTrue("edit name field spans its row", waitFor { editForm.findViewById<View>(R.id.edit_text_tunlist_name)!!.width == editForm.window.decorView.width })
        ScreenPng.write(editForm.window.decorView, "job38-tunlist-edit")
    }

    @Test
    fun keepsFormOpenWhenBackendRefuses() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        // User 4000381, not 4000380, so this request goes to a different user's path.
        val user = UserInfoModel(AuthorizeModel("4000381", "test-access")).apply { setIsNotBan(true) }
        Util.saveUserInfo(RuntimeEnvironment.getApplication(), user)
        MemberAPI.initOrReInit()

        val activity = Robolectric.buildActivity(TunlistCreateActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.edit_text_tunlist_name)!!.setText("ลิสต์ที่เกินโควตา")
        activity.findViewById<View>(R.id.btn_save)!!.performClick()

        // The refusal is shown in an error sheet; the form stays and no editor opens.
        assertTrue("error shown", waitFor {
            // The refusal shows as the fragment tagged ErrorBottomSheetDialogFragment.
            activity.supportFragmentManager.findFragmentByTag("ErrorBottomSheetDialogFragment") != null
        })
        // Neither finishing nor a started intent is allowed after the refusal.
        assertEquals(false, activity.isFinishing)
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun leavesFormUsableWhenSignedOut() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        // No user is stored, so saving sends nothing and no loading dialog may block the form.
        AppConfig.getInstance().clearUserInfo()

        val activity = Robolectric.buildActivity(TunlistCreateActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.edit_text_tunlist_name)!!.setText("ลิสต์ของผู้มาเยือน")
        activity.findViewById<View>(R.id.btn_save)!!.performClick()
        // Idling the main looper runs any work posted by the click before the dialog check.
        shadowOf(android.os.Looper.getMainLooper()).idle()

        // Passes when no dialog was ever made or the latest one is no longer showing.
        assertTrue("no loading dialog left open", ShadowDialog.getLatestDialog()?.isShowing != true)
        assertEquals(false, activity.isFinishing)
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // The stub data is served unchanged; port 0 lets the system pick a free port.
            BackendStandIn.start(0, File("stubs/backend/data"))
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = BackendStandIn.stop()
    }
}
