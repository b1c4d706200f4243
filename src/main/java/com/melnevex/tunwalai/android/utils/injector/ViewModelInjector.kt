/*
 * Builds a LoginViewModel by hand, wiring three API services and one user info storage into four
 * login use cases.
 */
package com.melnevex.tunwalai.android.utils.injector

import com.melnevex.tunwalai.android.activity.login.LoginViewModel
import com.melnevex.tunwalai.android.activity.login.domain.RegisterAccountUseCase
import com.melnevex.tunwalai.android.activity.login.domain.ResetPasswordUseCase
import com.melnevex.tunwalai.android.activity.login.domain.SignInWithEmailPasswordUseCase
import com.melnevex.tunwalai.android.activity.login.domain.SignInWithFacebookUseCase
import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.api.OBAccountAPI
import com.melnevex.tunwalai.android.api.UserAPI
import com.melnevex.tunwalai.android.manager.Contextor
import com.melnevex.tunwalai.android.utils.storage.UserInfoStorageImpl

object ViewModelInjector {
    /**
     * Each call creates new use cases and a new storage. Both sign-in use cases get the same
     * account, member and auth services and the same storage. Registration and password reset need
     * only the account service. LoginViewModel takes its arguments by position: email sign-in,
     * Facebook sign-in, registration, then reset.
     */
    fun provideLoginViewModel(): LoginViewModel {
        val accountApiService = OBAccountAPI.getInstance().apiService
        val memberApiService = UserAPI.getApiService()
        val authService = MemberAPI.getApiService()
        // The storage is built from the context held by Contextor's shared instance.
        val userInfoStorages = UserInfoStorageImpl(Contextor.getInstance().context)

        val signInWithEmailPasswordUseCase = SignInWithEmailPasswordUseCase(accountApiService, memberApiService, authService, userInfoStorages)
        val signInWithFacebookUseCase = SignInWithFacebookUseCase(accountApiService, memberApiService, authService, userInfoStorages)
        val registerAccountUseCase = RegisterAccountUseCase(accountApiService)
        val resetPasswordUseCase = ResetPasswordUseCase(accountApiService)
        return LoginViewModel(signInWithEmailPasswordUseCase, signInWithFacebookUseCase, registerAccountUseCase, resetPasswordUseCase)
    }
}
