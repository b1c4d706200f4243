/*
 * Koin module that builds a fresh MyFavoriteViewModel on every resolve.
 */
package com.melnevex.tunwalai.android.module

import org.koin.dsl.module

val myFavoriteViewModel = module {
    factory(definition = myFavoriteViewModelFactory)
}
