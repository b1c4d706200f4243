/*
 * Resolves a SchedulePostViewModel through Koin and stores it in the given activity's
 * ViewModelStore. The view model is therefore shared with anything else that resolves the same
 * class from that store. The class is a Function0, so it can serve as a lazy producer.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.melnevex.tunwalai.android.flow.writer.comic

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import com.melnevex.tunwalai.android.flow.writer.schedule_post.SchedulePostViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class SchedulePostViewModelProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<SchedulePostViewModel> {

    /**
     * When extrasProducer is null, the activity's default creation extras are used. The parameters
     * are passed through for Koin to call while building the view model.
     */
    override operator fun invoke(): SchedulePostViewModel =
        resolveViewModel(
            vmClass = SchedulePostViewModel::class,
            viewModelStore = activity.viewModelStore,
            key = null,
            extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras,
            qualifier = qualifier,
            scope = activity.getKoinScope(),
            parameters = parameters,
        )
}
