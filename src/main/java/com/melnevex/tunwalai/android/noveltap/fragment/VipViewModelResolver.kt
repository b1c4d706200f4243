/*
 * Resolves the VIPViewModel through Koin and keeps it in the ViewModelStore of whatever owner
 * ownerProducer returns. Passing the activity as owner shares one instance across its fragments,
 * while passing the fragment keeps the instance to that fragment.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.melnevex.tunwalai.android.noveltap.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.melnevex.tunwalai.android.flow.vip.VIPViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class VipViewModelResolver(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<VIPViewModel> {
    /**
     * Caller-supplied extras win, and a null extrasProducer falls back to the fragment's default
     * creation extras. A null parameters lambda passes no injected arguments.
     */
    override fun invoke(): VIPViewModel =
        resolveViewModel(
            VIPViewModel::class,
            ownerProducer().viewModelStore,
            null,
            extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier,
            fragment.getKoinScope(),
            parameters,
        )
}
