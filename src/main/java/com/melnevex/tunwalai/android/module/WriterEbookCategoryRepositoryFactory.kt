/*
 * Creates a WriterEbookCategoryRepository for Koin, backed by the EbookWriterAPIRetro instance
 * taken from the resolving scope.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.api.apiretro.EbookWriterAPIRetro
import com.melnevex.tunwalai.android.flow.writer.ebook.WriterEbookCategoryRepository
import com.melnevex.tunwalai.android.flow.writer.ebook.WriterEbookCategoryRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object WriterEbookCategoryRepositoryFactory : Function2<Scope, ParametersHolder, WriterEbookCategoryRepository> {
  override fun invoke(
    scope: Scope,
    parameters: ParametersHolder
  ): WriterEbookCategoryRepository {
    // The parameters play no role, and scope.get throws when no EbookWriterAPIRetro definition is
    // reachable from this scope.
    return WriterEbookCategoryRepositoryImpl(scope.get<EbookWriterAPIRetro>())
  }
}
