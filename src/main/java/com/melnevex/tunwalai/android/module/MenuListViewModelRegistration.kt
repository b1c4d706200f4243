/*
 * Registers the MenuListViewModel definition into the Koin module given to invoke.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.menulist.MenuListViewModel
import kotlin.Unit
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry

object MenuListViewModelRegistration : Function1<Module, Unit> {
  override fun invoke(module: Module) {
    // Declared with factory, so each injection point receives a separate MenuListViewModel object.
    module.factory<MenuListViewModel>(definition = MenuListViewModelDefinition)
  }
}
