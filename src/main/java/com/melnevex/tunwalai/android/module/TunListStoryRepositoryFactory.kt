/*
 * Supplies Koin with the tun list story repository, built on the member API found in the
 * requesting scope.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.tunlist.edit_detail.TunListStoryRepository
import com.melnevex.tunwalai.android.flow.tunlist.edit_detail.TunListStoryRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TunListStoryRepositoryFactory : Function2<Scope, ParametersHolder, TunListStoryRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TunListStoryRepository =
        TunListStoryRepositoryImpl(memberApi = scope.get())
}
