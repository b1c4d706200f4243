/*
 * Registers StoryDetailViewModelDefinition as a Koin factory, giving a new view model on every
 * resolution.
 */
package com.melnevex.tunwalai.android.module

import org.koin.core.module.Module

object StoryDetailViewModelModule : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        module.factory(definition = StoryDetailViewModelDefinition)
    }
}
