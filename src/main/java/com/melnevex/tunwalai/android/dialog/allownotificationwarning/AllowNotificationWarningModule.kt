/*
 * Registers the view model with Koin, so the dialog's viewModel() delegate can resolve it.
 */
package com.melnevex.tunwalai.android.dialog.allownotificationwarning

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val allowNotificationWarningModule = module {
    viewModel {
        AllowNotificationWarningViewModel()
    }
}
