/*
 * Adds utility bindings to a given Koin module. The dispatcher provider and PDPA manager are
 * shared, one per container. ImageResizer is rebuilt on every request.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.manager.PDPAManager
import com.melnevex.tunwalai.android.utils.CoroutineDispatcherProvider
import com.melnevex.tunwalai.android.utils.ImageResizer
import org.koin.core.module.Module

object UtilsModuleDefinition : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.run {
            single<CoroutineDispatcherProvider>(definition = CoroutineDispatcherProviderFactory)
            single<PDPAManager>(definition = PDPAManagerFactory)
            factory<ImageResizer>(definition = ImageResizerFactory)
        }
    }
}
