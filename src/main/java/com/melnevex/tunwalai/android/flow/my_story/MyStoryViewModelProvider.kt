/*
 * Resolves a MyStoryViewModel through Koin in the same way as the novel-story provider: the store
 * comes from the owner function, the extras from the producer or else the fragment, and the scope
 * from the fragment.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.melnevex.tunwalai.android.flow.my_story

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class MyStoryViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> MyStoryViewModel {
    override fun invoke(): MyStoryViewModel {
        val store: ViewModelStore = owner().viewModelStore
        // The fragment's default extras apply only when no extras producer is given.
        val defaultExtras: CreationExtras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        val scope: Scope = fragment.getKoinScope()
        // A view model already held in that store for this class and qualifier is returned instead
        // of a new one.
        return resolveViewModel(
            MyStoryViewModel::class,
            store,
            null,
            defaultExtras,
            qualifier,
            scope,
            parameters,
        )
    }
}
