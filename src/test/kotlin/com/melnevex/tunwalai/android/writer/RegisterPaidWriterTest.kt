package com.melnevex.tunwalai.android.writer

import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.activity.RegisterSupportWriterActivity
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.utils.Util
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** Job 65: a writer whose details the backend already holds accepts the terms and registers as paid writer. */
@RunWith(RobolectricTestRunner::class)
class RegisterPaidWriterTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun acceptsTermsAndSendsRegistration() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        val app = RuntimeEnvironment.getApplication()
        Util.saveUserInfo(app, UserInfoModel(AuthorizeModel("600006", "test-access")).apply { setIsNotBan(true) })

        val activity = Robolectric.buildActivity(RegisterSupportWriterActivity::class.java).setup().get()
        val name = "สมหญิง นักเขียนหก"
        assertTrue("stored details shown", waitFor {
            activity.findViewById<TextView>(R.id.text_view_name)?.text.toString() == name
        })
        val confirm = activity.findViewById<Button>(R.id.button_register_confirm)!!
        // Refused until the terms are accepted.
        assertFalse(confirm.isEnabled)
        activity.findViewById<CheckBox>(R.id.check_box_term_and_condition)!!.isChecked = true
        assertTrue(confirm.isEnabled)
        confirm.performClick()

        assertTrue("closes after the backend accepts", waitFor { activity.isFinishing })
        val request = BackendStandIn.requests().single { it.method == "POST" && it.path.endsWith("/writer/register") }
        assertTrue(request.path, request.path.contains("/user/600006/"))
        val body = request.body.replace(Regex("\\s"), "")
        assertTrue(body, body.contains("\"idCard\":\"1100600006001\""))
        assertTrue(body, body.contains("\"bankNumber\":\"6000060006\""))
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
