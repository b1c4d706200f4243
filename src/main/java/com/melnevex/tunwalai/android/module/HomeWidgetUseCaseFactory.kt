/*
 * Builds a GetHomeWidgetUseCase for Koin. Its first dependency is resolved under a qualifier made
 * from the HomeWidgetType passed as parameter zero, so each widget type gets its own source, and
 * the other two are resolved by type.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.shared.models.home.HomeWidgetType
import com.melnevex.tunwalai.android.flow.home.GetHomeWidgetUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object HomeWidgetUseCaseFactory : (Scope, ParametersHolder) -> GetHomeWidgetUseCase {

    override fun invoke(scope: Scope, parameters: ParametersHolder): GetHomeWidgetUseCase {
        return GetHomeWidgetUseCase(
            scope.get(named(parameters.elementAt<HomeWidgetType>(0, HomeWidgetType::class))),
            scope.get(),
            scope.get()
        )
    }
}
