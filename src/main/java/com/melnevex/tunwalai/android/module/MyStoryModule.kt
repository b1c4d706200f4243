/*
 * Koin module that builds a fresh MyStoryViewModel through myStoryViewModelFactory on every
 * resolve.
 */
package com.melnevex.tunwalai.android.module

import org.koin.dsl.module

val myStoryModule = module {
    factory(definition = myStoryViewModelFactory)
}
