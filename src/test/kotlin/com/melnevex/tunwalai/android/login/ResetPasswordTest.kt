/*
 * Runs the password-reset flow in Robolectric, from sign-in's forgot-password link through the
 * reset form, and checks what the reader sees afterwards. requestReset does the shared path: it
 * starts the library providers, opens SignInActivity, follows the link into
 * ForgotPasswordActivity, checks the form's layout, types an address and taps reset. Each test
 * then reads the latest AlertDialog through message() and checks the requests BackendStandIn
 * reports. The backend starts once for the class, and Koin is stopped after every test.
 */
package com.melnevex.tunwalai.android.login

import android.graphics.Rect
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.ScreenPng
import com.melnevex.tunwalai.android.activity.login.ForgotPasswordActivity
import com.melnevex.tunwalai.android.activity.login.SignInActivity
import com.melnevex.tunwalai.android.dev.ezy.R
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Job 4: a reader asks for a password-reset mail; the app tells them it was sent and closes the screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ResetPasswordTest {

    /**
     * stopKoin clears Koin's global context after each test, so nothing registered during one test
     * is left for the next.
     */
    @After
    fun tearDown() = stopKoin()

    private fun requestReset(email: String): ForgotPasswordActivity {
        // Each provider is created and its onCreate run before any activity is built, so the
        // libraries they set up are ready when the screens start.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        // The reader reaches the reset screen from sign-in's "forgot password" link.
        val signIn = Robolectric.buildActivity(SignInActivity::class.java).setup().get()
        val forgot = signIn.findViewById<TextView>(R.id.txt_forgot_password)!!
        // Layout can finish after the setup call, and a 0×0 link is no visible target, so the
        // click waits until the link has size.
        assertTrue("link laid out", waitFor { forgot.width > 0 && forgot.height > 0 })
        assertEquals(signIn.getString(R.string.sign_in_forgot_password), forgot.text.toString())
        forgot.performClick()
        // The click only records the intent. The test builds the next activity from it, and fails
        // here if the link opened any other screen.
        val next = shadowOf(signIn).nextStartedActivity
        assertEquals(ForgotPasswordActivity::class.java.name, next.component?.className)
        val activity = Robolectric.buildActivity(ForgotPasswordActivity::class.java, next).setup().get()
        val field = activity.findViewById<EditText>(R.id.edit_text_email)!!
        val button = activity.findViewById<View>(R.id.button_reset_password)!!
        // The field says what goes in it and stands above its button, both whole on screen.
        val shown = Rect()
        // A view counts as wholly shown only when its visible rectangle is as tall as the view. A
        // 48-pixel button with 20 pixels past the window's edge gives a 28-pixel rectangle, so the
        // wait goes on. One Rect is reused for both views.
        assertTrue("form on screen", waitFor { listOf(field, button).all { it.width > 0 && it.height > 0 && it.getGlobalVisibleRect(shown) && shown.height() == it.height } })
        assertEquals(activity.getString(R.string.sign_in_hint_email), field.hint.toString())
        assertTrue("field above button", field.bottom <= button.top)
        ScreenPng.write(activity.window.decorView, "forgot_password")
        field.performClick()
        field.setText(email)
        button.performClick()
        return activity
    }

    /**
     * This is null when no dialog was shown or the latest one is not an AlertDialog, so a waitFor
     * that compares it to a text stays false.
     */
    private fun message() =
        (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    @Test
    fun requestsResetMailAndConfirms() {
        val activity = requestReset("reader1@mail.example")
        val confirm = activity.getString(R.string.result_forgot_password)
        assertTrue("confirmation shown, was ${message()}", waitFor { message() == confirm })
        // single fails on zero matches or on several. Requests are not cleared in this class, so
        // the two tests' different addresses keep each match unique. The address is part of the
        // path.
        val request = BackendStandIn.requests().single { it.path.endsWith("/melnevex/reader1@mail.example/security/password/requestresetmail") }
        assertEquals("POST", request.method)

        (ShadowDialog.getLatestDialog() as AlertDialog).dismiss()
        assertTrue("screen closes after the message", waitFor { activity.isFinishing })
    }

    @Test
    fun showsServerRefusalInsteadOfConfirmation() {
        requestReset("unknown.reader@mail.example")
        // The expected refusal is a literal text compared whole, not a string resource.
        assertTrue("refusal shown, was ${message()}", waitFor { message() == "ไม่พบอีเมลนี้ในระบบ" })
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
