/*
 * Hooks MainCatalogViewModelDefinition into the Koin module that invoke receives.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.novel_home.MainCatalogViewModel
import kotlin.Unit
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry

object MainCatalogViewModelRegistration : Function1<Module, Unit> {
  override fun invoke(module: Module) {
    // As a factory registration, Koin calls the definition again on every request instead of
    // caching and reusing one instance.
    module.factory<MainCatalogViewModel>(definition = MainCatalogViewModelDefinition)
  }
}
