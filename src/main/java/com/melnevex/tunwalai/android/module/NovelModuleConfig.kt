/*
 * Registers Koin factory definitions, so every request builds a fresh ShareQuoteManager or
 * NovelViewModel rather than sharing one instance.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.reader.NovelViewModel
import com.melnevex.tunwalai.android.manager.ShareQuoteManager
import org.koin.core.module.Module

val novelModule: Module.() -> Unit = {
    factory<ShareQuoteManager>(definition = shareQuoteManagerFactory)
    factory<NovelViewModel<Any>>(definition = NovelViewModelDefinition)
}
