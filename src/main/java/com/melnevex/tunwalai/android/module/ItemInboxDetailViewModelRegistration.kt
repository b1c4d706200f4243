/*
 * Adds the ItemInboxDetailViewModel definition to the Koin module passed to invoke.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.inbox.item_inbox.detail.ItemInboxDetailViewModel
import kotlin.Unit
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry

object ItemInboxDetailViewModelRegistration : Function1<Module, Unit> {
  override fun invoke(module: Module) {
    // Registered as a factory, so each lookup gets a fresh view model rather than a shared one.
    module.factory<ItemInboxDetailViewModel>(definition = ItemInboxDetailViewModelDefinition)
  }
}
