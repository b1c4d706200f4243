/*
 * Adds VIPViewModel to a Koin module as a factory, so each request builds a new view model.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.vip.VIPViewModel
import org.koin.core.module.Module

object VipViewModelDefinition : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.run {
            factory<VIPViewModel>(definition = VipViewModelFactory)
        }
    }

}
