package com.melnevex.tunwalai.android.module

import org.koin.dsl.module

val myShelfViewModel = module {
    // Registers only the e-book shelf view model, as a per-resolve factory.
    factory(definition = myShelfEbookViewModelFactory)
}
