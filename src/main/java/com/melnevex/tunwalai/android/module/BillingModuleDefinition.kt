/*
 * Registers three billing singletons, each built once per Koin container on first request and
 * keyed by its definition's declared return type.
 */
package com.melnevex.tunwalai.android.module

import org.koin.dsl.module

val billingModule =
    module {
        single {
            TunwalaiBillingDefinition(this, it)
        }

        single {
            TunwalaiEbookBillingDefinition(this, it)
        }

        single {
            BillingClientManagerDefinition(this, it)
        }
    }
