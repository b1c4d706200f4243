/*
 * Koin definition function that builds a GetDiscountTierUseCase from the scope's WriterRepository,
 * ignoring any injection parameters.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.writer.GetDiscountTierUseCase
import com.melnevex.tunwalai.android.flow.writer.WriterRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetDiscountTierUseCaseFactory : (Scope, ParametersHolder) -> GetDiscountTierUseCase {
    override fun invoke(factory: Scope, parameters: ParametersHolder): GetDiscountTierUseCase {
        // Throws if the scope holds no WriterRepository definition.
        val writerRepository = factory.get<WriterRepository>()
        return GetDiscountTierUseCase(writerRepository)
    }
}
