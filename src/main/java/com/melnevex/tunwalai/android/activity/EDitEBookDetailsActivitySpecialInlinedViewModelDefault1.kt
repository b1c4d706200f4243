/*
 * Resolves EbookCategoryViewModel through Koin and keeps it in the activity's ViewModelStore,
 * using the activity's Koin scope. The qualifier, the extras producer and the parameters producer
 * are all optional.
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

class EDitEBookDetailsActivitySpecialInlinedViewModelDefault1(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<EbookCategoryViewModel> {
    override fun invoke(): EbookCategoryViewModel {
        // The key is null. Extras come from the producer when one is given; otherwise the
        // activity's default creation extras are used. Parameters go through unchanged.
        return resolveViewModel(
            EbookCategoryViewModel::class,
            activity.viewModelStore,
            null,
            extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras,
            qualifier,
            activity.getKoinScope(),
            parameters
        )

    }
}
