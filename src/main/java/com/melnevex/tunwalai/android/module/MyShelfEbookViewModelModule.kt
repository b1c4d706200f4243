package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.myshelf.TunListFavoriteViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val myShelfViewModel = module {
    // Registers the e-book shelf view model, as a per-resolve factory, and the lists tab's view model.
    factory(definition = myShelfEbookViewModelFactory)
    viewModel { TunListFavoriteViewModel(get(), get()) }
}
