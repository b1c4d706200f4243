/*
 * Koin definition function that constructs an UploadPresignedImageUseCase with no dependencies,
 * ignoring both the scope and the parameters it receives.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.domain.UploadPresignedImageUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UploadPresignedImageUseCaseFactory : (Scope, ParametersHolder) -> UploadPresignedImageUseCase {
    override fun invoke(factory: Scope, parameters: ParametersHolder): UploadPresignedImageUseCase {
        // Each call returns a new instance.
        return UploadPresignedImageUseCase()
    }
}
