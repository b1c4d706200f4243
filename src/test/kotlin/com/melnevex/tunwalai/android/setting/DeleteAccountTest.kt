/*
 * Walks the account deletion flow in SettingActivity through its three sheets against
 * BackendStandIn. Each sheet is found by its fragment tag. sheet waits until a dialog fragment
 * with the tag shows its window and returns the window's root view. tap waits until a view has a
 * size before clicking it. signIn saves member 700188 before each test. One test checks that a
 * wrong phrase sends no DELETE, and that the right phrase deletes the account and clears the
 * stored member id. The other checks that the later sheets are gone after the activity is
 * recreated.
 */
package com.melnevex.tunwalai.android.setting

import android.view.View
import android.widget.CheckBox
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
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.activity.SettingActivity
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.login.SignInWithEmailTest
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.Util
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Job 6: a signed-in reader deletes the account from the settings: ticks that they understand, accepts
 * twice, types the phrase the sheet asks for, and the account is deleted at the backend and signed out.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DeleteAccountTest {

    /**
     * Runs before each test, so every test starts signed in as 700188 with the providers already
     * set up.
     */
    @Before
    fun signIn() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        val user = UserInfoModel(AuthorizeModel("700188", "test-access")).apply { setIsNotBan(true) }
        Util.saveUserInfo(RuntimeEnvironment.getApplication(), user)
    }

    @After
    fun tearDown() = stopKoin()

    /**
     * An extension on SettingActivity, so it can reach its supportFragmentManager directly.
     */
    private fun SettingActivity.sheet(tag: String): View {
        var root: View? = null
        assertTrue("$tag shown", waitFor {
            // root is set on every poll, so after a passing wait it holds the view that was shown,
            // and the !! below cannot fail.
            root = (supportFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.dialog?.window?.decorView
            root?.isShown == true
        })
        return root!!
    }

    private fun tap(view: View) {
        // The entry name only labels the message; the view needs a real resource id for this
        // lookup.
        assertTrue("${view.resources.getResourceEntryName(view.id)} laid out", waitFor { view.width > 0 && view.height > 0 })
        view.performClick()
    }

    @Test
    fun typedPhraseDeletesAccountAndSignsOut() {
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        tap(settings.findViewById(R.id.button_delete_account)!!)

        val first = settings.sheet("DeleteAccountDialog")
        val understood = first.findViewById<CheckBox>(R.id.checkbox)!!
        // The checkbox must show the app's own confirmation string.
        assertEquals(settings.getString(R.string.lf_delete_account_confirm), understood.text.toString())
        // Waits for the close icon to be measured, so the screenshot shows a laid-out sheet.
        assertTrue("close shown", waitFor { first.findViewById<View>(R.id.image_view_close)!!.width > 0 })
        ScreenPng.write(first, "delete_account_1")
        tap(understood)
        assertTrue(understood.isChecked)
        tap(first.findViewById(R.id.btn_accept)!!)

        tap(settings.sheet("ConfirmDeleteAccountDialog").findViewById(R.id.btn_accept)!!)

        // The third sheet only appears after both accept taps above.
        val typed = settings.sheet("TextFieldDADialog")
        val header = typed.findViewById<TextView>(R.id.textView_header)!!
        assertTrue(header.text.toString(), header.text.contains("ยืนยันการลบบัญชี"))
        val field = typed.findViewById<EditText>(R.id.edittext_confirm)!!
        val error = typed.findViewById<TextView>(R.id.textViewError)!!
        assertTrue("field laid out", waitFor { field.width > 0 && field.height > 0 })
        assertEquals(View.GONE, error.visibility)
        ScreenPng.write(typed, "delete_account_3")

        // A wrong phrase shows the error and deletes nothing.
        field.setText("ลบบัญชี")
        tap(typed.findViewById(R.id.btn_accept)!!)
        // The error must be visible, measured and naming the required phrase.
        assertTrue("error shown", waitFor { error.isShown && error.width > 0 && error.text.contains("ยืนยันการลบบัญชี") })
        ScreenPng.write(typed, "delete_account_3_error")
        // Checked right after the error appears: the wrong phrase sent no DELETE at all.
        assertTrue(BackendStandIn.requests().none { it.method == "DELETE" })

        field.setText("ยืนยันการลบบัญชี")
        tap(typed.findViewById(R.id.btn_accept)!!)
        // The deletion is identified by its method and the member's account path.
        assertTrue("account deleted", waitFor { BackendStandIn.requests().any { it.method == "DELETE" && it.path == "/app/TUNWALAI_222/user/700188/account" } })
        // Signed out here means UserStorage no longer has a member id.
        assertTrue("signed out", waitFor { UserStorage.getMelnevexIdOrNull() == null })
    }

    @Test
    fun confirmSheetClosesWhenRecreated() {
        val controller = Robolectric.buildActivity(SettingActivity::class.java).setup()
        val settings = controller.get()
        tap(settings.findViewById(R.id.button_delete_account)!!)
        val first = settings.sheet("DeleteAccountDialog")
        tap(first.findViewById(R.id.checkbox)!!)
        tap(first.findViewById(R.id.btn_accept)!!)
        tap(settings.sheet("ConfirmDeleteAccountDialog").findViewById(R.id.btn_accept)!!)
        // The returned view is not used; the call only waits for the third sheet.
        settings.sheet("TextFieldDADialog")

        // Rotating the device recreates the screen and its sheets.
        controller.recreate()
        val fm = controller.get().supportFragmentManager
        // fm belongs to the recreated activity; neither later sheet may come back, while the first
        // sheet is not checked.
        assertTrue(waitFor { fm.findFragmentByTag("ConfirmDeleteAccountDialog") == null && fm.findFragmentByTag("TextFieldDADialog") == null })
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // Serves the stub data unchanged; no test here writes to it.
            BackendStandIn.start(0, File("stubs/backend/data"))
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = BackendStandIn.stop()
    }
}
