package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.domain.mapper.NotificationSettingInfoMapper
import kotlin.Unit
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry

object NotificationSettingInfoMapperRegistration : Function1<Module, Unit> {
  override fun invoke(module: Module) {
    val definition = BeanDefinition(ScopeRegistry.rootScopeQualifier,
        NotificationSettingInfoMapper::class,null,NotificationSettingInfoMapperDefinition,Kind.Singleton,
        emptyList())
    // A single-instance factory caches the first mapper it builds.
    val instanceFactory = SingleInstanceFactory(definition)
    module.indexPrimaryType(instanceFactory)
    // Eager creation at startup is queued only when the module is flagged created-at-start.
    // Otherwise the mapper is built on its first lookup.
    if (module._createdAtStart) {
      module.prepareForCreationAtStart(instanceFactory)
    }
    KoinDefinition(module, instanceFactory)
  }
}
