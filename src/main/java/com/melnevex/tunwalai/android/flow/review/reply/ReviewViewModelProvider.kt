/*
 * Resolves a ReviewViewModel through Koin each time it is invoked, as a function object that can
 * stand where a producer is expected. The opt-in covers the internal Koin calls used here.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.melnevex.tunwalai.android.flow.review.reply

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.melnevex.tunwalai.android.flow.review.ReviewViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * The owner, extras and parameters are all producers, so they are evaluated only when invoke runs,
 * not when the provider is built.
 */
private class ReviewViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ReviewViewModel {
    override fun invoke(): ReviewViewModel {
        // The model is kept in the owner's ViewModelStore, so calls with the same owner reuse one
        // instance; with no extras producer the fragment's default creation extras are used.
        return resolveViewModel(
            ReviewViewModel::class,
            ownerProducer().viewModelStore,
            null,
            extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier,
            fragment.getKoinScope(),
            parameters
        )
    }
}
