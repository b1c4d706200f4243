/*
 * Follows an e-mail sign-in from start to end. The guest home leads to LoginActivity, and its
 * e-mail button leads to SignInActivity, whose form is checked for layout, hints and password
 * masking before it submits. The test then reads the stored user from AppConfig and the /auth
 * request from BackendStandIn. It hands SignInActivity's result back to LoginActivity and expects
 * the signed-in home to open. openLoginFromGuestHome and assertSignedInHomeOpens sit in the
 * companion so that other sign-in tests reuse the same start and finish.
 */
package com.melnevex.tunwalai.android.login

import android.app.Activity
import android.content.Intent
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.tunwalai.android.ScreenPng
import com.melnevex.tunwalai.android.AppStartTest.Companion.texts
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.activity.MainActivity
import com.melnevex.tunwalai.android.activity.launcher.DefaultLauncherActivity
import com.melnevex.tunwalai.android.activity.login.LoginActivity
import com.melnevex.tunwalai.android.activity.login.SignInActivity
import com.melnevex.tunwalai.android.utils.AppConfig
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
import java.io.File

/** Job 1: from the guest home, "sign in" opens LoginActivity; e-mail and password sign in and land on the signed-in home. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SignInWithEmailTest {

    /**
     * Clears Koin's global context after the test, so nothing from it stays for the next test
     * class run in the same process.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun signInStoresUserAndOpensHome() {
        val login = openLoginFromGuestHome()
        // The version is compared as a literal, so this check fails whenever the displayed version
        // name changes.
        assertEquals("เวอร์ชัน:5.238.34", login.findViewById<TextView>(R.id.txt_version)!!.text.toString())

        login.findViewById<View>(R.id.button_login_sign_in_email_button_text)!!.performClick()
        // The button starts SignInActivity for a result. The test keeps this recorded request so
        // it can deliver that result back to login later.
        val started = shadowOf(login).nextStartedActivityForResult
        assertEquals(SignInActivity::class.java.name, started.intent.component?.className)
        // The activity is built from the started intent, so it gets any extras LoginActivity put
        // there.
        val signIn = Robolectric.buildActivity(SignInActivity::class.java, started.intent).setup().get()
        val email = signIn.findViewById<EditText>(R.id.edit_text_sign_in_email)!!
        val password = signIn.findViewById<EditText>(R.id.edit_text_sign_in_password)!!
        val button = signIn.findViewById<Button>(R.id.button_sign_in)!!
        assertTrue("sign-in form laid out", waitFor { listOf(email, password, button).all { it.width > 0 && it.height > 0 } })
        // The fields say what goes in them, email above password, and the password is masked.
        assertEquals(signIn.getString(R.string.sign_in_hint_email), email.hint.toString())
        assertEquals(signIn.getString(R.string.sign_in_hint_password), password.hint.toString())
        // Each bottom must be no lower than the next view's top. This puts email, password and
        // button in that order from top to bottom, and any overlap fails.
        assertTrue("email above password", email.bottom <= password.top && password.bottom <= button.top)
        assertTrue(password.transformationMethod is PasswordTransformationMethod)
        ScreenPng.write(signIn.window.decorView, "sign_in")
        email.setText("reader@example.com")
        password.setText("secret123")
        // The eye icon shows the typed password and hides it again.
        val toggle = signIn.findViewById<View>(R.id.icon_toggle_password)!!
        // The icon is checked for size because performClick would still work on a view a reader
        // could not tap.
        assertTrue("toggle measures ${toggle.width}x${toggle.height}", toggle.width > 0 && toggle.height > 0)
        toggle.performClick()
        // Showing the password removes the transformation method entirely, so the field reads null
        // rather than holding some other method.
        assertEquals(null, password.transformationMethod)
        toggle.performClick()
        assertTrue(password.transformationMethod is PasswordTransformationMethod)
        button.performClick()

        // The form submits to the backend, so the test waits for the finish instead of checking at
        // once.
        assertTrue("sign-in finished", waitFor { signIn.isFinishing })
        val user = AppConfig.getInstance().userInfoModel
        // These values come from the backend's reply to the sign-in, read back through AppConfig.
        assertEquals("700123", user?.authorizeModel?.melnevexNumericId)
        assertEquals("นักอ่านทดสอบ", user?.userProfileModel?.displayName)
        // Exactly one POST ending in /auth is allowed, and its body must carry the typed e-mail.
        val auth = BackendStandIn.requests().single { it.method == "POST" && it.path.endsWith("/auth") }
        assertTrue(auth.body, auth.body.contains("reader@example.com"))

        // Robolectric does not pass results between activities here. The test gives LoginActivity
        // the code and intent SignInActivity set, as onActivityResult would receive them.
        shadowOf(login).receiveResult(started.intent, shadowOf(signIn).resultCode, shadowOf(signIn).resultIntent)
        assertSignedInHomeOpens(login)
    }

    companion object {
        /** With -Dshots=DIR, writes the view as DIR/NAME.png. */
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendStandIn.start(0, File("stubs/backend/data"))
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = BackendStandIn.stop()

        /** Starts the app from its launcher as a guest and taps the guest home's "sign in". */
        fun openLoginFromGuestHome(): LoginActivity {
            // The same three providers are set up before the launcher is built, so their libraries
            // are ready when the app starts.
            Robolectric.setupContentProvider(InitializationProvider::class.java)
            Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
            Robolectric.setupContentProvider(FacebookInitProvider::class.java)
            val launcher = Robolectric.buildActivity(DefaultLauncherActivity::class.java).setup().get()
            // MainActivity is built from the intent the launcher started, with whatever extras
            // that intent carries.
            val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
            // isShown is true only when the view and all its ancestors are visible. A view that is
            // not found gives null, so the wait continues.
            assertTrue("guest home shows sign in", waitFor { main.findViewById<View>(R.id.text_view_sign_in)?.isShown == true })
            main.findViewById<View>(R.id.text_view_sign_in)!!.performClick()
            val next = shadowOf(main).nextStartedActivity
            assertEquals(LoginActivity::class.java.name, next.component?.className)
            return Robolectric.buildActivity(LoginActivity::class.java, next).setup().get()
        }

        /** LoginActivity opens MainActivity, which shows the signed-in home and its feed. */
        fun assertSignedInHomeOpens(login: Activity) {
            // The home opens once the signed-in user is stored, which may take a moment after the reply.
            var next: Intent? = null
            // Each check drains the intents login has started until one for MainActivity turns up.
            // Intents taken on the way that do not match are dropped. The match is kept in next
            // for the build below.
            assertTrue("MainActivity started", waitFor {
                next = generateSequence { shadowOf(login).nextStartedActivity }
                    .firstOrNull { it.component?.className == MainActivity::class.java.name }
                next != null
            })
            // The home is built from the intent LoginActivity started, not from a new one.
            val home = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
            // The signed-in home (HomeFragment) opens with no feed tab checked; the reader taps "Home".
            assertTrue("signed-in home", waitFor { home.findViewById<View>(R.id.btn_home)?.isShown == true })
            home.findViewById<View>(R.id.btn_home)!!.performClick()
            // The comics come after the week's picks; the reader scrolls the feed down to them.
            assertTrue("home feed", waitFor { texts(home.window.decorView).any { it.contains("แมวส้มผู้พิทักษ์") } || scrollFeed(home.window.decorView) })
            // Any request ending in /feed/home counts, including one made before this home opened.
            assertTrue(BackendStandIn.requests().any { it.path.endsWith("/feed/home") })
        }

        /**
         * Walks the view tree and scrolls every shown RecyclerView with id recycler_view down by
         * 200 pixels. It always returns false. In the waitFor above, `found || scrollFeed(...)`
         * therefore scrolls only while the comic title is missing, and never ends the wait by
         * itself: three failed checks scroll 600 pixels.
         */
        private fun scrollFeed(view: View): Boolean {
            if (view is RecyclerView && view.id == R.id.recycler_view && view.isShown) view.scrollBy(0, 200)
            else if (view is ViewGroup) (0 until view.childCount).forEach { scrollFeed(view.getChildAt(it)) }
            return false
        }
    }
}
