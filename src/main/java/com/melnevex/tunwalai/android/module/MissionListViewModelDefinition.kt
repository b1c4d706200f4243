/*
 * Produces MissionListViewModel instances for Koin and takes their single dependency from the
 * resolving scope.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.mission.MissionListRepository
import com.melnevex.tunwalai.android.flow.mission.MissionListViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MissionListViewModelDefinition : Function2<Scope, ParametersHolder, MissionListViewModel> {
  /**
   * MissionListRepository is looked up without a qualifier, and any parameters passed in are
   * unused.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): MissionListViewModel =
      MissionListViewModel(
          scope.get<MissionListRepository>(null, null)
      )
}
