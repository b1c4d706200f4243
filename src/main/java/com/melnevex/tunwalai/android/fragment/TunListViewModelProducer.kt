/*
 * Offers a Fragment extension that returns a lazy TunListViewModel resolved through Koin, taking
 * an optional qualifier, owner producer, creation extras and parameters. tunListViewModel only
 * builds the producer, and nothing is resolved until value is first read. On that read, the
 * producer takes the owner's ViewModelStore and uses the fragment's default creation extras unless
 * an extras producer was given. It then calls Koin's resolveViewModel in the fragment's Koin scope
 * and caches the result, so later reads return the same instance.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.melnevex.tunwalai.android.fragment

import androidx.annotation.MainThread
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.melnevex.tunwalai.android.flow.tunlist.TunListViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

@MainThread
inline fun Fragment.tunListViewModel(
    qualifier: Qualifier? = null,
    noinline ownerProducer: () -> ViewModelStoreOwner = { this },
    noinline extrasProducer: (() -> CreationExtras)? = null,
    noinline parameters: ParametersDefinition? = null
): Lazy<TunListViewModel> = TunListViewModelProducer(
    this, qualifier, ownerProducer, extrasProducer, parameters
)

// Resolves the TunListViewModel through Koin on first access and keeps it afterwards.
class TunListViewModelProducer(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?
) : Lazy<TunListViewModel> {

    // Stays null until the first read of value, which is what isInitialized reports.
    private var cached: TunListViewModel? = null

    override val value: TunListViewModel
        get() {
            val viewModel: TunListViewModel? = cached
            return if (viewModel == null) {
                // The lambda is built and invoked at once, and the null key argument leaves the
                // ViewModelStore key to Koin's default.
                val factoryPromise = {
                    val viewModelStore = ownerProducer().viewModelStore
                    val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
                    val scope = fragment.getKoinScope()
                    resolveViewModel(
                        TunListViewModel::class, viewModelStore, null, extras, qualifier, scope, parameters
                    )
                }.invoke()
                val newCached = factoryPromise
                // Storing the instance means later reads skip the owner, extras and scope lookups
                // entirely.
                cached = factoryPromise
                newCached
            } else
                viewModel
        }

    override fun isInitialized(): Boolean = cached != null
}
