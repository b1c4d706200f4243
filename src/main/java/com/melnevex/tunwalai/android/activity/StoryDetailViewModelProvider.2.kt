package com.melnevex.tunwalai.android.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import com.melnevex.tunwalai.android.viewmodel.StoryDetailViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class StoryDetailViewModelProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ViewModel {
    /**
     * Resolves StoryDetailViewModel from Koin and stores it in the activity's ViewModelStore, so
     * repeated calls return the stored instance.
     */
    override fun invoke(): ViewModel {
        val viewModelStore = activity.viewModelStore
        // Extras from the caller take precedence over the activity's default creation extras.
        val extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        val scope = activity.getKoinScope()
        return resolveViewModel(
            StoryDetailViewModel::class,
            viewModelStore,
            null,
            extras,
            qualifier,
            scope,
            parameters
        )
    }
}
