/*
 * Registers a Koin module that builds SetKeyCoinViewModel with one dependency filled by type.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.coin.SetKeyCoinViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val setKeyCoinViewModel = module {
    viewModel { SetKeyCoinViewModel(get()) }
}
