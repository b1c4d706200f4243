/*
 * Drives a privacy-policy consent screen. openPrivacyPolicyAboutPDPAWebSite turns loading on, then
 * fetches a cross-app auth token, alone or, when closeable, alongside the server's consent
 * version. A successful token becomes the web page URL published through
 * privacyPolicyAboutPDPAWebSiteUrl. Failures turn loading off and emit a one-shot error message.
 * The public closeable and consentVersion fields are shared by the launch path, the accept handler
 * and back handling, so closeable must be set before the page is opened.
 */
package com.melnevex.tunwalai.android.flow.pdpa

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.firebase.crashlytics.FirebaseCrashlytics

import com.melnevex.shared.models.cross_authen.CrossAuthenInfo
import com.melnevex.shared.models.cross_authen.CrossAuthenReq
import com.melnevex.tunwalai.android.api.PDPAServiceAPI
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.exceptionOrNull
import com.melnevex.tunwalai.android.common.getOrDefault
import com.melnevex.tunwalai.android.common.isSucceeded
import com.melnevex.tunwalai.android.data.repository.UserRepository
import com.melnevex.tunwalai.android.kotlin.errorMessage
import com.melnevex.tunwalai.android.utils.LiveEvent
import com.melnevex.tunwalai.android.utils.MutableLiveEvent

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class PrivacyPolicyPDPAViewModel(
    private val accountRepository: AccountRepository,
    private val userRepository: UserRepository,
    private val pdpaRepository: PDPARepository
) : ViewModel() {

    /**
     * Chooses which path opening takes and whether back finishes the screen; the consent update
     * clears it when consentPrivacyPolicy returns false.
     */
    var closeable: Boolean = false

    /**
     * Written only in that false branch of the consent update, then copied into the repository
     * when the user accepts on a non-closeable page.
     */
    var consentVersion: Int = 0

    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = _isLoading

    private val _finishActivity = MutableLiveEvent<Unit>()
    val finishActivity: LiveEvent<Unit> = _finishActivity

    private val _privacyPolicyAboutPDPAWebSiteUrl = MutableLiveData<String>()
    val privacyPolicyAboutPDPAWebSiteUrl: LiveData<String> = _privacyPolicyAboutPDPAWebSiteUrl

    private val _shouldShowCloseButton = MutableLiveData<Boolean>()
    val shouldShowCloseButton: LiveData<Boolean> = _shouldShowCloseButton

    private val _errorMessage = MutableLiveEvent<String>()
    val errorMessage: LiveEvent<String> = _errorMessage

    /**
     * Attached to the launch in openPrivacyPolicyAboutPDPAWebSite, so failures thrown inside it,
     * including those rethrown by await, are recorded in Crashlytics.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }

    private fun handleCrossPlatformAuthenticationResult(
        result: Result<CrossAuthenInfo>
    ) {
        // Loading does nothing here, so isLoading stays true until a Success or Error arrives.
        when (result) {
            is Result.Loading -> {
            }
            is Result.Success -> {
                val crossAppAuthToken = result.data.crossAppAuthToken
                val baseUrl = PDPAServiceAPI.buildAuthority()
                _privacyPolicyAboutPDPAWebSiteUrl.value = baseUrl + "TUNWALAI_222/crossapp/?token=" + crossAppAuthToken
                _isLoading.value = false
            }
            is Result.Error -> {
                val throwable = result.throwable
                _isLoading.value = false
                _errorMessage.setEventValue(throwable.errorMessage)
            }
        }
    }

    /**
     * Records consent for the current user, then hands the already fetched token result to
     * handleCrossPlatformAuthenticationResult. If the consent call fails, the token result is
     * dropped and only the error is shown.
     */
    private suspend fun updateConsentVersionWithHandleCrossPlatformAuthenticationResult(
        newConsentVersion: Int,
        result: Result<CrossAuthenInfo>
    ) {
        val userId = userRepository.melnevexNumericId
        val updateConsentVersionResult = pdpaRepository.consentPrivacyPolicy(userId)

        when (updateConsentVersionResult) {
            is Result.Loading -> {
            }
            is Result.Success -> {
                // True reveals the close button; false locks the page and keeps newConsentVersion
                // for the accept handler.
                if (updateConsentVersionResult.data) {
                    _shouldShowCloseButton.value = true
                }
                else {
                    closeable = false // This page should not allow user to close page.
                    consentVersion = newConsentVersion
                }

                handleCrossPlatformAuthenticationResult(result)
            }
            is Result.Error -> {
                val throwable = updateConsentVersionResult.throwable
                _isLoading.value = false
                _errorMessage.setEventValue(throwable.errorMessage)
            }
        }
    }

    /**
     * Both async helpers run in viewModelScope and return a Result rather than throwing for
     * ordinary failures.
     */
    private fun getCrossPlatformAuthenticationAsync(): Deferred<Result<CrossAuthenInfo>> =
        viewModelScope.async {
            val crossAuthenReq = CrossAuthenReq("PDPA_909", userRepository.refreshToken)
            return@async accountRepository.getCrossPlatformAuthentication(
                crossAuthenReq
            )
        }

    private fun getConsentVersionAsync(): Deferred<Result<Int>> =
        viewModelScope.async {
            return@async pdpaRepository.getConsentVersion()
        }

    /**
     * Both requests start before either is awaited, so they run concurrently and the total wait is
     * the slower of the two.
     */
    private suspend fun getCrossPlatformAuthenticationWithConsentVersion(): Pair<Result<CrossAuthenInfo>, Result<Int>> {
        val job1 = getCrossPlatformAuthenticationAsync()
        val job2 = getConsentVersionAsync()

        val result1 = job1.await()
        val result2 = job2.await()

        return Pair(result1, result2)
    }

    fun openPrivacyPolicyAboutPDPAWebSite() {
        _isLoading.value = true

        viewModelScope.launch(context = exceptionHandler) {
            if (closeable) {
                openPrivacyPolicyAboutPDPAWebSiteWhenCloseable()
            }
            else {
                handleCrossPlatformAuthenticationResult(
                    getCrossPlatformAuthenticationAsync().await()
                )
            }
        }
    }

    private suspend fun openPrivacyPolicyAboutPDPAWebSiteWhenCloseable() {
        getCrossPlatformAuthenticationWithConsentVersion().also {
            val result1 = it.first
            val result2 = it.second

            // Both results must succeed; otherwise nothing is shown except the error.
            if (result1.isSucceeded && result2.isSucceeded) {
                // The default is the stored version, which makes the comparison below fall into
                // the up-to-date branch.
                val newConsentVersion = result2.getOrDefault(
                    default = pdpaRepository.currentConsentVersion
                )

                // Example: stored 3 and server 3 shows the close button and the page directly;
                // server 4 goes through the consent update first.
                if (pdpaRepository.currentConsentVersion >= newConsentVersion) {
                    _shouldShowCloseButton.value = true
                    handleCrossPlatformAuthenticationResult(result1)
                }
                else {
                    updateConsentVersionWithHandleCrossPlatformAuthenticationResult(
                        newConsentVersion, result1
                    )
                }
            }
            else {
                _isLoading.value = false

                // Prefers the token error over the version error, and falls back to an empty
                // message if neither carries an exception.
                _errorMessage.setEventValue(
                    (result1.exceptionOrNull() ?: result2.exceptionOrNull())?.errorMessage.orEmpty()
                )
            }
        }
    }

    /**
     * Only non-closeable pages save consentVersion, the value kept by the consent update. The
     * screen is finished in both cases.
     */
    fun handleWhenAcceptPrivacyPolicyAboutPDPASuccess() {
        if (!closeable) {
            pdpaRepository.currentConsentVersion = consentVersion
        }

        finishActivity()
    }

    fun finishActivity() {
        _finishActivity.setEventValue(Unit)
    }

    /**
     * Back is ignored while the page is not closeable, which forces the user to accept.
     */
    fun onBackPressed() {
        if (closeable) {
            finishActivity()
        }
    }

    companion object {}
}
