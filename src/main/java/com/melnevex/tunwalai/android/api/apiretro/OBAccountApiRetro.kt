/*
 * Retrofit account calls posting to melnevex/{email}/security/password/requestresetmail, register,
 * auth, auth/facebook, auth/refresh and /auth/crossapp/requesttoken. Each returns an RxJava Single
 * that sends nothing until subscribed; four wrap their model in ApiResult, while registerAccount
 * and crossAuthen return theirs directly.
 */
package com.melnevex.tunwalai.android.api.apiretro

import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.BooleanModel
import com.melnevex.shared.models.CoreUserProfileModel
import com.melnevex.shared.models.authorization.AuthenticationRequest
import com.melnevex.shared.models.authorization.FacebookAuthentocationRequest
import com.melnevex.shared.models.authorization.RefreshTokenRequest
import com.melnevex.shared.models.authorization.RegisterAccountRequest
import com.melnevex.shared.models.cross_authen.CrossAuthenReq
import com.melnevex.shared.models.cross_authen.CrossAuthenRes
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface OBAccountApiRetro {
    /**
     * Retrofit percent-encodes the email path value, so a slash or space in it stays inside the
     * one segment.
     */
    @POST("melnevex/{email}/security/password/requestresetmail")
    fun resetPassword(@Path("email") email: String): Single<ApiResult<BooleanModel>>

    @POST("register")
    fun registerAccount(@Body registerAccountRequest: RegisterAccountRequest): Single<CoreUserProfileModel>

    @POST("auth")
    fun getAuthenticationRequest(@Body authenticationRequest: AuthenticationRequest): Single<ApiResult<AuthorizeModel>>

    /**
     * authConnect is sent as a query flag, e.g. ?authConnect=true, alongside the request body.
     */
    @POST("auth/facebook")
    fun requestFacebookAuthentication(@Body facebookAuthentocationRequest: FacebookAuthentocationRequest, @Query("authConnect") authConnect: Boolean): Single<ApiResult<AuthorizeModel>>

    @POST("auth/refresh")
    fun refreshToken(@Body refreshTokenRequest: RefreshTokenRequest): Single<ApiResult<AuthorizeModel>>

    /**
     * The leading slash makes this path resolve from the host root, unlike the relative paths
     * above.
     */
    @POST("/auth/crossapp/requesttoken")
    fun crossAuthen(@Body crossAuthenReq: CrossAuthenReq): Single<CrossAuthenRes>
}
