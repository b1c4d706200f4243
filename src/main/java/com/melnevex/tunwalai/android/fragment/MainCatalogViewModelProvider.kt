/*
 * Fetches MainCatalogViewModel as a plain dependency from the Koin scope of the given callbacks.
 * No ViewModelStore is involved, so the instance's lifetime follows its Koin definition, not
 * Android view model retention.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.melnevex.tunwalai.android.fragment

import android.content.ComponentCallbacks
import com.melnevex.tunwalai.android.flow.novel_home.MainCatalogViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class MainCatalogViewModelProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> MainCatalogViewModel {
    override fun invoke(): MainCatalogViewModel {
        return callbacks.getKoinScope().get(MainCatalogViewModel::class, qualifier, parameters)
    }
}
