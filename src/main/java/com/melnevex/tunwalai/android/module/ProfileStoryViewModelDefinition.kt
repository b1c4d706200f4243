/*
 * Koin definition that builds ProfileStoryViewModel with one dependency, resolved by type from the
 * scope.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.profile.story.ProfileStoryViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ProfileStoryViewModelDefinition: Scope.(ParametersHolder) -> ProfileStoryViewModel = {
    ProfileStoryViewModel(get())
}
