/*
 * Checks registration from LoginActivity's sign-up link. signUp clears BackendStandIn's requests,
 * opens SignUpActivity from the link, and checks the form's field order, hints, masking and
 * checkbox placement. It then fills valid values and taps sign up, with or without ticking the
 * terms. With the terms accepted, the screen must finish with RESULT_OK and the e-mail in its
 * result, after one POST /register carrying the typed values. Without them, a dialog must refuse,
 * the screen stays open and no /register request is made.
 */
package com.melnevex.tunwalai.android.login

import android.app.Activity
import android.graphics.Rect
import android.os.Looper
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.tunwalai.android.ScreenPng
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.activity.login.LoginActivity
import com.melnevex.tunwalai.android.activity.login.SignUpActivity
import com.melnevex.tunwalai.android.dev.ezy.R
import org.json.JSONObject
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Job 3: a new reader taps the login screen's sign-up link and fills the form; the account is registered and the e-mail goes back to sign-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SignUpTest {

    @After
    fun tearDown() = stopKoin()

    /**
     * This address fills both e-mail fields and is also checked in the result extra and in the
     * request body.
     */
    private val email = "new.reader@mail.example"

    /** Opens the screen, fills every field validly and taps sign up, with or without accepting the terms. */
    private fun signUp(acceptTerms: Boolean): SignUpActivity {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        // Clearing here lets each test see only its own requests. Without it, a /register from the
        // accepting test, if that test ran first, would break the refusing test's none check and
        // could give single two matches.
        BackendStandIn.clear()
        // The login screen's sign-up link says what it does and opens the form.
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val link = login.findViewById<TextView>(R.id.button_login_not_sign_in_button_text)!!
        val shown = Rect()
        // Waits until the link is laid out and its visible rectangle is as tall as the link, so
        // the window does not cut it off.
        assertTrue("link on screen", waitFor { link.width > 0 && link.height > 0 && link.getGlobalVisibleRect(shown) && shown.height() == link.height })
        // The link text is compared as a literal, not as a string resource.
        assertEquals("ยังไม่มีบัญชี? สมัครสมาชิก", link.text.toString())
        ScreenPng.write(login.window.decorView, "login")
        link.performClick()
        // LoginActivity starts the form for a result, so the intent is read from the for-result
        // queue.
        val next = shadowOf(login).nextStartedActivityForResult.intent
        assertEquals(SignUpActivity::class.java.name, next.component?.className)
        val activity = Robolectric.buildActivity(SignUpActivity::class.java, next).setup().get()
        // The fields stand in the order the form checks them, each saying what goes in it.
        val fields = listOf(
            R.id.edit_text_sign_up_username to "newreader",
            R.id.edit_text_sign_up_email to email,
            R.id.edit_text_sign_up_email_confirm to email,
            R.id.edit_text_sign_up_password to "Secret#2026",
            R.id.edit_text_sign_up_confirm_password to "Secret#2026",
        ).map { (id, text) -> activity.findViewById<EditText>(id)!! to text }
        val terms = activity.findViewById<CheckBox>(R.id.check_box_term_and_condition)!!
        val button = activity.findViewById<View>(R.id.button_sign_up)!!
        // All five fields, the checkbox and the button must have size before their positions are
        // compared.
        val controls = fields.map { it.first } + terms + button
        assertTrue("form laid out", waitFor { controls.all { it.width > 0 && it.height > 0 } })
        // zipWithNext pairs neighbouring fields, so five fields give four checks. A failing check
        // names the two hints.
        fields.zipWithNext().forEach { (a, b) -> assertTrue("${a.first.hint} above ${b.first.hint}", a.first.bottom <= b.first.top) }
        assertTrue(fields.all { !it.first.hint.isNullOrEmpty() })
        listOf(R.id.edit_text_sign_up_password, R.id.edit_text_sign_up_confirm_password).forEach {
            assertTrue(activity.findViewById<EditText>(it)!!.transformationMethod is PasswordTransformationMethod)
        }
        // The checkbox sits on the line of the terms it accepts.
        val termsText = activity.findViewById<View>(R.id.tv_text_term_condition)!!
        // A shared parent keeps the checkbox and its text in one container.
        assertEquals(terms.parent, termsText.parent)
        ScreenPng.write(activity.window.decorView, "sign_up")
        fields.forEach { (field, text) -> field.setText(text) }
        // The next assertion also shows the box starts unticked: one click must leave it checked,
        // and no click must leave it clear.
        if (acceptTerms) terms.performClick()
        assertEquals(acceptTerms, terms.isChecked)
        button.performClick()
        return activity
    }

    @Test
    fun registersAccountAndReturnsEmail() {
        val activity = signUp(acceptTerms = true)

        assertTrue("sign-up screen closes", waitFor { activity.isFinishing })
        val shadow = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, shadow.resultCode)
        // The e-mail goes back to LoginActivity under this extra name.
        assertEquals(email, shadow.resultIntent.getStringExtra("com.melnevex.tunwalai.android.EXTRA_EMAIL"))
        val request = BackendStandIn.requests().single { it.path.endsWith("/register") }
        assertEquals("POST", request.method)
        val body = JSONObject(request.body)
        assertEquals(email, body.getString("email"))
        assertEquals("newreader", body.getString("userName"))
        assertEquals("Secret#2026", body.getString("password"))
    }

    @Test
    fun refusesWithoutAcceptedTerms() {
        val activity = signUp(acceptTerms = false)
        // Idling the main looper lets a dialog posted by the click show before its text is read.
        shadowOf(Looper.getMainLooper()).idle()
        val message = (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<TextView>(android.R.id.message)?.text
        assertEquals("กรุณายอมรับเงื่อนไขการใช้งาน", message?.toString())
        // The refusal must keep the form open rather than closing it.
        assertFalse(activity.isFinishing)
        assertTrue(BackendStandIn.requests().none { it.path.endsWith("/register") })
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
