/*
 * Registers NotificationSettingInfoMapper in a Koin module as a singleton rather than as a
 * factory.
 */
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
    // With single, Koin runs the definition at most once and hands the same cached mapper to every
    // later request.
    module.single<NotificationSettingInfoMapper>(definition = NotificationSettingInfoMapperDefinition)
  }
}
