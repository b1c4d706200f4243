/*
 * Koin definition that builds ProfileEbookViewModel, injecting its single dependency by the type
 * the constructor expects.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.profile.section.ProfileEbookViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ProfileEbookViewModelDefinition: Scope.(ParametersHolder) -> ProfileEbookViewModel = {
    ProfileEbookViewModel(get())
}
