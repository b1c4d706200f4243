/*
 * Koin module that builds a fresh MyHistoryViewModel through myHistoryViewModelFactory on every
 * resolve.
 */
package com.melnevex.tunwalai.android.module

import org.koin.dsl.module

val myHistoryViewModel = module {
    factory(definition = myHistoryViewModelFactory)
}
