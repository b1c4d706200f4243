/*
 * Tells Koin how to create a NotificationSettingInfoMapper, a class that takes no constructor
 * dependencies.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.domain.mapper.NotificationSettingInfoMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object NotificationSettingInfoMapperDefinition : Function2<Scope, ParametersHolder,
    NotificationSettingInfoMapper> {
  /**
   * Both the scope and the parameters go unused here.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): NotificationSettingInfoMapper =
      NotificationSettingInfoMapper()
}
