/*
 * Registers TopupStoreVipViewModelDefinition as a Koin factory, so every resolution yields a new
 * view model.
 */
package com.melnevex.tunwalai.android.module

import org.koin.core.module.Module

object TopupStoreVipViewModelModule : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        module.factory(definition = TopupStoreVipViewModelDefinition)
    }
}
