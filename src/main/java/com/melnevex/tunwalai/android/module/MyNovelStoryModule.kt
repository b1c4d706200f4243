/*
 * Koin module that builds a fresh MyNovelStoryViewModel through myNovelStoryViewModelFactory on
 * every resolve.
 */
package com.melnevex.tunwalai.android.module

import org.koin.dsl.module

val myNovelStoryModule = module {
    factory(definition = myNovelStoryViewModelFactory)
}
