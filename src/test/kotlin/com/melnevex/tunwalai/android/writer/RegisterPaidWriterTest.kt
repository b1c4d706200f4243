/*
 * Registers user 600006 as a paid writer through RegisterSupportWriterActivity, whose name row is
 * filled from the backend's data. The test checks that the ID-card row starts an image chooser. It
 * then visits the information page and the bank page in turn: each is swapped into
 * contentContainer, checked, and left with back, which brings RegisterSupportWriterFragment back.
 * The confirm button stays disabled until the terms box is checked. The click must send a POST to
 * writer/register with the stored ID-card and bank numbers, and the activity finishes after that.
 * BackendStandIn runs for the class, and its request log is read at the end.
 */
package com.melnevex.tunwalai.android.writer

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.ScreenPng
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.activity.RegisterSupportWriterActivity
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.fragment.RegisterSupportWriterBookBankFragment
import com.melnevex.tunwalai.android.fragment.RegisterSupportWriterFragment
import com.melnevex.tunwalai.android.fragment.RegisterSupportWriterInformationFragment
import com.melnevex.tunwalai.android.utils.Util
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Job 65: a writer whose details the backend already holds accepts the terms and registers as paid writer. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RegisterPaidWriterTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun acceptsTermsAndSendsRegistration() {
        // Robolectric does not create manifest content providers on its own, so the three init
        // providers are set up before the activity is built.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        val app = RuntimeEnvironment.getApplication()
        Util.saveUserInfo(app, UserInfoModel(AuthorizeModel("600006", "test-access")).apply { setIsNotBan(true) })

        val activity = Robolectric.buildActivity(RegisterSupportWriterActivity::class.java).setup().get()
        val name = "สมหญิง นักเขียนหก"
        // The name arrives from the backend, so the row is polled rather than read once.
        assertTrue("stored details shown", waitFor {
            activity.findViewById<TextView>(R.id.text_view_name)?.text.toString() == name
        })
        ScreenPng.write(activity.window.decorView, "register-paid-writer")
        // The ID-card row picks an image; the information and bank rows open their pages, and back returns.
        tap(activity.findViewById(R.id.layout_id_card)!!)
        // Only the chooser action is checked; no image is picked or returned to the activity.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).nextStartedActivityForResult.intent.action)
        val pages = activity.supportFragmentManager
        for ((row, page) in listOf(
            R.id.layout_information to RegisterSupportWriterInformationFragment::class.java,
            R.id.layout_bank_account to RegisterSupportWriterBookBankFragment::class.java,
        )) {
            tap(activity.findViewById(row)!!)
            // The sub-page is found by what occupies contentContainer, not by its tag.
            assertTrue(page.simpleName, waitFor { page.isInstance(pages.findFragmentById(R.id.contentContainer)) })
            if (row == R.id.layout_information) {
                ScreenPng.write(activity.window.decorView, "register-paid-writer-information")
                // Each field shows what it asks for and takes a tap.
                for (id in listOf(R.id.edit_text_name, R.id.edit_text_id_no, R.id.edit_text_phone_no, R.id.edit_text_id_address, R.id.edit_text_delivery_address)) {
                    val field = activity.findViewById<EditText>(id)!!
                    // Only hints are checked: nothing is typed, so the stored details stay as the
                    // backend sent them.
                    assertTrue("$field hint", field.hint?.isNotEmpty() == true)
                    tap(field)
                }
            } else {
                ScreenPng.write(activity.window.decorView, "register-paid-writer-bank")
                // The bank-book image is tapped to pick a new one.
                tap(activity.findViewById(R.id.image_view_book_bank)!!)
                // The bank-book image must also start a chooser for a result.
                assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).nextStartedActivityForResult.intent.action)
            }
            // Back must pop the sub-page so that the rows' fragment returns before the next row is
            // tapped.
            activity.onBackPressedDispatcher.onBackPressed()
            assertTrue("back to the rows", waitFor { pages.findFragmentById(R.id.contentContainer) is RegisterSupportWriterFragment })
        }
        // The name must still show after both round trips, so visiting the sub-pages without edits
        // keeps the stored details.
        assertTrue(waitFor { activity.findViewById<TextView>(R.id.text_view_name)?.text.toString() == name })
        val confirm = activity.findViewById<Button>(R.id.button_register_confirm)!!
        // Refused until the terms are accepted.
        assertFalse(confirm.isEnabled)
        // Setting isChecked runs the checkbox's change listeners, which must enable the button.
        activity.findViewById<CheckBox>(R.id.check_box_term_and_condition)!!.isChecked = true
        assertTrue(confirm.isEnabled)
        confirm.performClick()

        // The activity finishes only once the backend has accepted the registration, so finishing
        // also means the request was answered.
        assertTrue("closes after the backend accepts", waitFor { activity.isFinishing })
        // single fails if the registration is posted zero times or more than once.
        val request = BackendStandIn.requests().single { it.method == "POST" && it.path.endsWith("/writer/register") }
        assertTrue(request.path, request.path.contains("/user/600006/"))
        val body = request.body.replace(Regex("\\s"), "")
        // The ID-card and bank numbers come from the backend's stored data, since the test types
        // nothing into the fields.
        assertTrue(body, body.contains("\"idCard\":\"1100600006001\""))
        assertTrue(body, body.contains("\"bankNumber\":\"6000060006\""))
    }

    /** A user taps only what shows: the control measures more than 0 and lies on the screen. */
    private fun tap(view: View) {
        // A view that was never laid out measures 0 by 0 and fails before the click.
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        assertTrue("$view measures ${view.width}x${view.height}", view.width > 0 && view.height > 0)
        assertTrue("$view on screen at ${at[1]}", at[1] >= 0 && at[1] + view.height <= view.rootView.height)
        view.performClick()
    }


    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // Started once for the class; the log it records is read in
            // acceptsTermsAndSendsRegistration.
            BackendStandIn.start(0, File("stubs/backend/data"))
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = BackendStandIn.stop()
    }
}
