/*
 * Koin definition function that builds a CacheProfileAboutUseCase from the Android Application
 * held by the resolving scope, ignoring any parameters passed at injection time.
 */
package com.melnevex.tunwalai.android.module

import android.app.Application

import com.melnevex.tunwalai.android.flow.profile.domain.CacheProfileAboutUseCase

import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CacheProfileAboutUseCaseFactory : (Scope, ParametersHolder) -> CacheProfileAboutUseCase {
    override fun invoke(factory: Scope, parameters: ParametersHolder): CacheProfileAboutUseCase {
        // Resolution fails unless Koin was started with an Android context.
        val app: Application = factory.androidApplication()
        return CacheProfileAboutUseCase(app)
    }
}
