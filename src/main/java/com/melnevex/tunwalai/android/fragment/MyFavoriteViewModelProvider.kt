/*
 * Resolves a MyFavoriteViewModel through Koin on each invoke, as a no-argument function. The owner
 * producer supplies the view model store, while the fragment supplies the Koin scope and, when no
 * extras producer is given, the creation extras.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.melnevex.tunwalai.android.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.melnevex.tunwalai.android.flow.fav_novel.MyFavoriteViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class MyFavoriteViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?):() -> MyFavoriteViewModel{
    override fun invoke(): MyFavoriteViewModel {
        val ownerProducerLocal = ownerProducer
        // The owner producer is called anew on every invoke, so the store belongs to whatever
        // owner it returns then.
        return resolveViewModel(
            MyFavoriteViewModel::class, ownerProducerLocal().viewModelStore, null, extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras, qualifier, fragment.getKoinScope(), parameters
        )
    }
}
