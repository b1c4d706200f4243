/*
 * Checks that VerifyEmailActivity, opened with a user already saved, loads the verify page into
 * its WebView with that user's access token. The user is stored through Util.saveUserInfo before
 * the activity is built, so the screen starts signed in. The test waits for the WebView's last
 * loaded URL, checks its path and token query, and checks that a GET /geoip reached
 * BackendStandIn.
 */
package com.melnevex.tunwalai.android.login

import android.webkit.WebView
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.activity.VerifyEmailActivity
import com.melnevex.tunwalai.android.dev.ezy.R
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
import java.io.File

/** Job 5: a signed-in reader opens Verify e-mail; after the location look-up the verify page loads with their token. */
@RunWith(RobolectricTestRunner::class)
class VerifyEmailTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun loadsVerifyPageWithUserToken() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        // The access value "test-access" is the one the page URL must carry as its token.
        val user = UserInfoModel(AuthorizeModel("700123", "test-access")).apply { setIsNotBan(true) }
        Util.saveUserInfo(RuntimeEnvironment.getApplication(), user)

        // The activity is built after the save, so it finds the saved user when it starts.
        val activity = Robolectric.buildActivity(VerifyEmailActivity::class.java).setup().get()
        val web = shadowOf(activity.findViewById<WebView>(R.id.webview_verify_email)!!)

        // lastLoadedUrl stays null until the WebView loads something. On failure, the message
        // shows what, if anything, was loaded.
        assertTrue("verify page loaded, was ${web.lastLoadedUrl}", waitFor { web.lastLoadedUrl != null })
        // Only the path and the token are compared, so the host and any other parameters may
        // differ.
        val url = android.net.Uri.parse(web.lastLoadedUrl)
        assertEquals("/email/change", url.path)
        assertEquals("test-access", url.getQueryParameter("token"))
        assertTrue(BackendStandIn.requests().any { it.path.endsWith("/geoip") && it.method == "GET" })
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
