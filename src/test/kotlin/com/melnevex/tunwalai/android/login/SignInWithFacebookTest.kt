/*
 * Tests Facebook sign-in without a real Facebook login. The test takes the request the SDK put in
 * FacebookActivity's intent, answers it with a cancel or a token result, and delivers that answer
 * to LoginActivity as the activity's result. One test plays both answers in order. The cancel
 * comes first and must leave no user, no /auth/facebook call and no MainActivity. The token
 * follows and must be posted to the backend and lead to the signed-in home. Starting and finishing
 * the flow reuse SignInWithEmailTest's companion helpers.
 */
package com.melnevex.tunwalai.android.login

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import backend.BackendStandIn
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.login.LoginClient
import com.facebook.login.LoginFragment
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.activity.MainActivity
import com.melnevex.tunwalai.android.activity.login.LoginActivity
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.login.SignInWithEmailTest.Companion.assertSignedInHomeOpens
import com.melnevex.tunwalai.android.login.SignInWithEmailTest.Companion.openLoginFromGuestHome
import com.melnevex.tunwalai.android.utils.AppConfig
import org.json.JSONObject
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * Job 2: the Facebook button on LoginActivity starts the SDK's FacebookActivity. The test plays that
 * activity's part: it answers as LoginManager reads it (a LoginClient.Result under LoginFragment.RESULT_KEY).
 */
@RunWith(RobolectricTestRunner::class)
class SignInWithFacebookTest {

    @After
    fun tearDown() = stopKoin()

    /** Taps the Facebook button and answers the SDK's activity with a token (null: the user cancels). */
    private fun facebookLogin(login: LoginActivity, token: String?) {
        login.findViewById<View>(R.id.button_login_facebook)!!.performClick()
        // The button starts the SDK activity for a result. Its intent carries the login request
        // that the answer must be built from.
        val started = shadowOf(login).nextStartedActivityForResult
        assertEquals("com.facebook.FacebookActivity", started.intent.component?.className)
        val bundle = started.intent.getBundleExtra(LoginFragment.REQUEST_KEY)!!
        // The Request is a Parcelable class from the SDK, so the bundle needs that class's loader
        // before it can unmarshal it.
        bundle.classLoader = LoginClient.Request::class.java.classLoader
        val request = bundle.getParcelable<LoginClient.Request>(LoginFragment.EXTRA_REQUEST)!!
        val result = if (token == null) {
            LoginClient.Result.createCancelResult(request, "User canceled log in.")
        } else {
            // The application id and permissions come from the request, so the token matches what
            // was asked for. The user id is fixed, and the optional fields are null.
            val accessToken = AccessToken(token, request.applicationId, "fb-user-42", request.permissions,
                null, null, AccessTokenSource.WEB_VIEW, null, null, null)
            LoginClient.Result.createTokenResult(request, accessToken)
        }
        // The result code matches the kind of result: canceled for the cancel result, OK for the
        // token.
        val resultCode = if (token == null) Activity.RESULT_CANCELED else Activity.RESULT_OK
        // The result sits under RESULT_KEY, where LoginManager reads it when the result reaches
        // LoginActivity.
        shadowOf(login).receiveResult(started.intent, resultCode, Intent().putExtra(LoginFragment.RESULT_KEY, result))
    }

    @Test
    fun facebookTokenSignsInAndOpensHome() {
        val login = openLoginFromGuestHome()

        facebookLogin(login, null)
        // Runs everything queued on the main looper, so handling of the cancel has finished before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(AppConfig.getInstance().userInfoModel)
        assertTrue(BackendStandIn.requests().none { it.path.endsWith("/auth/facebook") })
        // Draining every started intent here also empties the queue before the token login, so the
        // later MainActivity search sees only new intents.
        assertTrue(generateSequence { shadowOf(login).nextStartedActivity }.none { it.component?.className == MainActivity::class.java.name })

        facebookLogin(login, "fb-token-123")
        // The user is stored after the backend replies, so the test waits for the profile to
        // appear.
        assertTrue("user stored", waitFor { AppConfig.getInstance().userInfoModel?.userProfileModel != null })
        val auth = BackendStandIn.requests().single { it.method == "POST" && it.path.endsWith("/auth/facebook") }
        // The token must reach the backend as the accessToken field of a JSON body.
        assertEquals("fb-token-123", JSONObject(auth.body).getString("accessToken"))
        assertEquals("700123", AppConfig.getInstance().userInfoModel?.authorizeModel?.melnevexNumericId)
        assertSignedInHomeOpens(login)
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
