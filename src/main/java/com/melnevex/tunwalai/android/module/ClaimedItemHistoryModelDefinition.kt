/*
 * Registers ClaimedItemHistoryViewModel as a factory, creating a new instance per request.
 */
package com.melnevex.tunwalai.android.module

import org.koin.dsl.module

val claimedItemHistoryViewModel =
    module {
        factory {
            ClaimedItemHistoryViewModelDefinition(this, it)
        }
    }
