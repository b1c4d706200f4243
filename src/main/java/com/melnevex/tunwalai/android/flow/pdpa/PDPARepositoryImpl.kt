/*
 * Implements the consent repository by calling the PDPA service on the IO dispatcher and keeping
 * the current consent version in shared preferences. Each network method wraps the response's data
 * in a Success and turns any thrown Exception into an Error, so callers receive a Result rather
 * than an exception.
 */
package com.melnevex.tunwalai.android.flow.pdpa

import android.content.Context

import com.melnevex.tunwalai.android.api.PDPAServiceAPI
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.utils.CoroutineDispatcherProvider
import com.melnevex.tunwalai.android.utils.SharePrefUtil

import kotlinx.coroutines.withContext

class PDPARepositoryImpl(
    private val context: Context,
    private val dispatcher: CoroutineDispatcherProvider
) : PDPARepository {
    
    /**
     * Each read and write goes straight to shared preferences; nothing is cached here.
     */
    override var currentConsentVersion: Int
        get() = SharePrefUtil.getConsentVersion(context)
        set(value) = SharePrefUtil.setConsentVersion(context, value)
    
    override suspend fun getConsentVersion(): Result<Int> = withContext(dispatcher.io) {
        try {
            val data = PDPAServiceAPI.service
                .getConsentVersion("TUNWALAI_222")
                .data
            Result.Success(data)
        } catch (e: Exception) {
            Result.Error(e)
        }
    }
    
    override suspend fun consentPrivacyPolicy(melnevexNumericId: Int): Result<Boolean> = withContext(dispatcher.io) {
        try {
            val data = PDPAServiceAPI.service
                .consentPrivacyPolicy("TUNWALAI_222", melnevexNumericId)
                .data
            Result.Success(data)
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    companion object {}
}
