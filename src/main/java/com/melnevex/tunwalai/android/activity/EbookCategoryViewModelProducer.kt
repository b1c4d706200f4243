/*
 * Resolves EbookCategoryViewModel through Koin for an activity, as a reusable producer function.
 * Each invoke asks Koin for the view model in the activity's ViewModelStore, so repeated calls
 * return the instance already stored there. The file-level opt-in allows calling Koin APIs marked
 * internal.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.melnevex.tunwalai.android.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import com.melnevex.tunwalai.android.flow.writer.ebook.EbookCategoryViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

private class EbookCategoryViewModelProducer(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> EbookCategoryViewModel {
    override fun invoke(): EbookCategoryViewModel =
        resolveViewModel(
            EbookCategoryViewModel::class,
            activity.viewModelStore,
            extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras,
            qualifier = qualifier,
            scope = activity.getKoinScope(),
            parameters = parameters
        )
}
