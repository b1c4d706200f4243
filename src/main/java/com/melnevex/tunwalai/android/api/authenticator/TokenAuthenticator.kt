/*
 * Refreshes expired tokens for requests that use the `Token token="..."` Authorization scheme.
 * When a first 401 comes back for such a request, the code takes a class-wide lock, refreshes the
 * tokens through the account API, and returns the failed request with the new access token. The
 * new tokens are written into the user info shared through AppConfig and saved. A successful
 * refresh also triggers a PDPA consent check. Unlike the Bearer variant, it reads no force-logout
 * header.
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

class TokenAuthenticator : Authenticator, KoinComponent {

    val pdpaManager: PDPAManager by inject()

    override fun authenticate(route: Route?, response: Response): Request? {
        val responseCount = responseCount(response)
        // Without a stored authorize model, null hands the 401 back to the caller untouched.
        val authorizeModel = AppConfig.getInstance()
            .userInfoModel?.authorizeModel ?: return null

        if (response.code == 401 && hasAuthorizationToken(response)) {
            // A count above 1 means the retried request was rejected again, so the code skips the
            // block and returns null, which ends the retry chain.
            if (responseCount <= 1) synchronized(TokenAuthenticator::class.java) {
                // If another thread already stored newer tokens, retry with them instead.
                val currentAuthorizeModel = AppConfig.getInstance()
                    .userInfoModel?.authorizeModel ?: return null
                // The match is on the exact string, quotes included. Any difference means another
                // thread has already stored newer tokens, so the code retries without refreshing.
                if (response.request.header("Authorization") != "Token token=\"${currentAuthorizeModel.accessToken}\"") {
                    return response.request.newBuilder()
                        .header(
                            "Authorization",
                            "Token token=\"${currentAuthorizeModel.accessToken}\""
                        )
                        .build()
                }
                val newAuthorizeModel: AuthorizeModel
                try {
                    // Runs synchronously inside the lock, so other 401s wait here instead of
                    // starting their own refresh.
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
                            // Only a 401 or 403 from the refresh endpoint clears user data and
                            // restarts the app. Other failures just return null and keep the
                            // session.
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

                // A blank access token skips the consent check, yet it is still saved and used
                // below.
                if (newAuthorizeModel.accessToken.isNotEmpty()) {
                    checkConsentVersionOfPDPAIfUrlIsNotAboutPDPA(response)
                }

                val userInfoModel = AppConfig.getInstance().userInfoModel
                // If user info is gone by now, the tokens are not saved, but the request is still
                // retried with them.
                if (userInfoModel != null) {
                    userInfoModel.authorizeModel = newAuthorizeModel
                    Util.saveUserInfo(Contextor.getInstance().context, userInfoModel)
                }
                return response.request.newBuilder()
                    .header(
                        "Authorization",
                        "Token token=\"${newAuthorizeModel.accessToken}\""
                    )
                    .build()
            }
        }
        // Reached for responses that are not 401, requests without a Token header, and repeated
        // failures.
        return null
    }

    /**
     * Counts this response plus every priorResponse, so a first 401 gives 1.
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
        // Skips the consent check when the URL contains the PDPA service authority.
        if (!response.request.url.toString().contains(PDPAServiceAPI.buildAuthority())) {
            pdpaManager.checkConsentVersionOfPDPA()
        }
    }

    /**
     * Returns true only for a header starting with "Token " including the space; a null response
     * or missing header gives false.
     */
    fun hasAuthorizationToken(response: Response?): Boolean {
        if (response != null) {
            val auth: String? = response.request.header("Authorization")
            if (auth != null) {
                return auth.startsWith("Token ")
            }
        }
        return false
    }
}
