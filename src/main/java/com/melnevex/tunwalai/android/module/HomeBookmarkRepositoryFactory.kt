/*
 * Builds a HomeBookmarkRepository from two scope dependencies: the Android Application and the
 * MemberApiService.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.flow.home.HomeBookmarkRepository
import com.melnevex.tunwalai.android.flow.home.HomeBookmarkRepositoryImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object HomeBookmarkRepositoryFactory : Function2<Scope, ParametersHolder, HomeBookmarkRepository> {
  override fun invoke(
    scope: Scope,
    parameters: ParametersHolder
  ): HomeBookmarkRepository {
    // The Application comes first and the service second. androidApplication() throws unless Koin
    // was started with an Android context.
    return HomeBookmarkRepositoryImpl(
      scope.androidApplication(),
      scope.get<MemberApiService>()
    )
  }
}
