/*
 * Builds ProfileViewModel, resolving its four constructor arguments from the Koin scope by their
 * expected types.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.profile.ProfileViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ProfileViewModelDefinition: Scope.(ParametersHolder) -> ProfileViewModel = {
    ProfileViewModel(get(), get(), get(), get())
}
