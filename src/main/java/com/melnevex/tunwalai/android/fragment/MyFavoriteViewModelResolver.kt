/*
 * Resolves a MyFavoriteViewModel through Koin when invoked. It reads the store owner, the creation
 * extras and the scope from the fragment and producers at call time, which suits backing a lazy
 * view model property.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.melnevex.tunwalai.android.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import com.melnevex.tunwalai.android.flow.fav_novel.MyFavoriteViewModel

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class MyFavoriteViewModelResolver(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras?)?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<ViewModel> {
    override fun invoke(): ViewModel {
        // The owner is produced on each call, not captured at construction, so it is only looked
        // up when a view model is requested.
        val viewModelStore = this.ownerProducer.invoke().viewModelStore
        // Falls back to the fragment's default extras when no producer is given or it yields null
        val extras = this.extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        val koinScope = fragment.getKoinScope()
        // The null argument leaves the store key unset. The qualifier and parameters pass through
        // unchanged to select the definition and supply its constructor values.
        return resolveViewModel(
            MyFavoriteViewModel::class,
            viewModelStore,
            null,
            extras,
            qualifier,
            koinScope,
            parameters
        )
    }
}
