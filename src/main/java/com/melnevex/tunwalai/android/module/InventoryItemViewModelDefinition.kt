/*
 * Creates an InventoryItemViewModel each time Koin resolves one, combining a String passed by the
 * caller with two dependencies looked up in the resolving scope.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.inventory.InventoryItemViewModel
import com.melnevex.tunwalai.android.flow.inventory.InventoryRepository
import com.melnevex.tunwalai.android.utils.CoroutineDispatcherProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object InventoryItemViewModelDefinition : Function2<Scope, ParametersHolder, InventoryItemViewModel> {
  /**
   * Parameter 0 must be passed as a String at resolution time, and both scope lookups use no
   * qualifier and no extra parameters.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): InventoryItemViewModel =
      InventoryItemViewModel(
          parameters.elementAt<String>(0, String::class),
          scope.get<CoroutineDispatcherProvider>(null, null),
          scope.get<InventoryRepository>(null, null)
      )
}
