/*
 * Registers ClaimPurchaseViewModel as a factory: every request builds a new instance.
 */
package com.melnevex.tunwalai.android.module

import org.koin.dsl.module

val claimPurchaseModule =
    module {
        factory {
            ClaimPurchaseViewModelDefinition(this, it)
        }
    }
