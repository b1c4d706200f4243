/*
 * Resolves VIPViewModel through Koin each time it is invoked, so it can act as a lazy view-model
 * producer for a fragment. It takes the store from ownerProducer and the extras from
 * extrasProducer, falling back to the fragment's default creation extras. The Koin scope always
 * comes from the fragment itself.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.melnevex.tunwalai.android.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.melnevex.tunwalai.android.flow.vip.VIPViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class NovelReaderFragmentVipViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: Function0<ViewModelStoreOwner>,
    private val extrasProducer: Function0<CreationExtras?>?,
    private val parameters: Function0<ParametersHolder>?
) : Function0<VIPViewModel> {
    /**
     * The null third argument leaves the view-model key unset, and qualifier and parameters pass
     * straight through.
     */
    override fun invoke(): VIPViewModel = resolveViewModel(
        VIPViewModel::class,
        ownerProducer().viewModelStore,
        null,
        extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
        qualifier,
        fragment.getKoinScope(),
        parameters
    )
}
