/*
 * Gives Koin a constructor call for MenuListViewModel, which needs no dependencies and ignores
 * both the scope and any parameters.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.menulist.MenuListViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MenuListViewModelDefinition : Function2<Scope, ParametersHolder, MenuListViewModel> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): MenuListViewModel = MenuListViewModel()
}
