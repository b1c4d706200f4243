/*
 * Registers MissionListViewModelDefinition on the Koin module passed to invoke.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.mission.MissionListViewModel
import kotlin.Unit
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry

object MissionListViewModelRegistration : Function1<Module, Unit> {
  override fun invoke(module: Module) {
    // Uses factory, so repeated injections of MissionListViewModel never share a single instance.
    module.factory<MissionListViewModel>(definition = MissionListViewModelDefinition)
  }
}
