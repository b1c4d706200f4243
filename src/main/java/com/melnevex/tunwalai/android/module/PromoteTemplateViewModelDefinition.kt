/*
 * A Koin definition that creates a PromoteTemplateViewModel with no arguments;
 * promoteTemplateModule registers it as a factory.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.promote_template.PromoteTemplateViewModel
import org.koin.core.definition.Definition

internal val PromoteTemplateViewModelDefinition: Definition<PromoteTemplateViewModel> =
    {
        PromoteTemplateViewModel()
    }
