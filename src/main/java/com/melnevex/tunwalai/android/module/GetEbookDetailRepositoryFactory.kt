/*
 * Creates a GetEbookDetailRepository for Koin by passing the scope's EbookWriterAPIRetro into
 * GetEbookDetailRepositoryImpl. The injection parameters play no part.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.api.apiretro.EbookWriterAPIRetro
import com.melnevex.tunwalai.android.flow.edit_story_detail.GetEbookDetailRepository
import com.melnevex.tunwalai.android.flow.edit_story_detail.GetEbookDetailRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetEbookDetailRepositoryFactory : Function2<Scope, ParametersHolder, GetEbookDetailRepository> {
  override fun invoke(
    scope: Scope,
    parameters: ParametersHolder
  ): GetEbookDetailRepository {
    // A new implementation is built on each call, and scope.get throws if EbookWriterAPIRetro is
    // not registered.
    return GetEbookDetailRepositoryImpl(scope.get<EbookWriterAPIRetro>())

  }

}
