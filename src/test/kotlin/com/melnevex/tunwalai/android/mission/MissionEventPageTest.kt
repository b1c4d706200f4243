/*
 * Checks MissionEventWebViewActivity with a signed-in user and with a guest. With a saved user,
 * the web view loads a URL carrying the user's token, JavaScript is on, and the backend gets a
 * /geoip request. With no user, nothing loads and no /geoip request is made. The backend runs for
 * the whole class, so its request log spans both tests and the guest test clears it first.
 */
package com.melnevex.tunwalai.android.mission

import android.os.Looper
import android.webkit.WebView
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.mission.event.MissionEventWebViewActivity
import com.melnevex.tunwalai.android.utils.Util
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Job 54: the mission event page opens in the app's web view with the signed-in user's token. */
@RunWith(RobolectricTestRunner::class)
class MissionEventPageTest {

    /**
     * Runs before each test, since every test builds a fresh activity that relies on these
     * initializers.
     */
    @Before
    fun startProviders() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
    }

    @After
    fun tearDown() = stopKoin()

    /**
     * Builds the activity with no extras and returns its web view, so what it loads depends only
     * on what user storage holds.
     */
    private fun open(): WebView = Robolectric.buildActivity(MissionEventWebViewActivity::class.java).setup().get()
        .findViewById(R.id.webview_mission_event)!!

    @Test
    fun signedInUserGetsEventPageWithToken() {
        val user = UserInfoModel(AuthorizeModel("700754", "token-700754")).apply { setIsNotBan(true) }
        Util.saveUserInfo(RuntimeEnvironment.getApplication(), user)
        val web = open()
        // Polls until the shadow records a loaded URL, then the next lines check that URL names
        // the saved token.
        assertTrue("page loaded", waitFor { shadowOf(web).lastLoadedUrl != null })
        val url = shadowOf(web).lastLoadedUrl
        assertTrue(url, url.contains("token=token-700754"))
        assertTrue(web.settings.javaScriptEnabled)
        assertTrue(BackendStandIn.requests().any { it.path == "/geoip" })
    }

    @Test
    fun guestGetsNoPage() {
        // JUnit fixes no test order, so a /geoip call left by the signed-in test would otherwise
        // fail the check below.
        BackendStandIn.clear()
        val web = open()
        // With no condition to poll, idling the main looper runs pending posts, so a late load
        // would still show up before the null check.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(web).lastLoadedUrl)
        assertTrue(BackendStandIn.requests().none { it.path == "/geoip" })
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
