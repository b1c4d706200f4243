/*
 * Registers InventoryItemViewModelDefinition in whichever Koin module invoke is called with.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.inventory.InventoryItemViewModel
import kotlin.Unit
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry

object InventoryItemViewModelRegistration : Function1<Module, Unit> {
  override fun invoke(module: Module) {
    // A factory, not a single, so every resolution builds a new view model that carries its own
    // String parameter.
    module.factory<InventoryItemViewModel>(definition = InventoryItemViewModelDefinition)
  }
}
