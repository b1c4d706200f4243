/*
 * Decides whether a signed-in user must be shown the privacy policy screen again. It reads the
 * server's consent version and compares it with the stored one. When the server's version is
 * newer, it asks the server to record consent for the user's numeric id. If that answer is false
 * and `hasForceUpdateDeferred` reports no pending force update, it opens the policy screen with
 * the new version. The work runs in the current activity's `lifecycleScope`, so it stops when that
 * activity is destroyed. Throwables and error results go to Crashlytics and are never rethrown.
 */
package com.melnevex.tunwalai.android.manager

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melnevex.tunwalai.android.TunwalaiApp
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.getOrNull
import com.melnevex.tunwalai.android.data.repository.UserRepository
import com.melnevex.tunwalai.android.flow.pdpa.PDPARepository
import com.melnevex.tunwalai.android.flow.pdpa.PrivacyPolicyPDPAActivity
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class PDPAManager(
    private val userRepository: UserRepository,
    private val pdpaRepository: PDPARepository
) {
    /**
     * Reports any throwable that escapes the launched coroutine, so a failed check does not crash
     * the app.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }

    /**
     * Once completed, this keeps its value, so every later await returns it at once; until then
     * the negative-consent path stays suspended.
     */
    var hasForceUpdateDeferred = CompletableDeferred<Boolean>()
        private set

    fun checkConsentVersionOfPDPA() {
        val activity = TunwalaiApp.currentActivity?.get()
        // `lifecycleScope` needs a `ComponentActivity`, so a null or other activity skips the
        // whole check without notice.
        if (activity != null && activity is ComponentActivity) {
            // Only a STARTED or RESUMED activity runs the check, so a screen in the background
            // never starts it.
            if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                if (userRepository.isAuthorized) {
                    activity.lifecycleScope.launch(exceptionHandler) {
                        val resultConsentVersion = pdpaRepository.getConsentVersion()
                        // `getOrNull` gives null for both Error and Loading, but only Error is
                        // recorded; either way the coroutine ends.
                        val currentConsentVersion = resultConsentVersion.getOrNull() ?: run {
                            if (resultConsentVersion is Result.Error) {
                                FirebaseCrashlytics.getInstance().recordException(resultConsentVersion.throwable)
                            }
                            return@launch
                        }

                        // For example, stored 2 and server 3 proceed; an equal or lower server
                        // version does nothing.
                        if (pdpaRepository.currentConsentVersion < currentConsentVersion) {
                            val resultConsentPrivacyPolicy = pdpaRepository.consentPrivacyPolicy(userRepository.melnevexNumericId)
                            when (resultConsentPrivacyPolicy) {
                                is Result.Success -> {
                                    val isSuccess = resultConsentPrivacyPolicy.data
                                    if (isSuccess) {
                                        // The stored version moves only on a true answer, so a
                                        // false answer leads to another check on the next call.
                                        pdpaRepository.currentConsentVersion = currentConsentVersion
                                    } else {
                                        // The policy screen is shown only when no force update is pending
                                        val hasForceUpdate = hasForceUpdateDeferred.await()
                                        // The await suspends here, so an activity that stops
                                        // meanwhile cancels the coroutine before navigation.
                                        if (hasForceUpdate.not()) {
                                            navigateToPrivacyPolicyAboutPDPA(currentConsentVersion)
                                        }
                                    }
                                }
                                is Result.Error -> {
                                    FirebaseCrashlytics.getInstance().recordException(resultConsentPrivacyPolicy.throwable)
                                }
                                is Result.Loading -> {
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads the current activity again, because it may have changed while the caller was
     * suspended.
     */
    fun navigateToPrivacyPolicyAboutPDPA(nextVersion: Int) {
        val activity = TunwalaiApp.currentActivity?.get()
        if (activity != null && activity is ComponentActivity) {
            if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                val intent = Intent(activity, PrivacyPolicyPDPAActivity::class.java)
                // The policy screen gets the new version under this extra key.
                intent.putExtra("com.melnevex.tunwalai.android.EXTRA_CONSENT_VERSION", nextVersion)
                activity.startActivity(intent)
            }
        }
    }

}
