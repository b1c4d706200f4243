package com.melnevex.tunwalai.android.module

import com.melnevex.shared.models.home.HomeWidgetType
import com.melnevex.tunwalai.android.flow.edit_profile.EditMyProfileRepository
import com.melnevex.tunwalai.android.flow.edit_profile.EditMyProfileViewModel
import com.melnevex.tunwalai.android.flow.home.GetHomeWidgetUseCase
import com.melnevex.tunwalai.android.flow.home.HomeWidgetViewModel
import com.melnevex.tunwalai.android.flow.import_transaction.ImportTransactionViewModel
import com.melnevex.tunwalai.android.flow.import_transaction.paging.ImportTransactionPagingSource
import com.melnevex.tunwalai.android.flow.inventory.history.InventoryHistoryRepository
import com.melnevex.tunwalai.android.flow.inventory.history.InventoryHistoryViewModel
import com.melnevex.tunwalai.android.flow.profile_frame.EditProfileFrameViewModel
import com.melnevex.tunwalai.android.flow.profile_frame.OwnedBadgeViewModel
import com.melnevex.tunwalai.android.flow.profile_frame.OwnedFrameViewModel
import com.melnevex.tunwalai.android.flow.profile_frame.OwnedProfileBadgeRepository
import com.melnevex.tunwalai.android.flow.profile_frame.OwnedProfileFrameRepository
import com.melnevex.tunwalai.android.utils.ImageResizer
import org.koin.core.module.dsl.factoryOf
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

val editProfileFrameViewModel = module {
    // factoryOf fills every constructor argument from the graph, so each argument type needs a
    // binding in a loaded module.
    factoryOf(::EditProfileFrameViewModel)
    // factory, not single: each request gets a fresh view model, so screens never share state.
    factory {
        OwnedFrameViewModel(get<OwnedProfileFrameRepository>())
    }
    factory {
        OwnedBadgeViewModel(get<OwnedProfileBadgeRepository>())
    }
}

val editProfileViewModel = module {
    factory {
        EditMyProfileViewModel(
            get<EditMyProfileRepository>(),
            get<ImageResizer>()
        )
    }
}

/**
 * Callers must resolve this with one HomeWidgetType in parametersOf; without it the destructured
 * parameter is missing and resolution throws. The same type is passed on, so each view model gets
 * a use case for its own widget.
 */
val homeViewModel = module {
    // The widget type is taken from the holder first and then handed on to the use case
    factory { (type: HomeWidgetType) ->
        HomeWidgetViewModel(get<GetHomeWidgetUseCase>(parameters = {
            parametersOf(type)
        }),)
    }
}

val importTransactionModule = module {
    factory {
        ImportTransactionViewModel(get<ImportTransactionPagingSource>())
    }
}

val inventoryHistoryViewModel = module {
    factory {
        InventoryHistoryViewModel(
            get<InventoryHistoryRepository>()
        )
    }
}
