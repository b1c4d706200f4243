/*
 * Handles HTTP 401 responses for OkHttp: it either forces a logout or refreshes the stored tokens
 * and returns the failed request re-signed with a Bearer token. All threads share the user info
 * held by AppConfig, and each refresh writes the new tokens back into it and saves them. Refreshes
 * run under a lock on the class, so concurrent 401s trigger one refresh and the other requests
 * reuse its result. Returning null tells OkHttp to stop retrying and hand the 401 to the caller.
 */
package com.melnevex.tunwalai.android.api.authenticator

import android.util.Log
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.authorization.RefreshTokenRequest
import com.melnevex.tunwalai.android.activity.MainActivity
import com.melnevex.tunwalai.android.api.OBAccountAPI
import com.melnevex.tunwalai.android.api.PDPAServiceAPI
import com.melnevex.tunwalai.android.manager.Contextor
import com.melnevex.tunwalai.android.manager.PDPAManager
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.Util
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.HttpException

class BearerTokenAuthenticator : Authenticator, KoinComponent {

    val pdpaManager: PDPAManager by inject()

    override fun authenticate(route: Route?, response: Response): Request? {
        val responseCount = responseCount(response)
        // With no stored user or authorize model there is nothing to refresh, so the 401 goes back
        // to the caller unchanged.
        val authorizeModel = AppConfig.getInstance()
            .userInfoModel?.authorizeModel ?: return null

        // A missing or non-numeric header counts as 0, so only the exact value 1 forces a logout.
        val forceLogout = response.headers["tunwalai-force-logout"]?.toIntOrNull() ?: 0

        // The force-logout flag is checked before the Bearer header or the retry count, so it
        // applies to any 401.
        if (response.code == 401 && forceLogout == 1) {
            Util.prMemberclearUserDataAndForceLogout(
                Contextor.getInstance().context,
                MainActivity::class.java
            )
            return null
        } else if (response.code == 401 && hasBearerAuthorizationToken(response) && responseCount <= 1) {
            // Only the first 401 in a chain gets here; a retried request that fails again has a
            // count of 2 and falls through to null, which stops endless retries.
            synchronized(BearerTokenAuthenticator::class.java) {
            // Another request may have refreshed while this one waited, so retry with the stored token.
            val currentAuthorizeModel = AppConfig.getInstance()
                .userInfoModel?.authorizeModel ?: return null
            // A header that differs from the stored token means another thread refreshed while
            // this one waited.
            if (response.request.header("Authorization") != "Bearer ${currentAuthorizeModel.accessToken}") {
                return response.request.newBuilder()
                    .header("Authorization", "Bearer ${currentAuthorizeModel.accessToken}")
                    .build()
            }
            val newAuthorizeModel: AuthorizeModel
            try {
                // The call blocks on OkHttp's thread while holding the lock, and it uses the
                // refresh token read inside the lock.
                newAuthorizeModel = OBAccountAPI.getInstance()
                    .apiService
                    .refreshToken(RefreshTokenRequest(currentAuthorizeModel.refreshToken))
                    .blockingGet()
                    .data
            } catch (ex: Exception) {
                Log.e(
                    "BearerAuthenticator",
                    "Could not refresh token cause ${ex.localizedMessage}",
                    ex
                )
                when (ex) {
                    is HttpException -> {
                        // A 401 or 403 from the refresh call wipes the session and restarts the
                        // app. Network and other errors only fail this request and keep the stored
                        // tokens.
                        if (ex.code() == 401 || ex.code() == 403) {
                            Util.clearUserDataAndRestartApp(
                                Contextor.getInstance().context,
                                MainActivity::class.java
                            )
                        }
                    }
                }
                return null
            }

            // An empty new token skips the consent check, but it is still stored and sent.
            if (newAuthorizeModel.accessToken.isNotEmpty()) {
                checkConsentVersionOfPDPAIfUrlIsNotAboutPDPA(response)
            }

            val userInfoModel = AppConfig.getInstance().userInfoModel
            // If the user was cleared meanwhile, the new tokens are not saved, but the request is
            // still retried with them.
            if (userInfoModel != null) {
                userInfoModel.authorizeModel = newAuthorizeModel
                Util.saveUserInfo(Contextor.getInstance().context, userInfoModel)
            }
            return response.request.newBuilder()
                .header("Authorization", "Bearer ${newAuthorizeModel.accessToken}")
                .build()
            }
        } else {
            return null
        }
    }

    /**
     * Walks the priorResponse chain. A first 401 gives 1, and a retry that also gets a 401 gives
     * 2.
     */
    fun responseCount(response: Response): Int {
        var result = 1
        var current = response
        while (current.priorResponse != null) {
            result++
            current = current.priorResponse!!
        }
        return result
    }

    fun checkConsentVersionOfPDPAIfUrlIsNotAboutPDPA(response: Response) {
        // Requests to the PDPA service itself never trigger the consent check.
        if (!response.request.url.toString().contains(PDPAServiceAPI.buildAuthority())) {
            pdpaManager.checkConsentVersionOfPDPA()
        }
    }

    /**
     * Returns true only for a header starting with "Bearer " including the space; a null response
     * or a missing header gives false.
     */
    fun hasBearerAuthorizationToken(response: Response?): Boolean {
        if (response != null) {
            val auth: String? = response.request.header("Authorization")
            if (auth != null) {
                return auth.startsWith("Bearer ")
            }
        }
        return false
    }
}
