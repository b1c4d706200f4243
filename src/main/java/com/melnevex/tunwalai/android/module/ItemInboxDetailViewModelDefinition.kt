/*
 * Gives Koin a way to build ItemInboxDetailViewModel from the scope it is resolved in.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.inbox.item_inbox.detail.ItemInboxDetailRepository
import com.melnevex.tunwalai.android.flow.inbox.item_inbox.detail.ItemInboxDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ItemInboxDetailViewModelDefinition : Function2<Scope, ParametersHolder,
    ItemInboxDetailViewModel> {
  /**
   * Any passed parameters are ignored, and only the repository is fetched from the scope, without
   * a qualifier.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): ItemInboxDetailViewModel =
      ItemInboxDetailViewModel(
          scope.get<ItemInboxDetailRepository>(null, null)
      )
}
