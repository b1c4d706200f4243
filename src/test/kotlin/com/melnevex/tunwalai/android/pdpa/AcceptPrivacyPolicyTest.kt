/*
 * Checks the consent flow of PrivacyPolicyPDPAActivity against BackendStandIn. After the providers
 * are set up, the test saves a user with a refresh token and opens the page for consent version 5.
 * It checks that the WebView loaded the crossapp path with a token, that the backend received that
 * refresh token, and that no version is stored yet. It then hands the WebView client a result URL
 * with success=true on the same scheme and host. The client must handle that URL, the page must
 * close, and version 5 must be stored.
 */
package com.melnevex.tunwalai.android.pdpa

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.pdpa.PrivacyPolicyPDPAActivity
import com.melnevex.tunwalai.android.utils.SharePrefUtil
import com.melnevex.tunwalai.android.utils.Util
import org.json.JSONObject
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

/** Job 7: the app asks a signed-in reader to accept a new privacy policy; accepting stores the version and closes the page. */
@RunWith(RobolectricTestRunner::class)
class AcceptPrivacyPolicyTest {

    /**
     * Stops Koin, so the next test's application can start it again.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun opensConsentPageAndStoresAcceptedVersion() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        val app = RuntimeEnvironment.getApplication()
        // The refresh token is set because the request-token body is asserted below.
        val user = UserInfoModel(AuthorizeModel("700123", "test-access", refreshToken = "test-refresh")).apply { setIsNotBan(true) }
        Util.saveUserInfo(app, user)

        // As MainActivity / PDPAManager start it: only the new consent version, not closeable.
        val intent = Intent(app, PrivacyPolicyPDPAActivity::class.java)
            .putExtra("com.melnevex.tunwalai.android.EXTRA_CONSENT_VERSION", 5)
        // setup() takes the activity through create, start, resume and visible.
        val activity = Robolectric.buildActivity(PrivacyPolicyPDPAActivity::class.java, intent).setup().get()
        val webView = activity.findViewById<WebView>(R.id.webViewPDPA)!!
        // The shadow records the URLs the WebView was asked to load.
        val web = shadowOf(webView)

        // Waits for the first load, which the activity makes after fetching a token.
        assertTrue("consent page loaded", waitFor { web.lastLoadedUrl != null })
        val page = Uri.parse(web.lastLoadedUrl)
        assertEquals("/TUNWALAI_222/crossapp/", page.path)
        // The token is one the test never supplies, so it can only have come from the backend.
        assertEquals("cross-10001", page.getQueryParameter("token"))
        val request = BackendStandIn.requests().single { it.path.endsWith("/auth/crossapp/requesttoken") }
        assertEquals("test-refresh", JSONObject(request.body).getString("refreshToken"))
        // Nothing is stored until the reader accepts.
        assertEquals(0, SharePrefUtil.getConsentVersion(app))

        // The consent site redirects here once the reader accepts.
        val accepted = "${page.scheme}://${page.host}/TUNWALAI_222/consent/result?success=true"
        // Returning true means the app handles this URL itself instead of letting the WebView load
        // it.
        assertTrue(web.webViewClient.shouldOverrideUrlLoading(webView, accepted))
        assertTrue("page closes", waitFor { activity.isFinishing })
        // The version passed in the extra is the one stored.
        assertEquals(5, SharePrefUtil.getConsentVersion(app))
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // Started once before the test and stopped after it.
            BackendStandIn.start(0, File("stubs/backend/data"))
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = BackendStandIn.stop()
    }
}
