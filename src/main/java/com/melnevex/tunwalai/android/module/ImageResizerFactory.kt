/*
 * Koin definition that makes an ImageResizer with no dependencies.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.utils.ImageResizer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ImageResizerFactory : (Scope, ParametersHolder) -> ImageResizer {
    override fun invoke(scope: Scope, params: ParametersHolder): ImageResizer {
        // UtilsModuleDefinition registers this as factory, so each injection gets its own
        // instance.
        return ImageResizer()
    }
}
