/*
 * Gets a StoryDetailViewModel for an activity through Koin's resolveViewModel. It works against
 * the activity's ViewModelStore and the activity's Koin scope, which needs the KoinInternalApi
 * opt-in. Being a () -> StoryDetailViewModel, it can serve as a factory lambda, and every invoke
 * performs the lookup again.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.melnevex.tunwalai.android.activity

import androidx.activity.ComponentActivity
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
) : () -> StoryDetailViewModel {
    /**
     * Extras from extrasProducer win over the activity's default creation extras. The qualifier
     * and the parameters lambda are forwarded unchanged.
     */
    override fun invoke(): StoryDetailViewModel =
        resolveViewModel(
            StoryDetailViewModel::class,
            activity.viewModelStore,
            extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras,
            qualifier = qualifier,
            scope = activity.getKoinScope(),
            parameters = parameters
        )

}
