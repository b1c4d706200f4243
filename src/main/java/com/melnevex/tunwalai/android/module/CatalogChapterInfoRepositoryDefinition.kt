/*
 * Koin definition that builds the reader flow's chapter-info repository on top of the service held
 * by CatalogV2API.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.api.CatalogV2API
import com.melnevex.tunwalai.android.flow.reader.CatalogChapterInfoRepository
import com.melnevex.tunwalai.android.flow.reader.CatalogChapterInfoRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CatalogChapterInfoRepositoryDefinition : Function2<Scope, ParametersHolder, CatalogChapterInfoRepository> {
    /**
     * Ignores both the scope and the parameters, and constructs a new implementation on every
     * call.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): CatalogChapterInfoRepository {
        return CatalogChapterInfoRepositoryImpl(CatalogV2API.apiService)
    }
}
