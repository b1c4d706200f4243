/*
 * Resolves a MyHistoryViewModel through Koin when invoked, so an instance can serve as a
 * view-model producer lambda. Each call takes the store from ownerProducer and the extras from
 * extrasProducer, or the fragment's default extras if none is given, and resolves in the
 * fragment's Koin scope with the given qualifier and parameters.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.melnevex.tunwalai.android.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.melnevex.tunwalai.android.flow.my_read_history.MyHistoryViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class MyHistoryViewModelProvider(
        private val fragment: Fragment,
        private val qualifier: Qualifier?,
        private val ownerProducer: () -> ViewModelStoreOwner,
        private val extrasProducer: (() -> CreationExtras)?,
        private val parameters: (() -> ParametersHolder)?
) : () -> ViewModel {

    /**
     * The producers run on each invoke, so the owner, extras and parameters are read when the view
     * model is resolved, not when this provider is built.
     */
    override fun invoke(): ViewModel = resolveViewModel(
            MyHistoryViewModel::class,
            ownerProducer().viewModelStore,
            null,
            extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
        qualifier, fragment.getKoinScope(), parameters
    )



}
