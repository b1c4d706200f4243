/*
 * Builds an EditComicDetailViewModel on demand through Koin and keeps it in the activity's
 * ViewModelStore, so it lasts as long as that store does. The class is a Function0, so it can be
 * passed anywhere a lazy producer is expected. The file-level opt-in covers the internal Koin API
 * used here.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.melnevex.tunwalai.android.flow.writer.comic

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class EditComicDetailViewModelProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<EditComicDetailViewModel> {

    /**
     * Extras come from extrasProducer when one is given, or else from the activity's default
     * creation extras. The parameters lambda is passed to Koin without being called, and the key
     * is null.
     */
    override operator fun invoke(): EditComicDetailViewModel =
        resolveViewModel(
            vmClass = EditComicDetailViewModel::class,
            viewModelStore = activity.viewModelStore,
            key = null,
            extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras,
            qualifier = qualifier,
            scope = activity.getKoinScope(),
            parameters = parameters,
        )
}
