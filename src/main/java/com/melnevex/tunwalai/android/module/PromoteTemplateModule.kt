package com.melnevex.tunwalai.android.module

import org.koin.dsl.module

/**
 * Registers PromoteTemplateViewModelDefinition as a factory, giving a new view model per request.
 */
val promoteTemplateModule = module {
    factory(
        definition = PromoteTemplateViewModelDefinition
    )
}
