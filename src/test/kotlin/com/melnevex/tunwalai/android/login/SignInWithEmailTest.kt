package com.melnevex.tunwalai.android.login

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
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
import java.io.File

/** Job 1: sign in with e-mail and password on SignInActivity. */
@RunWith(RobolectricTestRunner::class)
class SignInWithEmailTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun signInStoresUserAndSendsEmail() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        val activity = Robolectric.buildActivity(SignInActivity::class.java).setup().get()

        activity.findViewById<EditText>(R.id.edit_text_sign_in_email)!!.setText("reader@example.com")
        activity.findViewById<EditText>(R.id.edit_text_sign_in_password)!!.setText("secret123")
        activity.findViewById<Button>(R.id.button_sign_in)!!.performClick()

        assertTrue("sign-in finished", waitFor { activity.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val user = AppConfig.getInstance().userInfoModel
        assertEquals("700123", user?.authorizeModel?.melnevexNumericId)
        assertEquals("นักอ่านทดสอบ", user?.userProfileModel?.displayName)

        val auth = BackendStandIn.requests().single { it.method == "POST" && it.path.endsWith("/auth") }
        assertTrue(auth.body, auth.body.contains("reader@example.com"))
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
