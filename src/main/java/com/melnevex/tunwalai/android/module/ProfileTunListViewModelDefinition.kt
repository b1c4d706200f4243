/*
 * Koin definition that builds ProfileTunListViewModel with one dependency, resolved by type from
 * the scope.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.profile.section.ProfileTunListViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ProfileTunListViewModelDefinition: Scope.(ParametersHolder) -> ProfileTunListViewModel = {
    ProfileTunListViewModel(get())
}
