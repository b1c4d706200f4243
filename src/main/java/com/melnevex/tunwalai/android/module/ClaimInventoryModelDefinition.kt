/*
 * Registers ClaimInventoryViewModel as a factory, building a new instance per request.
 */
package com.melnevex.tunwalai.android.module

import org.koin.dsl.module

val claimInventoryViewModel =
    module {
        factory {
            ClaimInventoryViewModelDefinition(this, it)
        }
    }
