/*
 * Builds ProfileMainViewModel, resolving each of its five arguments by the type expected at that
 * position.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.profile.section.ProfileMainViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ProfileMainViewModelDefinition: Scope.(ParametersHolder) -> ProfileMainViewModel = {
    ProfileMainViewModel(get(), get(), get(), get(), get())
}
