/*
 * Resolves a NovelViewModel through Koin for a fragment, using the fragment's Koin scope for
 * dependencies. The owner from ownerProducer decides which ViewModelStore caches the instance, so
 * calls against the same store get the same ViewModel. As a Function0 it can be invoked lazily,
 * and each call reads the owner and extras again.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.melnevex.tunwalai.android.noveltap.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.melnevex.tunwalai.android.flow.reader.NovelViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class NovelViewModelResolver(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<NovelViewModel<*>> {
    /**
     * Extras come from extrasProducer when one is given, otherwise from the fragment's own default
     * creation extras.
     */
    override fun invoke(): NovelViewModel<*> =
        resolveViewModel(
            NovelViewModel::class,
            ownerProducer().viewModelStore,
            null,
            extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier,
            fragment.getKoinScope(),
            parameters,
        )
}
